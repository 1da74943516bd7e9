/*
 * Covers the sign-in screens against the test backend: registering, logging in, resetting the
 * password, error statuses, and the document links that open a web view. Phone numbers follow the
 * same start-time scheme as the mine tests but begin with 135. account creates a user on the
 * server only, so the app starts with nothing stored.
 */
package com.dalnenia.teststation.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.MainActivity;
import com.dalnenia.teststation.ui.login.LoginActivity;
import com.dalnenia.teststation.ui.register.RegisterActivity;
import com.dalnenia.teststation.ui.webview.WebviewActivity;
import com.google.gson.Gson;

import java.util.Arrays;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.entity.UserBean;
import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Test;

/** Sign-in: register, log in, reset the password, the documents. */
public class SignInTest extends AppTestBase {
    private static final long BASE = System.currentTimeMillis() % 1_000_000L;
    private static int users;

    private static String newPhone() {
        // BASE * 100 + users, zero-padded to eight digits after 135: BASE 4321 with users 2 gives
        // 13500432102.
        return String.format("135%08d", BASE * 100 + users++);
    }

    /** An account made on the server only (the app stores nothing). */
    private static String account(String password) throws Exception {
        String phone = newPhone();
        // Registers through the app's Retrofit client with the password sent twice, as password
        // and confirmation, and expects code 200.
        assertEquals(200, RetrofitClient.INSTANCE.create(ApiServices.class).register(phone, password, password).execute().body().getCode());
        return phone;
    }

    @Test
    public void registerChecksThePasswordsThenStoresTheUserAndOpensMain() throws Exception {
        driver.launch(".ui.login.LoginActivity", null);
        driver.tap("tv_register", 0);
        driver.back();
        assertTrue(driver.current() instanceof LoginActivity);
        driver.tap("tv_register", 0);
        String phone = newPhone();
        driver.type("et_phone", phone);
        driver.type("et_password", "pw1234");
        driver.type("et_password_cfm", "pw1235");
        // The agreement check comes before the password comparison. Only with the box ticked does
        // the mismatch toast show, and the register screen stays open.
        driver.tap("btn_login", 0);
        assertEquals(string(R.string.Please_agree_to_the_user_privacy_agreement_first), toast());
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        assertEquals("两次输入密码不一致，请重新输入！", toast());
        assertTrue(driver.current() instanceof RegisterActivity);
        driver.type("et_password_cfm", "pw1234");
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
        // After a matching retry, the stored user is JSON under Constants.userKey and parses back
        // to a UserBean with the new phone.
        assertEquals(phone, new Gson().fromJson(SPUtils.getInstance().getString(Constants.userKey), UserBean.class).getPhone());
    }

    @Test
    public void loginShowsTheServersRefusalThenStoresUserAndPhoneForSuggestions() throws Exception {
        String phone = account("right1");
        driver.launch(".ui.login.LoginActivity", null);
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        // With the agreement ticked and no phone typed, the missing-phone toast shows first.
        assertEquals("请输入报告人电话号码！", toast());
        driver.type("et_phone", phone);
        driver.type("et_password", "wrong1");
        driver.tap("btn_login", 0);
        assertEquals("密码错误", toast());
        driver.type("et_password", "right1");
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
        // After a successful login, the "phones" preference holds this phone, the only one logged
        // in so far.
        assertEquals(phone, SPUtils.getInstance().getString("phones"));

        driver.launch(".ui.login.LoginActivity", null);
        AutoCompleteTextView field = (AutoCompleteTextView) driver.find("et_phone", 0);
        // A single "1" is enough to filter and offers the saved phone as the one suggestion, while
        // "+" does not filter.
        driver.type("et_phone", "1");
        assertTrue(field.enoughToFilter());
        assertEquals(1, field.getAdapter().getCount());
        assertEquals(phone, field.getAdapter().getItem(0));
        driver.type("et_phone", "+");
        assertFalse(field.enoughToFilter());
    }

    @Test
    public void agreementRowsToggleAndBackAsksToPressAgain() throws Exception {
        Activity login = driver.launch(".ui.login.LoginActivity", null);
        CheckBox cb = (CheckBox) driver.find("cb", 0);
        // Both rl_cb and ll_service flip the same check box: the first tap ticks it and the second
        // clears it.
        driver.tap("rl_cb", 0);
        assertTrue(cb.isChecked());
        driver.tap("ll_service", 0);
        assertFalse(cb.isChecked());
        driver.back();
        // The first back only toasts signout_tip and keeps the screen; the second back closes it.
        assertEquals(string(R.string.signout_tip), toast());
        assertFalse(login.isFinishing());
        driver.back();
        assertNull(driver.current());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = account("old123");
        driver.launch(".ui.login.LoginActivity", null);
        driver.tap("tv_forget", 0);
        driver.current().recreate(); // e.g. a rotation: the view model stays, the screen is new
        driver.settle();
        driver.type("et_phone", phone);
        driver.type("et_password", "new123");
        driver.type("et_password_cfm", "new123");
        driver.tap("btn_login", 0);
        assertEquals("修改成功！", toast());
        assertTrue(driver.current() instanceof LoginActivity);
        // driver.started shows that a successful reset starts a new LoginActivity rather than
        // returning to the first one.
        assertEquals(Arrays.asList("LoginActivity", "ForgetPwdActivity", "LoginActivity"), driver.started);
        driver.type("et_phone", phone);
        driver.type("et_password", "old123");
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        // After the reset, the old password is refused with the server's message and only the new
        // one opens the main screen.
        assertEquals("密码错误", toast());
        driver.type("et_password", "new123");
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void anErrorStatusLeavesEachSignInScreenOpenAndUsable() throws Exception {
        String phone = account("err123");
        Activity login = driver.launch(".ui.login.LoginActivity", null);
        driver.type("et_phone", phone);
        driver.type("et_password", "err123");
        driver.tap("cb", 0);
        // failNext makes only the next login call answer 500, and the same login screen instance
        // stays current. The register and reset steps below repeat this for their own paths.
        backend.failNext("api/link1.customerinfo/login", 500);
        driver.tap("btn_login", 0);
        assertSame(login, driver.current());

        driver.tap("tv_register", 0);
        Activity register = driver.current();
        driver.type("et_phone", newPhone());
        driver.type("et_password", "pw1234");
        driver.type("et_password_cfm", "pw1234");
        driver.tap("cb", 0);
        backend.failNext("api/link1.customerinfo/register", 500);
        driver.tap("btn_login", 0);
        assertSame(register, driver.current());

        // Back from register returns to the login screen, whose tv_forget opens the reset screen.
        driver.back();
        driver.tap("tv_forget", 0);
        Activity reset = driver.current();
        driver.type("et_phone", phone);
        driver.type("et_password", "new123");
        driver.type("et_password_cfm", "new123");
        backend.failNext("api/link1.customerinfo/forgetPwd", 500);
        driver.tap("btn_login", 0);
        assertSame(reset, driver.current());
    }

    @Test
    public void documentLinksOpenTheWebviewWhoseBackStepsThePageHistory() throws Exception {
        // Each row holds the screen to launch, the button to tap, and the URL the web view should
        // load.
        String[][] links = {{".ui.privacy.PrivacyActivity", "btn_xieyi", "http://teststation.example/protocol_user.html"},
                {".ui.login.LoginActivity", "btn_xieyi_yinsi", "http://teststation.example/protocol.html"},
                {".ui.register.RegisterActivity", "btn_xieyi", "http://docs.example/protocol_user.html"}};
        for (String[] link : links) {
            Activity from = driver.launch(link[0], null);
            driver.tap(link[1], 0);
            assertTrue(driver.current() instanceof WebviewActivity);
            assertEquals(link[2], shadowOf(web()).getLastLoadedUrl());
            // Every document page refuses mixed content, and tv_back returns to the screen that
            // opened it.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web().getSettings().getMixedContentMode());
            driver.tap("tv_back", 0);
            assertEquals(from, driver.current());
        }
        // After the loop the register screen is current, so this opens its document again.
        driver.tap("btn_xieyi", 0);
        // With history behind the current page, the back key steps the web view back once instead
        // of closing it.
        shadowOf(web()).pushEntryToHistory("http://docs.example/protocol_user.html");
        shadowOf(web()).pushEntryToHistory("http://teststation.example/next.html");
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        // With this page on top, the back key closes the web view and returns to the register
        // screen.
        shadowOf(web()).pushEntryToHistory("http://portal.example/index/iotcard/show?id=1");
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(driver.current() instanceof RegisterActivity);
    }

    private WebView web() throws Exception {
        return (WebView) driver.find("webview", 0);
    }

    private void key(int code) throws Exception {
        Activity a = driver.current();
        // Sends a full press as a down and then an up event, then settles so the screen's reaction
        // finishes.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        driver.settle();
    }

    private String string(int id) {
        return driver.current().getString(id);
    }
}
