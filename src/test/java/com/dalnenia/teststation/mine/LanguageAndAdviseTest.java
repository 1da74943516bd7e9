/*
 * Tests the language screen and the feedback screen reached from the mine tab. Choosing a language
 * stores its number under save_language and reopens MainActivity with tab labels in that language,
 * even when the server answers an error. The feedback form rejects empty text and stays usable
 * through server errors. Its button is disabled once the feedback is sent.
 */
package com.dalnenia.teststation.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalnenia.teststation.ui.MainActivity;
import com.dalnenia.teststation.ui.language.LanguageViewModel;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.utils.CommSharedUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The language screen and feedback. */
public class LanguageAndAdviseTest extends MineTestBase {
    @Test
    public void chosenLanguageIsStoredAndTheAppReopensInIt() throws Exception {
        newUserOnMine();
        driver.tap("ll_language", 0);
        // A new user starts with follow-system marked.
        assertEquals(View.VISIBLE, driver.find("iv_followsystem", 0).getVisibility());
        driver.tap("rl_simplified_chinese", 0);
        assertTrue(driver.current() instanceof MainActivity);
        assertNotNull(driver.find("我的", 0));
        // Simplified Chinese is stored as 2, and English as 1 below.
        assertEquals(2, CommSharedUtil.getInstance(RuntimeEnvironment.getApplication()).getInt("save_language", 0));

        driver.tap("我的", 0);
        driver.tap("ll_language", 0);
        assertEquals(View.VISIBLE, driver.find("iv_simplified_chinese", 0).getVisibility());
        driver.tap("rl_english", 0);
        assertNotNull(driver.find("Me", 0));
        assertEquals(1, CommSharedUtil.getInstance(RuntimeEnvironment.getApplication()).getInt("save_language", 0));
    }

    @Test
    public void failedChangeShowsALanguageMessage() throws Exception {
        newUserOnMine();
        driver.tap("ll_language", 0);
        backend.failNext("api/link1/customerinfo/languageChoose", 500);
        driver.tap("rl_english", 0);
        assertNotNull(driver.find("Me", 0)); // an error status: the app still reopens in the chosen language
        // Logging out on the server first makes the direct languageChange call fail with its
        // sign-in message.
        RetrofitClient.INSTANCE.create(ApiServices.class).logout().execute();
        new LanguageViewModel(RuntimeEnvironment.getApplication()).languageChange("UK");
        driver.settle();
        assertEquals("语言设置失败 请先登录", toast());
    }

    @Test
    public void feedbackNeedsTextCanBeSentAgainAfterFailuresThenReachesTheServerOnce() throws Exception {
        newUserOnMine();
        driver.tap("ll_advise", 0);
        driver.tap("btn_save", 0);
        assertEquals(string(com.dalnenia.teststation.R.string.content_tip), toast());
        driver.type("ed_content", "二号灯不亮");
        // One request answers 504 and the next 500, so only the third press reaches the server.
        backend.failNext("api/feedback/insert", 504);
        driver.tap("btn_save", 0);
        // One window means the failure left no popup over the form.
        assertEquals(1, driver.windows().size());
        backend.failNext("api/feedback/insert", 500);
        driver.tap("btn_save", 0);
        driver.tap("btn_save", 0);
        assertEquals("提交成功，感谢您的反馈", toast());
        // The disabled button keeps the feedback from being sent twice.
        assertFalse(driver.find("btn_save", 0).isEnabled());
    }
}
