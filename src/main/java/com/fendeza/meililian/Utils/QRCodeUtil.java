/*
 * Renders text as a QR code Bitmap. zxing first encodes the text into a BitMatrix at the requested
 * size. Each bit of that matrix then becomes one black or white pixel in an ARGB bitmap. Bad input
 * and encoder errors both end in null, so callers only need a null check.
 */
package com.fendeza.meililian.Utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures (zxing encoder).
 */
public class QRCodeUtil {

    /** Black-on-white QR code of the text, width × height pixels; null for empty text or bad size. */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets text beyond ASCII be encoded byte for byte.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H adds the most redundancy. The code gets denser but stays readable with part of
        // it covered.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The quiet zone is one module wide instead of the wider default, so the code fills more
        // of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: pixel (x, y) sits at y * width + x. For example, with
            // width 200, pixel (5, 2) is index 405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
