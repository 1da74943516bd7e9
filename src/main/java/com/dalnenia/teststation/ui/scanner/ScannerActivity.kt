/*
 * Runs a QR scanning screen and hands the decoded content back to the activity that started it.
 * Codes arrive in one of two ways: live from the ScannerView camera preview, or from a gallery
 * picture whose file path is looked up in the media store and decoded by QRDecode. Both routes end
 * in onScannerCompletion. It turns the parsed result into a bundle keyed "info", plus "title" and
 * "isWeb" for links, and returns it as RESULT_OK. The ScannerView is forwarded onResume and
 * onPause so that its camera follows the activity's lifecycle.
 */
package com.dalnenia.teststation.ui.scanner

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.zxing.Result
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityScannerBinding
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.mylhyl.zxing.scanner.ScannerOptions
import com.mylhyl.zxing.scanner.ScannerView
import com.mylhyl.zxing.scanner.decode.QRDecode
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.base.BaseViewModel

/**
 * Request code for the gallery pick; onActivityResult ignores results that carry any other code.
 */
private const val REQ_PHOTO = 1000

class ScannerActivity : BaseActivity<ActivityScannerBinding, BaseViewModel>() {

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_scanner
    }

    /**
     * The scanner view is resumed before the base class and paused before it, which ties the
     * camera preview to the activity being in the foreground.
     */
    override fun onResume() {
        findViewById<ScannerView>(R.id.scanner_view).onResume()
        super.onResume()
    }

    override fun onPause() {
        findViewById<ScannerView>(R.id.scanner_view).onPause()
        super.onPause()
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Only sound and appearance are set here; which scan results count as usable is decided
        // later in onScannerCompletion.
        val scannerOptions = ScannerOptions.Builder()
            .setMediaResId(R.raw.weixin_beep)//扫码成功声音
            .setTipText("将二维码放入框内")//内容
            .setTipTextColor(Color.RED)//内容文字颜色
            .setLaserStyle(ScannerOptions.LaserStyle.RES_GRID, R.mipmap.scan_grid_line)//网格线动画
            .setFrameCornerColor(0xFF26CEFF.toInt())//扫描框四个角颜色
            .setFrameStrokeColor(Color.RED)//扫描框边框颜色
            .setFrameStrokeWidth(1.5f)//扫描框边框宽度
            .build()
        findViewById<ScannerView>(R.id.scanner_view).setScannerOptions(scannerOptions)

        findViewById<ScannerView>(R.id.scanner_view)
            .setOnScannerCompletionListener(object : OnScannerCompletionListener {
                override fun onScannerCompletion(
                    rawResult: Result?,
                    parsedResult: ParsedResult?,
                    barcode: Bitmap?
                ) {
                    this@ScannerActivity.onScannerCompletion(rawResult, parsedResult, barcode)
                }
            })
        val ivFlash = findViewById<ImageView>(R.id.scan_iv_flash)
        // The icon's selected state is the only record of the light, so it starts false for the
        // toggle below to begin by switching the light on.
        ivFlash.isSelected = false
        findViewById<ImageView>(R.id.scan_iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<ImageView>(R.id.scan_iv_flash).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The light is set to the flipped selection state, then the state is flipped, so
                // calls alternate true, false, true… starting from true.
                findViewById<ScannerView>(R.id.scanner_view).toggleLight(!v!!.isSelected)
                findViewById<ImageView>(R.id.scan_iv_flash).setSelected(!v.isSelected)
            }
        })
        findViewById<TextView>(R.id.scan_tv_pictures).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the system picker over external images; the chosen picture comes back
                // through onActivityResult tagged with REQ_PHOTO.
                startActivityForResult(
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ), REQ_PHOTO
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a missing intent, a null URI or a null cursor each end the method
        // without doing anything.
        if (requestCode == REQ_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // Only the DATA column is requested, because QRDecode below is given a file
                    // path rather than the content URI.
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor: Cursor? =
                        contentResolver.query(uri, projection, null, null, null)
                    if (cursor != null) {
                        // A picture the media store no longer lists gives no row: nothing to decode.
                        if (!cursor.moveToFirst()) {
                            cursor.close()
                            return
                        }
                        cursor.moveToFirst()
                        val photoPath = cursor.getString(cursor.getColumnIndex(projection[0]))
                        // The cursor is closed before decoding starts, since only the path string
                        // is needed from it.
                        cursor.close()
                        QRDecode.decodeQR(photoPath, object : OnScannerCompletionListener {
                            override fun onScannerCompletion(
                                rawResult: Result?,
                                parsedResult: ParsedResult?,
                                barcode: Bitmap?
                            ) {
                                this@ScannerActivity.onScannerCompletion(rawResult, parsedResult, barcode)
                            }
                        })
                    }
                }
            }
        }
    }

    fun onScannerCompletion(rawResult: Result?, parsedResult: ParsedResult?, barcode: Bitmap?) {
        // A null parsed result is dropped here, and the screen stays open for another try.
        if (parsedResult == null) {
            return
        }
        val bundle = Bundle()
        // For example, a scanned web link of type URI yields its title, the link under "info" and
        // isWeb true. A TEL code yields only "info", holding Gson's JSON of the whole result
        // object.
        when (parsedResult.getType()) {
            ParsedResultType.ADDRESSBOOK, ParsedResultType.PRODUCT, ParsedResultType.TEL, ParsedResultType.SMS -> bundle.putString(
                "info",
                Gson().toJson(parsedResult)
            )
            ParsedResultType.URI -> {
                val uri = parsedResult as URIParsedResult
                bundle.putString("title", uri.title)
                bundle.putString("info", uri.uri)
                bundle.putBoolean("isWeb", true)
            }
            ParsedResultType.TEXT -> bundle.putString(
                "info",
                (parsedResult as TextParsedResult).text
            )
            ParsedResultType.ISBN -> bundle.putString(
                "info",
                (parsedResult as ISBNParsedResult).isbn
            )
            else -> {
                // Types not listed, such as CALENDAR or GEO, close the screen without calling
                // setResult, so the caller gets RESULT_CANCELED and no data.
                finish()
                return
            }
        }
        // Every handled type shares this exit: the bundle becomes the extras of an otherwise empty
        // intent returned as RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
        finish()
    }

}
