/*
 * Holds the login key from the server and renders it as a QR code bitmap with ZXing, painting each
 * matrix cell black or white onto an Android ARGB_8888 bitmap.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The QR code another signed-in device scans to log this one in: its key, which is also the key
 * this device polls the login with.
 */
public class GetLoginQRCodeResponse extends StatusResponse {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The key drawn as a QR code of the given size; null when there is no key to draw.
     */
    public Bitmap loadCardBarcode(int width, int height) {
        // With no key or a non-positive size there is nothing to encode, and Bitmap.createBitmap
        // rejects a zero or negative width or height.
        if (key == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(key, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Sets one pixel per cell, so a 300 by 300 request makes 90,000 setPixel calls; the
            // loops read only the requested area of the matrix.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
