/*
 * Turns scan results into stored QREntity records and passes them to a ScanView. A live camera
 * result is decoded right away on the caller's thread. An image file is decoded on the io
 * scheduler behind a progress dialog, and the outcome is delivered on the main thread. Both paths
 * end in saveAndDisplay, which gives the entity a new id, saves it, reads it back by that id and
 * shows it. Every view call checks getView(), so results arriving after detach are dropped.
 */
package com.ixnevik.barcode.ui.scan;

import android.content.Context;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.Presenter;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.decode.QrDecoder;
import com.utility.DebugLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanPresenter extends Presenter<ScanView> {

    private Context context;

    public ScanPresenter(Context context) {
        this.context = context;

    }
    public void handleBarcodeResult(BarcodeResult result) {
        String rawData = result.getText();
        DebugLog.loge("RAW_DATA:\n" + rawData);
        // A null decode falls through to saveAndDisplay, which reports showParseFailed.
        QREntity qrCodeEntity = QrDecoder.getInstance().decodeResult(result);
        saveAndDisplay(qrCodeEntity);
    }

    public void parseQrCode(final String urlPath) {
        CommonUtils.showProgress(context, context.getString(R.string.msg_scanning));
        Observable
        .create(emitter -> {
            try {
                QREntity qrCodeEntity = QrDecoder.getInstance().decodeFile(urlPath);
                // A null decode is turned into an error, so a file that yields nothing reports
                // showScanFailed, not showParseFailed.
                if (qrCodeEntity != null) emitter.onNext(qrCodeEntity);
                else emitter.onError(new NullPointerException("qrCodeEntity NULL"));
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            }
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(entity -> {
            // The emitter only sends non-null entities, so this branch saves and shows; the else
            // is a guard.
            CommonUtils.dismissProgress();
            if (entity != null) saveAndDisplay((QREntity)entity);
            else if (getView() != null) getView().showScanFailed();
        },error -> {
            // Errors also dismiss the progress dialog first, so it never stays open after a
            // failure.
            CommonUtils.dismissProgress();
            DebugLog.loge(error.getMessage());
            if (getView() != null) getView().showScanFailed();
        });
    }

    private void saveAndDisplay(QREntity entity) {
        if (entity != null) {
            // A fresh id is assigned before saving so the record can be fetched back by it; the
            // view receives the stored copy rather than the decoded object.
            String uniqueEntityID = CommonUtils.generateUniqueId();
            entity.realmSet$id(uniqueEntityID);
            DatabaseManager.getInstance().getRepository().saveRecord(entity);
            QREntity savedEntity = DatabaseManager.getInstance().getRepository().findRecordById(uniqueEntityID);
            if (getView() != null) getView().showEntity(savedEntity);
        } else {
            if (getView() != null) getView().showParseFailed();
        }
    }

}
