/*
 * Turns a camera scan or a gallery picture into code text and decides where that text goes. Camera
 * results from ScannerView and picture results from QRDecode both arrive in onScannerCompletion.
 * The companion flag dialogOpen is shared by every scan screen in the process. While one screen's
 * bind dialog is open, a new code is posted on RxBus and that screen closes. Otherwise the screen
 * opens ScanTextDialog itself and stays open until the dialog is destroyed.
 */
package com.zbar.lib

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.mylhyl.zxing.scanner.ScannerView
import com.mylhyl.zxing.scanner.decode.QRDecode
import com.timmy.tdialog.ui.ScanTextDialog
import me.goldze.mvvmhabit.bus.RxBus

/**
 * The code scanner behind "/zbar/scan" (camera, or a picture from the gallery). The code is posted
 * on RxBus for the bind dialog that opened the scan; when none is open, the bind dialog is shown
 * here with the code, and the screen closes with it.
 */
class CaptureActivity : AppCompatActivity(), OnScannerCompletionListener {
    private lateinit var scannerView: ScannerView
    /** This screen shows the bind dialog: its scanner, behind the dialog, takes no more codes. */
    private var showsDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zbar_scan)
        scannerView = findViewById(R.id.scanner_view)
        scannerView.setOnScannerCompletionListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // The picked image comes back to onActivityResult under REQ_PHOTO.
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_PHOTO)
        }
    }

    override fun onResume() {
        // The camera preview runs only between onResume and onPause of this screen.
        scannerView.onResume()
        super.onResume()
    }

    override fun onPause() {
        scannerView.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a result without a Uri ends here with nothing
        // decoded.
        if (requestCode != REQ_PHOTO || resultCode != Activity.RESULT_OK || uri == null) return
        // When the Uri resolves to no path, the picture is silently skipped.
        val path = pathOf(uri) ?: return
        // The decoder reports to this activity's onScannerCompletion, so gallery codes take the
        // same path as camera codes.
        QRDecode.decodeQR(path, this)
    }

    private fun pathOf(uri: Uri): String? {
        // A file Uri already holds the path. A content Uri is looked up through the DATA column,
        // and use closes the cursor.
        if (uri.scheme == "file") return uri.path
        contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            // Only the first row is read. A null column value also gives null.
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }

    override fun onScannerCompletion(rawResult: Result?, parsedResult: ParsedResult?, barcode: Bitmap?) {
        // A result without text is ignored.
        val code = rawResult?.text ?: return
        // The dialog, the fragment manager and both flags are touched only on the UI thread,
        // whatever thread the callback arrives on.
        runOnUiThread {
            // Codes that arrive while this screen's dialog is showing are dropped.
            if (showsDialog) return@runOnUiThread
            if (dialogOpen) {
                RxBus.getDefault().post(code)
                finish()
                return@runOnUiThread
            }
            val dialog = ScanTextDialog.getInstance()
            dialog.arguments = Bundle().apply { putString("result", code) }
            // When the dialog is destroyed, the shared flag is cleared so the next scan screen
            // shows its own dialog, and this screen closes with it.
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialogOpen = false
                    finish()
                }
            })
            // The flag is set before show so that a scan screen reporting in the meantime posts
            // its code instead of opening a second dialog.
            dialogOpen = true
            showsDialog = true
            dialog.show(supportFragmentManager, ScanTextDialog.TAG)
        }
    }

    companion object {
        private const val REQ_PHOTO = 1000

        /** A bind dialog shown by a scan screen is open, so a further scan only fills it in. */
        private var dialogOpen = false
    }
}
