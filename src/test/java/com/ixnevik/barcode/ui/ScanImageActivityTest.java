/*
 * Drives the image-scan screen end to end. A QR code written to a PNG in the cache directory is
 * picked through the screen's image picker, and its decoded text replaces the decode button's
 * title. A second pick, of a plain text file, then checks the failure toast and that the title
 * keeps the last result.
 */
package com.ixnevik.barcode.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.decode.QrCodeEncoder;
import com.ixnevik.barcode.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

// Native graphics decode files as a device does: a file that is no image gives no bitmap.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanImageActivityTest extends AppTestSupport {

    @Test
    public void pickedImageIsDecodedAndItsTitleShown() throws Exception {
        // The file goes in the app's cache directory, so no storage permission beyond the screen's
        // own request is involved.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless and ignores the quality value, so every module of the code is kept
            // exactly.
            QrCodeEncoder.getInstance().setContent("https://example.org/card").generate()
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanImageActivity activity = Robolectric.buildActivity(ScanImageActivity.class).setup().get();

        // The screen asks for storage as it opens; with it granted, a tap opens the picker.
        answerPermissions(activity, true);
        click(activity.findViewById(R.id.tv_decode));
        // Fails unless exactly one picker started. The result is then delivered against that same
        // intent.
        Intent pick = onlyPickerStarted(activity);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // The decoded text becomes the title of the very button that was tapped.
        assertEquals("https://example.org/card", ((TextView) activity.findViewById(R.id.tv_decode)).getText().toString());

        // A picked file that is no image shows the scan alert, and the last title stays.
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // Plain bytes under a .txt name, which native decoding rejects as an image.
        Files.write(notes.toPath(), "no image".getBytes());
        click(activity.findViewById(R.id.tv_decode));
        pick = onlyPickerStarted(activity);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        // The failure is reported only through a toast, read here from Robolectric's record of the
        // latest one.
        assertEquals(activity.getString(R.string.msg_scanning_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("https://example.org/card", ((TextView) activity.findViewById(R.id.tv_decode)).getText().toString());
    }
}
