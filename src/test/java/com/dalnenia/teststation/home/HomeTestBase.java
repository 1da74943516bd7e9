/*
 * Shared helpers for the home tests: sign-up and login through their screens, server-side binding
 * followed by the app's "binded" event, a generated QR image fed to the scanner, and readers for
 * texts and list rows. Everything goes through the driver from AppTestBase. newUser or login must
 * run before bind, which acts for whoever is signed in. The @After method finishes leftover
 * activities.
 */
package com.dalnenia.teststation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.ui.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.bus.RxBus;

import org.junit.After;
import org.robolectric.annotation.Config;

/** Sign-up, device set-up and screen reading shared by the home tests (on a phone tall enough for a few rows). */
@Config(qualifiers = "w360dp-h800dp")
abstract class HomeTestBase extends AppTestBase {
    /**
     * Time-based seed combined with the static counter, so numbers differ between runs and between
     * users of one run.
     */
    private static final long BASE = System.currentTimeMillis() % 10_000_000L;
    private static int users;

    /** A fresh user registered on the register screen, which opens the main screen. */
    String newUser() throws Exception {
        // Builds "136" plus eight digits: BASE 1234567 with users 0 gives 12345670, so
        // "13612345670". Ten users fit before numbers overlap with those of a run whose BASE is
        // one higher.
        String phone = String.format("136%08d", (BASE * 10 + users++) % 100_000_000L);
        driver.launch(".ui.register.RegisterActivity", null);
        driver.type("et_phone", phone);
        driver.type("et_password", "pw1234");
        driver.type("et_password_cfm", "pw1234");
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
        return phone;
    }

    void login(String phone, String password) throws Exception {
        driver.launch(".ui.login.LoginActivity", null);
        driver.type("et_phone", phone);
        driver.type("et_password", password);
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
    }

    /** Binds devices to the signed-in user on the server, then posts the app's "binded" event. */
    void bind(String... sns) throws Exception {
        ApiServices api = RetrofitClient.INSTANCE.create(ApiServices.class);
        for (String sn : sns) {
            // Any non-200 code fails the test at once, before the event is posted.
            assertEquals(200, api.deviceBinding(sn).execute().body().getCode());
        }
        RxBus.getDefault().post("binded");
        driver.settle();
    }

    /** Taps iv_add while the scanner stand-in sees a QR code of {@code code}. */
    void scan(String code) throws Exception {
        scan(code, "iv_add");
    }

    /** Taps {@code view} while the scanner stand-in sees a QR code of {@code code}. */
    void scan(String code, String view) throws Exception {
        // Encodes a 240 by 240 QR matrix and paints set modules black and all others white.
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("scan", ".png");
        ImageIO.write(img, "png", png);
        // The path is visible only during the tap and is cleared in finally, so it can't reach
        // later tests.
        System.setProperty("teststation.scan.image", png.getPath());
        try {
            driver.tap(view, 0);
        } finally {
            System.clearProperty("teststation.scan.image");
        }
    }

    List<String> texts(String id) throws Exception {
        List<String> all = new ArrayList<>();
        // Uses the list size as the next index, so it stops at the first index for which find
        // returns no view.
        for (View v; (v = driver.find(id, all.size())) != null; ) {
            all.add(((TextView) v).getText().toString());
        }
        return all;
    }

    String text(String id) throws Exception {
        return ((TextView) driver.find(id, 0)).getText().toString();
    }

    static View row(View v) {
        // Climbs parents until reaching the view whose parent is the RecyclerView, which is the
        // list item; v must lie inside a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    String string(int id) {
        return driver.current().getString(id);
    }

    /** Closes what the test left open, so its bus subscriptions end with it. */
    @After
    public void closeScreens() throws Exception {
        // Ten rounds at most, settling after each finish so the next activity becomes current.
        for (int i = 0; i < 10 && driver.current() != null; i++) {
            driver.current().finish();
            driver.settle();
        }
    }
}
