package cn.velrovik.www.newenergy.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫 — stand-in for the camera scanner (the camera is a device this host doesn't have).
 * The "camera" is the static field {@link #frame}: the picture the camera sees, set by whoever
 * runs the app (tests hand it a QR code). The frame is decoded with zxing core and handed back
 * as ComputerActivity reads it: RESULT_OK with result_type 1 and result_string (the text, the
 * uuid), or result_type 2 when no QR code is seen.
 */
public class ScanningActivity extends Activity {

    /** The stand-in camera's current picture; null: the camera sees nothing. */
    public static Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(frame);
        Intent data = new Intent();
        data.putExtra("result_type", text == null ? 2 : 1);
        data.putExtra("result_string", text);
        setResult(RESULT_OK, data);
        finish();
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
