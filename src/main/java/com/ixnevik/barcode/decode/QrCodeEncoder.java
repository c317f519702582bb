/*
 * Renders a string as a QR code bitmap with ZXing's QRCodeWriter, drawing a centred logo over it
 * when one is set. One lazily created shared instance holds the settings and content, so
 * setContent must run before generate. generate turns the bit matrix into a pixel array, builds
 * the bitmap and hands it to overlayLogo.
 */
package com.ixnevik.barcode.decode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片编码
 */
public class QrCodeEncoder {

    private static QrCodeEncoder instance;
    //纠错等级
    private ErrorCorrectionLevel errorLevel = ErrorCorrectionLevel.M;
    //margin设置
    private int margin = 4;
    //宽
    private int width = 400;
    //高
    private int height = 400;
    private String content;
    private Bitmap logo;

    public static QrCodeEncoder getInstance() {
        if (instance == null) {
            instance = new QrCodeEncoder();
        }
        return instance;
    }

    public QrCodeEncoder setContent(String content) {
        this.content = content;
        return this;
    }

    public Bitmap generate() {
        Bitmap result = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorLevel);
        hints.put(EncodeHintType.MARGIN, margin);
        // Any exception from encoding or bitmap creation, such as one from unset content, is
        // caught and generate returns null.
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixel (w, h) sits at h * width + w, and width is also the stride for createBitmap;
            // set modules are 0x00000000, which RGB_565 shows as black since it keeps no alpha.
            int[] pixels = new int[width * height];
            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    if (matrix.get(w, h)) {
                        pixels[h * width + w] = 0x00000000;
                    } else {
                        pixels[h * width + w] = 0xffffffff;
                    }
                }
            }
            result = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            if (logo != null) {
                result = overlayLogo(result, logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    private Bitmap overlayLogo(Bitmap target, Bitmap logo) {
        int tw = target.getWidth();
        int th = target.getHeight();
        int lw = logo.getWidth();
        int lh = logo.getHeight();
        Bitmap rst = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rst);
        canvas.drawBitmap(target, 0, 0, null);
        canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        float scale = 1;
        // Doubles the divisor until the logo fits within a fifth of the target both ways: a
        // 300x300 logo on a 400x400 code has limit 80, so scale goes 1, 2, 4 and the logo is drawn
        // at 0.25.
        while (lw / scale > tw / 5 || lh / scale > th / 5) {
            scale *= 2;
        }
        scale = 1 / scale;
        // Scaling about the centre keeps the logo, placed centrally in unscaled coordinates,
        // centred after the shrink.
        canvas.scale(scale, scale, tw / 2, th / 2);
        canvas.drawBitmap(logo, (tw - lw) / 2, (th - lh) / 2, null);
        canvas.restore();
        return rst;
    }
}
