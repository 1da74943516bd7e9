/*
 * Gives the mine-tab tests a freshly registered user, short helpers for reading screen text and
 * string resources, and PNG files holding a QR code. A test calls newUserOnMine first, which
 * leaves MainActivity open on the mine tab. A test that wants the scanner to read a picture puts
 * qrPng's path in the teststation.scan.image system property. After every test, closeScreens
 * clears that property and finishes whatever screens are still open.
 */
package com.dalnenia.teststation.mine;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.robolectric.annotation.Config;

/** A fresh user on the mine tab, screen reading, and QR-code pictures for the scanner. */
@Config(qualifiers = "w360dp-h800dp")
abstract class MineTestBase extends AppTestBase {
    /**
     * BASE is the start time modulo 1,000,000, so it has at most six digits. BASE * 100 + users
     * then fills the eight padded digits while users stays under 100: BASE 123456 with users 7
     * gives 12345607, so the phone is 13412345607.
     */
    private static final long BASE = System.currentTimeMillis() % 1_000_000L;
    private static int users;

    /** Registers a new user on the register screen and opens the mine tab. */
    String newUserOnMine() throws Exception {
        String phone = String.format("134%08d", BASE * 100 + users++);
        driver.launch(".ui.register.RegisterActivity", null);
        driver.type("et_phone", phone);
        driver.type("et_password", "pw1234");
        driver.type("et_password_cfm", "pw1234");
        // Ticks the agreement box before submitting, because the register screen refuses to go on
        // with an unticked box (the sign-in tests check that toast).
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
        driver.tap(string(R.string.mine), 0);
        return phone;
    }

    /** A PNG file holding a QR code of {@code text}, alone in its folder. */
    static String qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module in the matrix becomes a black pixel and every other pixel becomes
                // white, filling the whole 200 by 200 bitmap.
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Each picture gets its own new temp folder, so the folder holds only this file and can be
        // handed whole to a fake gallery.
        File png = new File(Files.createTempDirectory("pictures").toFile(), "qrcode.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getPath();
    }

    String text(String id) throws Exception {
        return ((TextView) driver.find(id, 0)).getText().toString();
    }

    String string(int id) {
        return driver.current().getString(id);
    }

    /** Closes what the test left open, so its subscriptions and scans end with it. */
    @After
    public void closeScreens() throws Exception {
        System.clearProperty("teststation.scan.image");
        // Finishes at most ten screens, settling after each one so its lifecycle callbacks run
        // before the next screen is finished.
        for (int i = 0; i < 10 && driver.current() != null; i++) {
            driver.current().finish();
            driver.settle();
        }
    }
}
