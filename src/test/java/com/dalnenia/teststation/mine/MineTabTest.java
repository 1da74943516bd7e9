/*
 * Tests the mine tab as a newly signed-up user sees it: the stored phone shown as both name and
 * number, and the rows that open further screens. Logging out and cancelling the account must both
 * empty the stored user key and lead to login. The splash and the older UserFragment screen are
 * checked to route the same way once the user is gone.
 */
package com.dalnenia.teststation.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.MainActivity;
import com.dalnenia.teststation.ui.login.LoginActivity;

import java.util.Arrays;

import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Test;

/** The mine tab: the stored user, its rows, log out and cancel account. */
public class MineTabTest extends MineTestBase {
    @Test
    public void showsTheUserAndLogOutForgetsItAndTheSplashThenRoutesToLogin() throws Exception {
        String phone = newUserOnMine();
        assertEquals(phone, text("user_name"));
        assertEquals(phone, text("user_phone"));
        // The label joins the version string, a full-width colon and the app version.
        assertEquals(string(R.string.version) + "：1-1.0", text("tv_version"));
        driver.tap("logout", 0);
        assertTrue(driver.current() instanceof LoginActivity);
        // Logging out leaves the stored user key as an empty string.
        assertEquals("", SPUtils.getInstance().getString(Constants.userKey));

        // Clearing started first leaves only the launches that follow.
        driver.started.clear();
        driver.launch(".ui.splash.SplashActivity", null);
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity"), driver.started);
    }

    @Test
    public void theOlderMineScreenLogsOutToLogin() throws Exception {
        newUserOnMine();
        driver.launch(".ui.user.UserFragment", null);
        driver.tap("logout", 0);
        assertTrue(driver.current() instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString(Constants.userKey));
    }

    @Test
    public void cancelAccountAsksFirstThenLogsOut() throws Exception {
        newUserOnMine();
        driver.tap("iv_delete", 0);
        assertEquals(string(R.string.canceling_the_account), text("tv_title"));
        // Cancel closes the dialog without logging out.
        driver.tap("tv_cancel", 0);
        assertNull(driver.find("tv_confirm", 0));
        assertTrue(driver.current() instanceof MainActivity);
        driver.tap("iv_delete", 0);
        driver.tap("tv_confirm", 0);
        assertTrue(driver.current() instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString(Constants.userKey));
    }

    @Test
    public void cancelAccountLogsOutAlsoWhenTheServerAnswersAnError() throws Exception {
        newUserOnMine();
        // The app still logs out when the server call answers 500.
        backend.failNext("api/link1/customerinfo/logout", 500);
        driver.tap("iv_delete", 0);
        driver.tap("tv_confirm", 0);
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        newUserOnMine();
        String[][] rows = {{"ll_language", "LanguageActivity"}, {"ll_advise", "AdviseActivity"},
                {"ll_binding", "QrcodeRecordActivity"}, {"ll_config", "BlufiListActivity"}};
        // Each screen is finished and settled before the next row, so MainActivity is current
        // again for the next tap.
        for (String[] row : rows) {
            driver.tap(row[0], 0);
            assertEquals(row[1], driver.current().getClass().getSimpleName());
            driver.current().finish();
            driver.settle();
        }
        driver.tap("btn_xieyi", 0);
        // The terms button opens a screen that receives its page as the url extra.
        Intent web = driver.current().getIntent();
        assertEquals("http://terms.example/protocol_user.html", web.getStringExtra("url"));
        driver.current().finish();
        driver.settle();
        View test = driver.find("iv_test", 0);
        // A long press on iv_test opens the BluFi list with a data Uri whose path is checked.
        test.performLongClick();
        driver.settle();
        assertEquals("BlufiListActivity", driver.current().getClass().getSimpleName());
        assertEquals("/BlufiListTest", driver.current().getIntent().getData().getPath());
    }
}
