/*
 * Logs in as fixed accounts whose groups already exist on the test backend, opens GroupFragment
 * directly through the driver, and checks the group list, a group's details, and the grouping
 * screen that files unassigned stations. texts collects every view with an id by asking the driver
 * for index 0, 1, 2 and so on until it gets null. Every test ends with the open screens finished.
 */
package com.dalnenia.teststation.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.ui.MainActivity;
import com.dalnenia.teststation.ui.details.DetailsActivity;
import com.dalnenia.teststation.ui.grouping.GroupingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Groups: the group list (a fragment no screen hosts), a group's details, and filing stations into a group. */
public class GroupTest extends AppTestBase {
    @Test
    public void listsGroupsRowOpensGroupDetailsInfoOpensGrouping() throws Exception {
        login("13900000151", "group151");
        driver.launch(".ui.group.GroupFragment", null);
        assertEquals(Arrays.asList("一号园区", "二号园区"), texts("tv_name"));
        assertEquals("您还有1个测站未分组", text("tv_info"));

        // Tapping a group's name opens its details screen; back then returns to the list.
        driver.tap("一号园区", 0);
        assertTrue(driver.current() instanceof DetailsActivity);
        assertEquals("分组名称：一号园区", text("tv_name"));
        assertEquals("在线：1  离线：0", text("tv_link"));
        driver.back();
        driver.tap("tv_info", 0);
        assertTrue(driver.current() instanceof GroupingActivity);
        assertEquals(Collections.singletonList("未分组路灯"), texts("tv_name"));
    }

    @Test
    public void groupingNeedsAGroupAndATickedStationThenFilesIt() throws Exception {
        login("13900000155", "group155");
        driver.launch(".ui.group.GroupFragment", null);
        assertEquals("您还有2个测站未分组", text("tv_info"));
        Activity groups = driver.current();
        driver.tap("tv_info", 0);
        assertEquals(Arrays.asList("待分组一", "待分组二"), texts("tv_name"));
        // Submit checks the group first and the ticked station second, each with its own toast.
        driver.tap("btn_submit", 0);
        assertEquals("请先选择分组", ShadowToast.getTextOfLatestToast());
        driver.tap("tv_type", 0);
        driver.tap("二号园区", 0);
        driver.tap("btn_submit", 0);
        assertEquals("请先选择测站", ShadowToast.getTextOfLatestToast());

        driver.tap("待分组一", 0);
        // A 500 on the filing call keeps the grouping screen open. The second submit succeeds,
        // toasts, and returns to the same group list, whose count drops from 2 to 1.
        backend.failNext("api/link1.surstation/stationprojectarea", 500);
        driver.tap("btn_submit", 0);
        assertTrue(driver.current() instanceof GroupingActivity);
        driver.tap("btn_submit", 0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertSame(groups, driver.current());
        assertEquals("您还有1个测站未分组", text("tv_info"));
        driver.tap("tv_info", 0);
        assertEquals(Collections.singletonList("待分组二"), texts("tv_name"));
        driver.tap("tv_type", 0);
        driver.tap("一号园区", 0);
        driver.tap("待分组二", 0);
        driver.tap("btn_submit", 0);
        assertSame(groups, driver.current());
        // Once the last station is filed, the unassigned-count row disappears.
        assertNull(driver.find("tv_info", 0));
    }

    private void login(String phone, String password) throws Exception {
        driver.launch(".ui.login.LoginActivity", null);
        driver.type("et_phone", phone);
        driver.type("et_password", password);
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        assertTrue(driver.current() instanceof MainActivity);
        // More than one window after login means an update offer is showing, and a single back
        // dismisses it.
        if (driver.windows().size() > 1) {
            driver.back(); // the update offer
        }
    }

    private List<String> texts(String id) throws Exception {
        List<String> all = new ArrayList<>();
        // The index asked for is the list's current size, so each pass fetches the next view. The
        // loop stops at the first null, so an id with no views gives an empty list.
        for (View v; (v = driver.find(id, all.size())) != null; ) {
            all.add(text(v));
        }
        return all;
    }

    private String text(String id) throws Exception {
        return text(driver.find(id, 0));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @After
    public void closeScreens() throws Exception {
        for (int i = 0; i < 10 && driver.current() != null; i++) {
            // Finishes at most ten screens, settling after each so the next current screen is up
            // to date.
            driver.current().finish();
            driver.settle();
        }
    }
}
