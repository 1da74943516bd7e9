/*
 * Uses library and app pieces directly, each hosted in a bare activity from host() or launched by
 * class name. The pieces are a safe-keyboard edit screen, a tab-title transformer on the details
 * pager, a banner page, an alert dialog fragment, the shared thread pools, the storage-permission
 * helper, and a map trace overlay. The trace check draws the map view onto a canvas that records
 * the bounding boxes of red paths, and compares them with boxes computed from the trace's end
 * points. The test waits on i.b() and the main looper between steps.
 */
package com.dalnenia.teststation.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.c;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.util.i;
import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.base.ScheduledThreadPool;
import com.dalnenia.teststation.ui.details.HomePagerAdapter;
import com.dalnenia.teststation.ui.widget.BannerViewHolder;
import com.dalnenia.teststation.util.PermissionsUtils;
import com.elrolix.keyboard.ScrollViewEditActivity;
import com.flyco.tablayout.MsgTabLayout;
import com.flyco.tablayout.transformer.MsgTransformer;
import com.timmy.tdialog.ui.dialogfragment.MyAlertDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import me.goldze.mvvmhabit.entity.GroupBean;
import me.goldze.mvvmhabit.entity.TabBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The public pieces nothing in the app calls yet, each used as its caller would. */
public class PiecesTest extends AppTestBase {
    @Test
    public void scrollViewEditFieldsTakeDigitsFromTheSafeKeyboardAndBackHidesItFirst() throws Exception {
        driver.launch(ScrollViewEditActivity.class.getName(), null);
        driver.tap("safeEdit2", 0);
        // Types 1, 2, the point and 5, then deletes once, leaving "12." in the field.
        for (String key : new String[]{"1", "2", ".", "5", "safe_key_delete"}) {
            driver.tap(key, 0);
        }
        assertEquals("12.", ((TextView) driver.find("safeEdit2", 0)).getText().toString());
        // The first back only hides the keyboard and leaves the screen open; the second back
        // finishes it.
        driver.back();
        assertNull(driver.find("safe_key_1", 0));
        assertTrue(driver.current() instanceof ScrollViewEditActivity);
        driver.back();
        assertNull(driver.current());
    }

    @Test
    public void msgTransformerSizesTheSelectedPagesTitleOfTheDetailPager() throws Exception {
        AppCompatActivity a = host();
        ViewPager pager = new ViewPager(a);
        pager.setId(View.generateViewId());
        List<TabBean> pages = new ArrayList<>();
        for (String name : new String[]{"数据采集", "远程控制", "参数配置", "定时任务"}) {
            pages.add(new TabBean("SN13120003", name));
        }
        HomePagerAdapter adapter = new HomePagerAdapter(a.getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
        // Keeps all four pages built, so the transformer has each page's view to work on.
        pager.setOffscreenPageLimit(pages.size());
        MsgTabLayout tabs = new MsgTabLayout(a);
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        a.setContentView(root);
        tabs.setViewPager(pager);
        // The transformer is given 40 and 20 as the two title sizes. After jumping to page 2
        // without animation, only tab 2's title is 40 and every other tab's title is 20.
        pager.setPageTransformer(false, new MsgTransformer(tabs, adapter, 40f, 20f));
        pager.setCurrentItem(2, false);
        driver.settle();
        for (int i = 0; i < pages.size(); i++) {
            assertEquals(i == 2 ? 40f : 20f, tabs.getTitle(i).getTextSize(), 0.01);
        }
    }

    @Test
    public void bannerPageAddButtonHandsBackItsGroup() throws Exception {
        AppCompatActivity a = host();
        List<GroupBean> picked = new ArrayList<>();
        // The listener is a Kotlin function, so the lambda returns Unit after recording the group
        // it got.
        BannerViewHolder holder = new BannerViewHolder(g -> {
            picked.add(g);
            return Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(a);
        a.setContentView(parent);
        View page = holder.createView(parent, a, 0);
        parent.addView(page);
        GroupBean group = new GroupBean("", "0", 7, "39.9", "116.3", "", "一号园区", "东区", "1");
        holder.onBind(a, group, 0, 1);
        // Pressing iv_add hands back exactly the bound group, once.
        page.findViewById(R.id.iv_add).performClick();
        assertEquals(Collections.singletonList(group), picked);
    }

    @Test
    public void alertDialogFragmentShowsItsTitleAndClosesOnConfirm() throws Exception {
        AppCompatActivity a = host();
        MyAlertDialogFragment.newInstance("提示").show(a.getSupportFragmentManager(), MyAlertDialogFragment.TAG);
        // Settles so the show transaction commits before the title is looked up. Tapping the
        // confirm text then removes the fragment.
        driver.settle();
        assertEquals("提示", ((TextView) driver.find("alertTitle", 0)).getText().toString());
        driver.tap("确定", 0);
        assertNull(a.getSupportFragmentManager().findFragmentByTag(MyAlertDialogFragment.TAG));
    }

    @Test
    public void sendLoopRunsOnTheSharedPoolAndScheduledTasksOnTheTimerThread() throws Exception {
        // The cast requires executorService to be a ThreadPoolExecutor. At least one task is
        // already running on it when the test starts.
        assertTrue(((ThreadPoolExecutor) ScheduledThreadPool.executorService).getActiveCount() > 0);
        // Schedules a callable that reports the name of the thread it runs on, and waits at most
        // five seconds for the answer.
        String thread = ScheduledThreadPool.scheduledThreadPool
                .schedule(() -> Thread.currentThread().getName(), 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS);
        assertEquals("定时线程", thread);
    }

    @Test
    public void storagePermissionGrantedCallsTheListenerDeniedOnlyToasts() throws Exception {
        AppCompatActivity a = host();
        List<Boolean> heard = new ArrayList<>();
        // Before any denial, the listener hears true exactly once.
        PermissionsUtils.Companion.applyReadWrite(a, heard::add, true);
        driver.settle();
        assertEquals(Collections.singletonList(true), heard);

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both storage permissions are denied, and the recorded request is answered by hand with
        // two denials. The listener hears nothing more, and only the toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        PermissionsUtils.Companion.applyReadWrite(a, heard::add, true);
        driver.settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        driver.settle();
        assertEquals(Collections.singletonList(true), heard);
        assertEquals("请授权访问存储空间权限，否则App无法更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void traceControllerDrawsTheTraceRedrawsItsNewPointsAndLeavesOnRemove() throws Exception {
        AppCompatActivity a = host();
        MapSurfaceView map = new MapSurfaceView(a);
        a.setContentView(map, new ViewGroup.LayoutParams(400, 400));
        driver.settle();
        c traces = new c(map);
        traces.a();
        LatLng middle = map.getBaseMap().center;
        // Moving 0.02 degrees purely east or purely south makes each segment horizontal or
        // vertical. The stroke's path box is then the box of its two end points.
        LatLng east = new LatLng(middle.latitude, middle.longitude + 0.02);
        LatLng south = new LatLng(middle.latitude - 0.02, middle.longitude);
        // Builds a red trace of width 10 without animation, through the a method of the c built on
        // this map view.
        TraceOverlay trace = traces.a(new TraceOptions().points(Arrays.asList(middle, east)).color(Color.RED).width(10).animate(false));
        settleEngine();
        // Exactly one red stroke is drawn, matching the first segment. After setPoints, exactly
        // one stroke matches the new segment.
        assertEquals(Arrays.asList(onScreen(map, middle, east)), redStrokes(map));
        trace.setPoints(Arrays.asList(middle, south));
        settleEngine();
        assertEquals(Arrays.asList(onScreen(map, middle, south)), redStrokes(map));
        // Removing the trace leaves no map layers and no red strokes.
        trace.remove();
        assertTrue(map.getBaseMap().layers.isEmpty());
        assertTrue(redStrokes(map).isEmpty());
    }

    private void settleEngine() throws Exception {
        // Blocks up to five seconds for a no-op task submitted to i.b() to finish, then settles
        // the main looper.
        i.b().submit(() -> { }).get(5, TimeUnit.SECONDS);
        driver.settle();
    }

    private static Rect onScreen(MapSurfaceView map, LatLng from, LatLng to) {
        // Converts both points with CoordUtil.ll2mc and the base map's toScreen, then rounds the
        // min and max corners the same way redStrokes rounds path bounds.
        PointF p = map.getBaseMap().toScreen(CoordUtil.ll2mc(from)), q = map.getBaseMap().toScreen(CoordUtil.ll2mc(to));
        return new Rect(Math.round(Math.min(p.x, q.x)), Math.round(Math.min(p.y, q.y)), Math.round(Math.max(p.x, q.x)), Math.round(Math.max(p.y, q.y)));
    }

    /** The red lines the map view paints, each as the box around it on the screen. */
    private static List<Rect> redStrokes(MapSurfaceView map) {
        List<Rect> red = new ArrayList<>();
        // Only drawPath is overridden, so every other draw call still goes to the bitmap. A path
        // counts only when its paint colour is exactly Color.RED.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF box = new RectF();
                path.computeBounds(box, true);
                if (paint.getColor() == Color.RED) red.add(new Rect(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom)));
            }
        });
        return red;
    }

    /** A plain activity on the driver's stack (the driver hosts a bare fragment in one). */
    private AppCompatActivity host() throws Exception {
        return (AppCompatActivity) driver.launch(androidx.fragment.app.Fragment.class.getName(), null);
    }

    @After
    public void closeScreens() throws Exception {
        // Finishes at most five screens, settling after each one.
        for (int i = 0; i < 5 && driver.current() != null; i++) {
            driver.current().finish();
            driver.settle();
        }
    }
}
