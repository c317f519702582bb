package com.ixnevik.barcode.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseActivity;
import com.ixnevik.barcode.util.FileUtils;
import com.ixnevik.barcode.util.PermissionUtils;
import com.ixnevik.barcode.decode.QrDecoder;
import com.utility.UtilsLib;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lets the user pick a gallery image and shows its decoded title in tvDecode.
 */
public class ScanImageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.tv_decode)
    TextView tvDecode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laha_activity_decode_image);
        ButterKnife.bind(this);
        checkStoragePermission();
    }

    @OnClick(R.id.tv_decode) void decodeClick() {
        pickImage();
    }

    /**
     * Opening the picker depends on storage access being granted.
     */
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, storagePermissions);
    }

    /**
     * EasyPermissions calls this again once permissions for request code 126 are granted.
     */
    @AfterPermissionGranted(126) public void pickImage() {
        if (hasStoragePermission()) {
            // Already have permission, do the thing
            startImagePick();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    this, "TODO: Location things",
                    126,
                    storagePermissions
            );
        }
    }

    /**
     * Opens the system image picker. The result comes back to onActivityResult with request code
     * 1000.
     */
    private void startImagePick() {
        Intent fromPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(fromPhotoIntent, 1000);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // data is null when the user leaves the picker without choosing.
                if (data != null) {
                    final String realPath = FileUtils.getPath(this, data.getData());
                    // Decodes the file at the resolved path and shows its title. A file without a
                    // readable code shows the same alert as a gallery scan.
                    final QREntity entity = QrDecoder.getInstance().decodeFile(realPath);
                    if (entity != null) {
                        tvDecode.setText(entity.realmGet$title());
                    } else {
                        UtilsLib.showToast(this, getString(R.string.msg_scanning_failed));
                    }
                }
                break;
        }
        // The base class also forwards the result to attached fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // On request code 1003, a grant runs the storage check again. A denial or cancellation,
        // which gives empty arrays, closes the screen. Other codes, such as 126, go to
        // EasyPermissions.
        switch (requestCode) {
            case 1003:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();
                } else {
                    finish();
                }
                break;

            default:
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for storage permission on Android 6.0+ when it is missing.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.getInstance()
                    .hasStoragePermission(this)) {
                PermissionUtils.getInstance()
                        .requestStoragePermission(this);
            }
        }
    }

    /**
     * Only request 126 reaches EasyPermissions, and on a grant it runs pickImage again, which
     * opens the picker, so nothing more is done here.
     */
    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
    }
}
