/*
 * Gives detail-screen tests a freshly registered user with devices bound to it, then opens the
 * first device from the home list. openAsNewUser records each serial that binds successfully in a
 * per-test list. The @After method unbinds that list on the server before finishing the activities
 * left open. waitFor and text wait on and read the screen through the shared driver. openAsNewUser
 * binds only after the sign-up has reached MainActivity, so it must come first in a test.
 */
package com.dalnenia.teststation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.bus.RxBus;

import org.junit.After;
import org.robolectric.annotation.Config;

/** A fresh user with devices of the data bound to it (freed again afterwards), and waiting on the screen. */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class DeviceTestBase extends AppTestBase {
    /**
     * Time-based seed combined with the static counter below, so phone numbers differ between runs
     * and between users of one JVM run.
     */
    private static final long BASE = System.currentTimeMillis() % 1_000_000L;
    private static int users;
    private final List<String> bound = new ArrayList<>();

    /** Registers on the register screen, binds the devices on the server and opens the first one from the home list. */
    protected void openAsNewUser(String... sns) throws Exception {
        driver.launch(".ui.register.RegisterActivity", null);
        // Builds "135" plus eight digits, and the modulo keeps it to eight. For example, BASE
        // 123456 with users 0 gives 12345600, so "13512345600".
        driver.type("et_phone", String.format("135%08d", (BASE * 100 + users++) % 100_000_000L));
        driver.type("et_password", "pw1234");
        driver.type("et_password_cfm", "pw1234");
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
        ApiServices api = RetrofitClient.INSTANCE.create(ApiServices.class);
        for (String sn : sns) {
            assertEquals(200, api.deviceBinding(sn).execute().body().getCode());
            // Recorded only after a 200 answer, so freeDevices unbinds only what this test really
            // bound.
            bound.add(sn);
        }
        // Posting the bind event and settling makes the home list show the new devices before the
        // first row's name is tapped.
        RxBus.getDefault().post("binded");
        driver.settle();
        driver.tap("tv_name", 0);
    }

    /** Lets up to {@code seconds} of app and real time pass until {@code done} holds. */
    protected void waitFor(int seconds, Callable<Boolean> done) throws Exception {
        // Each round advances the main looper 250 ms and sleeps 100 ms of real time. For seconds 5
        // that is 20 rounds: 5 s of app time and about 2 s of real sleep. With 0 the loop never
        // runs and only the final check remains.
        for (int i = 0; i < seconds * 4 && !done.call(); i++) {
            driver.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        assertTrue("waited " + seconds + " s", done.call());
    }

    protected String text(String id, int n) throws Exception {
        return ((TextView) driver.find(id, n)).getText().toString();
    }

    @After
    public void freeDevices() throws Exception {
        // The unbind result is ignored, so one failure doesn't stop freeing the rest; bound is an
        // instance field and starts empty for each test.
        for (String sn : bound) {
            RetrofitClient.INSTANCE.create(ApiServices.class).deviceUnBinding(sn).execute();
        }
        // Finishes at most ten activities, settling after each so the next one becomes current.
        for (int i = 0; i < 10 && driver.current() != null; i++) {
            driver.current().finish();
            driver.settle();
        }
    }
}
