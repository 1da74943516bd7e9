// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner): hears a decoded barcode (zxing result, parsed result, the image).
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
