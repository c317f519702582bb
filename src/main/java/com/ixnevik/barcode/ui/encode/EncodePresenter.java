/*
 * Turns a result into a QR bitmap and passes both to the attached view, either from the intent
 * extra "QR_ENCODE" or from a created-code record looked up by id. It also stores new results as
 * created-code records. Both load paths set content on the shared QrCodeEncoder singleton and then
 * call generate, so each pair must stay together. A view must be attached before loading, because
 * getView is used right after generation.
 */
package com.ixnevik.barcode.ui.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.decode.QrCodeEncoder;
import com.ixnevik.barcode.ui.base.Presenter;

public class EncodePresenter extends Presenter<EncodeView> {
    private Context context;

    public EncodePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Expects the intent to carry extras; a missing "QR_ENCODE" value leaves the screen without a
     * showDetails call.
     */
    public void loadFromIntent(Intent intent) {
        BarcodeResult qrData = (BarcodeResult) intent.getExtras().getSerializable("QR_ENCODE");
        if (qrData != null) {
            QrCodeEncoder.getInstance().setContent(qrData.rawText);
            Bitmap qrBitmap = QrCodeEncoder.getInstance().generate();
            getView().showDetails(qrData, qrBitmap);
        }
    }

    public void saveToHistory (BarcodeResult qrData){
        // Duplicates are detected by raw text alone, so a result with the same text but a
        // different title is not stored again.
        if (qrData != null && !DatabaseManager.getInstance().getRepository().existsRawText(qrData.rawText)){  // qr not exists in created qr history. So save it now.
            CreatedQRCode data = new CreatedQRCode();
            data.type = qrData.type;
            data.title = qrData.title;
            data.raw_text = qrData.rawText;
            data.created = System.currentTimeMillis();
            DatabaseManager.getInstance().getRepository().saveCreated(data);
        }
    }

    public void loadFromHistory(String id) {
        if (id != null) {
            CreatedQRCode qrData = DatabaseManager.getInstance().getRepository().findCreatedById(id);
            if (qrData != null) {
                // The record's id is copied over, so the activity treats the reloaded code as a
                // history item and shows the edit button.
                BarcodeResult results = new BarcodeResult();
                results.id = qrData.id;
                results.type = qrData.type;
                results.title = qrData.title;
                results.rawText = qrData.raw_text;
                QrCodeEncoder.getInstance().setContent(results.rawText);
                Bitmap qrBitmap = QrCodeEncoder.getInstance().generate();
                getView().showDetails(results, qrBitmap);
            }
        }
    }
}
