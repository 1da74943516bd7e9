/*
 * Tests the home tab against the users and devices held by the test backend. It covers the device
 * list and its map, search by name or address, and row clicks that open a detail screen chosen per
 * device. It also covers unbinding by long press and one user applying for another's device until
 * that owner approves. Users come from HomeTestBase.newUser or from login with fixed accounts,
 * bind refreshes the list, and row walks a found text up to its list item.
 */
package com.dalnenia.teststation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapsdkplatform.comapi.map.c;
import com.baidu.platform.comapi.map.MapTextureView;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.MainActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home tab: the user's devices on the list and the map, search, rows, unbind, bind applications. */
public class HomeTabTest extends HomeTestBase {
    @Test
    public void listsAndMapsTheUsersDevicesRowsOpenDetailsSearchNarrows() throws Exception {
        newUser();
        bind("SN39100001", "SN41100002", "SN13100003");
        // Rows appear in the order the devices were bound.
        assertEquals(Arrays.asList("北门路灯", "南门路灯", "二号大棚"), texts("tv_name"));

        // Each row opens a different detail activity, matched by class-name suffix, and passes its
        // serial as dev_sn.
        String[][] routes = {{"北门路灯", ".DetailsNormalActivity", "SN39100001"},
                {"南门路灯", ".DetailsNormalOrangActivity", "SN41100002"}, {"二号大棚", ".DetailsNewActivity", "SN13100003"}};
        for (String[] r : routes) {
            row(driver.find(r[0], 0)).performClick();
            // getNextStartedActivity takes the next recorded start from the shadow's queue, so the
            // loop reads one intent per click, in order.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith(r[1]));
            assertEquals(r[2], next.getStringExtra("dev_sn"));
        }

        driver.tap("ll_map", 0);
        // The home fragment is found by tag "0" in the main activity's fragment manager.
        Fragment home = ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("0");
        View render = ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.map)).getMapView().getChildAt(0);
        c map = ((MapTextureView) render).getBaseMap();
        // One marker per bound device, three here.
        assertEquals(3, map.markers.size());
        for (Overlay marker : map.markers) {
            // Every marker, projected through the base map, must land strictly inside the render
            // view's width and height, so all devices are in view.
            PointF at = map.toScreen(CoordUtil.ll2mc(marker.getPosition()));
            assertTrue(at.x > 0 && at.x < render.getWidth() && at.y > 0 && at.y < render.getHeight());
        }

        driver.tap("ll_list", 0);
        driver.type("et_key", "大棚");
        driver.tap("tv_search", 0);
        assertEquals(Collections.singletonList("二号大棚"), texts("tv_name"));
        // a Bluetooth device's row shows its address as S/N, and that finds it
        bind("SN41000003");
        // The address is typed in upper case without colons.
        driver.type("et_key", "A4CF12000003");
        driver.tap("tv_search", 0);
        assertEquals(Collections.singletonList("园区路灯"), texts("tv_name"));
    }

    @Test
    public void unbindAfterConfirmRemovesTheDevice() throws Exception {
        // an error status of the apply list or of the unbind leaves the home list as it was
        backend.failNext("api/link1.devicebelong/applyList", 500);
        newUser();
        bind("SN39100007");
        // The first unbind fails after the dialog is confirmed, so the row must stay.
        backend.failNext("api/link1.devicebelong/unbinddevice", 500);
        row(driver.find("解绑路灯", 0)).performLongClick();
        driver.settle();
        driver.tap("tv_confirm", 0);
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals(Collections.singletonList("解绑路灯"), texts("tv_name"));

        row(driver.find("解绑路灯", 0)).performLongClick();
        driver.settle();
        assertEquals(string(R.string.unbind_tip), text("tv_content"));
        driver.tap("tv_confirm", 0);
        assertEquals(string(R.string.unbind_success), toast());
        assertTrue(texts("tv_name").isEmpty());
    }

    @Test
    public void theListFragmentShowsEachDeviceOnceAndASearchReplacesTheRows() throws Exception {
        login("13900000151", "group151");
        // The list fragment is launched on its own; each device must appear once.
        driver.launch(".ui.device.DevFragment", null);
        assertEquals(Arrays.asList("分组路灯", "未分组路灯"), texts("tv_name"));
        driver.type("et_key", "未分组");
        driver.tap("tv_search", 0);
        assertEquals(Collections.singletonList("未分组路灯"), texts("tv_name"));
    }

    @Test
    public void ownedDeviceTakesAnApplicationThatTheOwnerApproves() throws Exception {
        String applicant = newUser();
        scan("SN39000001");
        driver.tap("tv_confirm", 0);
        driver.type("et_remark", "接管东门");
        driver.tap("tv_confirm", 0);
        // The remark dialog closes once the application is sent.
        assertNull(driver.find("et_remark", 0));

        login("13900000002", "owner222");
        // tv_tip opens the owner's list of applications.
        driver.tap("tv_tip", 0);
        View mine = applicationOf(applicant);
        assertTrue(((TextView) mine.findViewById(R.id.tv_remark)).getText().toString().contains("接管东门"));
        mine.findViewById(R.id.btn_agree).performClick();
        driver.settle();
        // An approved application leaves the list.
        assertNull(applicationOf(applicant));

        // Signing in again as the applicant shows the approved device on the list.
        login(applicant, "pw1234");
        assertEquals(Collections.singletonList("东门路灯"), texts("tv_name"));
    }

    private View applicationOf(String phone) throws Exception {
        // Walks tv_name views by index until find returns null. The first whose text contains the
        // phone gives its row; otherwise the result is null.
        for (int i = 0; driver.find("tv_name", i) != null; i++) {
            View name = driver.find("tv_name", i);
            if (((TextView) name).getText().toString().contains(phone)) {
                return row(name);
            }
        }
        return null;
    }
}
