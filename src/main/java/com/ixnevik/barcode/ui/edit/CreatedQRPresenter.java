/*
 * Loads a saved created code by id, rebuilds a scan result from its raw text and decodes it into a
 * QREntity for the edit view. Saving stores an edited code under a given id, but only when no
 * stored code already has the same raw text.
 */
package com.ixnevik.barcode.ui.edit;

import com.google.zxing.Result;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.Presenter;
import com.ixnevik.barcode.decode.QrDecoder;
import com.utility.DebugLog;

public class CreatedQRPresenter extends Presenter<EditView> {

    public void loadCreatedCode(String qrId) {
        CreatedQRCode createdQRCode = DatabaseManager.getInstance().getRepository().findCreatedById(qrId);
        if (createdQRCode != null) {
            // Only the raw text is carried over; the null bytes, points and format leave the
            // decoder to classify the code from text alone.
            Result result = new Result(createdQRCode.realmGet$raw_text(), null, null, null);
            com.journeyapps.barcodescanner.BarcodeResult barcodeResult = new com.journeyapps.barcodescanner.BarcodeResult(result, null);

            QREntity qrEntity = QrDecoder.getInstance().decodeResult(barcodeResult);
            DebugLog.loge("QR Code Type: " + (qrEntity == null ? null : qrEntity.realmGet$type()));

            // Nothing reaches the view when the id is unknown, decoding yields null, or no view is
            // attached.
            if (qrEntity != null && getView() != null) {
                getView().onEntityLoaded(qrEntity);
            }
        }
    }

    public void saveCreated(BarcodeResult result, String id) {
        // Duplicates are judged by raw text, not id: a null result, or text that is already
        // stored, saves nothing.
        if (result != null && !DatabaseManager.getInstance().getRepository().existsRawText(result.rawText)) {
            CreatedQRCode createdQRCode = new CreatedQRCode();

            createdQRCode.realmSet$id(id);
            createdQRCode.realmSet$type(result.type);
            createdQRCode.realmSet$title(result.title);
            createdQRCode.realmSet$raw_text(result.rawText);
            // Creation time is recorded in milliseconds since the epoch at save time.
            createdQRCode.realmSet$created(System.currentTimeMillis());

            DatabaseManager.getInstance().getRepository().saveCreated(createdQRCode);
        }

    }
}
