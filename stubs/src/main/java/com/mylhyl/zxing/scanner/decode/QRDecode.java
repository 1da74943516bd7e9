// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner.decode): decodes a barcode in an image file with zxing core and reports it (nulls when there is none).
package com.mylhyl.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class QRDecode {
    public static void decodeQR(String path, OnScannerCompletionListener listener) {
        Bitmap image = null;
        // Read through a stream: BitmapFactory.decodeFile's own close fails in the JVM host.
        try (InputStream in = new FileInputStream(path)) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("QRDecode", "cannot read " + path, e);
        }
        Result result = null;
        if (image != null) {
            int width = image.getWidth(), height = image.getHeight();
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            try {
                result = new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            } catch (NotFoundException e) {
                result = null;
            }
        }
        listener.onScannerCompletion(result, result == null ? null : ResultParser.parseResult(result), result == null ? null : image);
    }
}
