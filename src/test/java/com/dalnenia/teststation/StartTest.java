/*
 * Drives the first-launch path from the privacy screen and checks, through the driver's list of
 * started activities, which screens open and in what order.
 */
package com.dalnenia.teststation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;

/** The start path: privacy agreement, splash countdown, login. */
public class StartTest extends AppTestBase {
    private static final String LAUNCHER = ".ui.privacy.PrivacyActivity";

    @Test
    public void agreeingPassesSplashToLoginAndIsRemembered() throws Exception {
        driver.launch(LAUNCHER, new Intent(Intent.ACTION_MAIN));
        driver.tap("tv_right", 0);
        // Agreeing runs straight on through splash to login.
        assertEquals(Arrays.asList("PrivacyActivity", "SplashActivity", "LoginActivity"), driver.started);

        driver.started.clear();
        // Clearing the record and launching again shows the agreement was stored: the same
        // sequence runs without any tap.
        driver.launch(LAUNCHER, new Intent(Intent.ACTION_MAIN));
        assertEquals(Arrays.asList("PrivacyActivity", "SplashActivity", "LoginActivity"), driver.started);
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        driver.launch(LAUNCHER, new Intent(Intent.ACTION_MAIN));
        driver.tap("tv_left", 0);
        // Declining leaves no current activity.
        assertNull(driver.current());
    }
}
