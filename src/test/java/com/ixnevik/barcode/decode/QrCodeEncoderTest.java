/*
 * Checks the QR encoder by round trip: a generated bitmap is read back with zxing's QR reader and
 * must give its content unchanged. Missing content must yield no bitmap at all.
 */
package com.ixnevik.barcode.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeEncoderTest {

    /**
     * Copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into a
     * luminance source. decode throws if no QR code is found, which fails the calling test.
     */
    static String readBack(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void generatedBitmapReadsBackAsItsContent() throws Exception {
        // Content with quotes and semicolons shows that the text survives encoding unchanged. The
        // bitmap must be 400 pixels wide.
        Bitmap bitmap = QrCodeEncoder.getInstance().setContent("WIFI:S:\"Home\";T:WPA;P:pw;;").generate();
        assertEquals(400, bitmap.getWidth());
        assertEquals("WIFI:S:\"Home\";T:WPA;P:pw;;", readBack(bitmap));
    }

    @Test
    public void missingContentGivesNoBitmap() {
        // setContent returns the encoder, so the call chains straight into generate.
        assertNull(QrCodeEncoder.getInstance().setContent(null).generate());
    }
}
