/*
 * Shows a QR code built from a result passed in by intent or reloaded from created-code history,
 * and lets the user save, share, edit or open history. onCreate binds views and then has the
 * presenter read the intent, render a bitmap and call back showDetails. showDetails stores qrData
 * and qrBitmap, which every later handler reads. Close and back both check whether an image
 * already exists under the key title plus type, and otherwise show a save-or-discard dialog that
 * onClick answers. A share tapped without storage permission sets pendingShare, so a later grant
 * for request 1003 shares instead of saving.
 */
package com.ixnevik.barcode.ui.encode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.decode.QrDecoder;
import com.ixnevik.barcode.util.DialogHelper;
import com.ixnevik.barcode.util.MediaFiles;
import com.ixnevik.barcode.util.PermissionUtils;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseActivity;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.history.create.CreatedQRHistoryActivity;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class DetailsEnCodeActivity extends BaseActivity implements DialogInterface.OnClickListener, EncodeView {

    @BindView(R.id.iv_qr_encode)
    ImageView ivQREncode;
    @BindView(R.id.iv_qr_type_encode)
    ImageView ivQRTypeEncode;
    @BindView(R.id.btn_close_qr_encode)
    LinearLayout viewCloseEncode;
    @BindView(R.id.tv_title_qr_encode)
    TextView tvTitleEncode;
    @BindView(R.id.tv_qr_time_encode)
    TextView tvTimeEncode;
    @BindView(R.id.tv_qr_content_encode)
    TextView tvContentEncode;
    @BindView(R.id.btn_open_created_qr_history)
    LinearLayout btnOpenCreatedQRHistory;
    @BindView(R.id.btn_edit_qr_code)
    LinearLayout btnEditCreatedQR;
    @BindView(R.id.btn_action_qr_save)
    FrameLayout btnSaveCreatedQR;

    /**
     * Taken from asContext once and reused for the presenter, toasts, dialogs and file checks.
     */
    private Context context;
    /**
     * Set only by showDetails; the click handlers assume it has already run.
     */
    private Bitmap qrBitmap;
    private BarcodeResult qrData;
    private EncodePresenter presenter;
    /**
     * True after a share was tapped without storage permission. onRequestPermissionsResult reads
     * it to choose between sharing and saving, and actionSaveQREncode resets it.
     */
    private boolean pendingShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laha_activity_details_encode);
        ButterKnife.bind(this);
        context = asContext();
        // The view must be attached before loadFromIntent, because loadFromIntent calls
        // getView().showDetails synchronously.
        presenter = new EncodePresenter(context);
        presenter.attachView(DetailsEnCodeActivity.this);
        presenter.loadFromIntent(getIntent());
    }
    /**
     * A result with an id came through loadFromHistory, so it can be edited but not saved again. A
     * result without an id is new, so it offers save and history instead.
     */
    private void showActionButtons() {
        if (qrData == null || qrData.id == null){
            btnEditCreatedQR.setVisibility(View.GONE);
            btnOpenCreatedQRHistory.setVisibility(View.VISIBLE);
            btnSaveCreatedQR.setVisibility(View.VISIBLE);
        } else {
            btnEditCreatedQR.setVisibility(View.VISIBLE);
            btnOpenCreatedQRHistory.setVisibility(View.GONE);
            btnSaveCreatedQR.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super so the presenter drops its reference while the activity is torn
        // down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showDetails(BarcodeResult data, Bitmap qrBitmap) {
        // The label and the row icon are both derived from the result's type through the QrDecoder
        // singleton.
        tvTitleEncode.setText(QrDecoder.getInstance().getTypeLabel(context, data.type));
        tvContentEncode.setText(data.title);
        ivQRTypeEncode.setImageResource(QrDecoder.getInstance().getRowDrawable(data.type));
        tvTimeEncode.setText(CommonUtils.formatDateTime(context, data.time));
        ivQREncode.setImageBitmap(qrBitmap);

        // These are stored before showActionButtons runs because it reads qrData.
        this.qrBitmap = qrBitmap;
        this.qrData = data;
        showActionButtons();
    }

    @OnClick(R.id.btn_close_qr_encode)
    void closeDetailsEncode() {
        // The saved-image key is title followed by type, e.g. "Home" + type. It must stay the same
        // key that saveImage passes to saveBitmap.
        if (MediaFiles.isSaved(qrData.title + qrData.type, context)) {
            finish();
        } else {
            DialogHelper.showSaveDiscardDialog(context, this);
        }
    }

    /**
     * Writes the image file only if none exists under the title plus type key, then always calls
     * saveToHistory. That method skips raw text that is already stored, so repeated taps add at
     * most one history row.
     */
    @OnClick(R.id.btn_action_qr_save)
    void actionSaveQREncode() {
        pendingShare = false;
        if (MediaFiles.isSaved(qrData.title + qrData.type, context)) {
            UtilsLib.showToast(context, getString(R.string.lbl_exists));
        }else {
            saveImage();
        }
        presenter.saveToHistory(qrData);
    }

    @OnClick(R.id.btn_open_created_qr_history)
    void openCreatedQRHistory() {
        startActivity(new Intent(asContext(), CreatedQRHistoryActivity.class));
    }

    /**
     * Request code 100 must match the check in onActivityResult, which reloads the code from the
     * id the editor sends back.
     */
    @OnClick(R.id.btn_edit_qr_code)
    void editCreatedQR() {
        Intent intent = new Intent(asContext(), EditCreatedQRActivity.class);
        intent.putExtra("CREATED_QR_CODE_ID", qrData.id);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btn_action_qr_share)
    void actionShareQREncode() {
        // Without permission nothing is shared right away; only the flag is set for the permission
        // callback.
        if (!PermissionUtils.getInstance().hasStoragePermission(context)) {
            pendingShare = true;
        } else {
            shareQRCode(qrBitmap, qrData.title);
        }
    }

    @Override
    public void onBackPressed() {
        if (MediaFiles.isSaved(qrData.title + qrData.type, context)) {
            finish();
        } else {
            DialogHelper.showSaveDiscardDialog(context, this);
        }
    }

    /**
     * Tries to attach the bitmap as a JPEG file. If no URI comes back, it falls back to sending
     * the raw text as plain text. Any exception from building or starting the chooser is printed
     * and dropped.
     */
    private void shareQRCode(Bitmap bitmap, String fileName) {
        try {
            Uri attachedUri = saveBitmapToTemp(bitmap, fileName);
            Intent share = new Intent(Intent.ACTION_SEND);
            if (attachedUri != null) {
                share.putExtra(Intent.EXTRA_STREAM, attachedUri);
            }else {
                share.putExtra(Intent.EXTRA_TEXT, qrData.rawText);
            }
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The MIME type follows whichever extra was set above.
            share.setType(attachedUri != null ? "image/*" : "text/plain");
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to a temp folder under external storage and returns the URI that
     * MediaFiles gives for it. It returns null if anything fails, because exceptions are
     * swallowed. The same title maps to the same file, so a second share overwrites the first.
     */
    private Uri saveBitmapToTemp(Bitmap bitmapImage, String fileName) {
        Uri attachedUri = null;
        File folder = new File(Environment.getExternalStorageDirectory().getPath() +"/temp/");
        if (!folder.exists()){
            folder.mkdirs();
        }
        // Keep the temp folder out of the media scanner.

        File nomedia = new File(folder.getPath(), ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
            }
        }

        // The file name comes from the title; for example, title "Home" gives temp/Home.jpeg.
        File myPath = new File(folder.getPath(), fileName +".jpeg");
        try {
            //Creates a file if the file is not already created
            if (!myPath.exists())
                myPath.createNewFile();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compressed in memory at JPEG quality 85 before the file stream is opened.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
            byte[] byteArray = bytes.toByteArray();

            FileOutputStream fos = new FileOutputStream(myPath);
            // The finally block closes the stream even when the write throws.
            try {
                fos.write(byteArray);
            } finally {
                fos.close();
            }
            attachedUri = MediaFiles.getFileUri(asContext(), myPath.getPath());
        } catch (Exception e) {
        }
        return attachedUri;
    }

    /**
     * Saves only while storage permission is held and otherwise does nothing. The title plus type
     * key must match the one used by the isSaved checks.
     */
    private void saveImage() {
        try {
            if (PermissionUtils.getInstance().hasStoragePermission(context)) {
                MediaFiles.saveBitmap(qrBitmap, qrData.title + qrData.type, context);
                // The toast adds the folder path where the image was stored.
                UtilsLib.showToast(asContext(), getString(R.string.lbl_save_qr_success) + "\nPictures/" + "QRCode/");
            }

        } catch (Exception e) {
            DebugLog.loge(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor result with RESULT_OK and an id extra triggers a reload. The reload calls
        // showDetails again, which replaces qrData and qrBitmap and refreshes the buttons.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("CREATED_QR_CODE_ID")){
                    String createdQRId = data.getExtras().getString("CREATED_QR_CODE_ID");
                    presenter.loadFromHistory(createdQRId);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1003: {
                // The length check covers a cancelled request, which delivers an empty results
                // array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingShare) {
                        shareQRCode(qrBitmap, qrData.title);
                    } else {
                        // Re-runs the full save path, which also adds the history row.
                        actionSaveQREncode();
                    }

                } else {
                    CommonUtils.showToast(context, getApplicationContext().getString(R.string.lbl_alert_storage_permission_denied));
                }
            }
        }
        // super runs for every request code, after this class's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button saves to history and writes the image before finishing; any other
        // button just closes the screen.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            presenter.saveToHistory(qrData);
            saveImage();
            finish();
        } else {
            finish();
        }
    }
}
