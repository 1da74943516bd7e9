/*
 * Keeps its own back stack of Robolectric activity controllers, with the intent that started each
 * one alongside, and moves it through the lifecycle the way the system would. Every public action
 * ends in settle(), which alternates running the main looper with follow(). follow() turns the
 * intents the app queued into new activities or into answers from answer(), and it pops finished
 * activities, handing each one's result to the activity below it. windows(), find() and screen()
 * read the live window list, so lookups see the screen as the last settle left it.
 */
package com.dalnenia.teststation.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app inside Robolectric as a user would: starts activities the way the system does
 * (following every startActivity and finish), waits as time passes, taps, types, goes back and
 * prints what is on the screen. Used by the start command and by the tests.
 */
public final class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Back stack, bottom first; current() is the last entry, and an empty stack means the app has
     * closed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Kept index for index with stack: the intent that started each entry, or null for a fragment
     * host, so that a finishing entry knows which request to answer.
     */
    private final List<Intent> startedBy = new ArrayList<>();
    /**
     * Toast count as of the last screen() call, so each new toast is printed only once.
     */
    private int toastsShown;
    /** Every activity started so far, by simple name, in order. */
    public final List<String> started = new ArrayList<>();

    /** A user who allows what the app asks for: every permission of the manifest is granted. */
    public AppDriver() throws Exception {
        // Grants the permissions requested in the app's own package info, so the app's runtime
        // permission checks pass without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * Starts an activity class with the intent's extras, or hosts a fragment class in a plain activity with
     * them as its arguments; a dialog fragment shows over the current screen.
     */
    public Activity launch(String className, Intent intent) throws Exception {
        Class<?> cls;
        try {
            // A leading dot is resolved against the app's package: ".MainActivity" in package
            // com.x becomes "com.x.MainActivity".
            cls = Class.forName(className.startsWith(".") ? app.getPackageName() + className : className);
        } catch (ClassNotFoundException e) {
            // Turned into IllegalArgumentException so that StartApp prints it and keeps reading
            // actions.
            throw new IllegalArgumentException("no class " + className);
        }
        if (Fragment.class.isAssignableFrom(cls)) {
            Fragment fragment = (Fragment) cls.getDeclaredConstructor().newInstance();
            // A null intent gives the fragment null arguments.
            fragment.setArguments(intent == null ? null : intent.getExtras());
            // Only a dialog fragment over a FragmentActivity reuses the current screen; a plain
            // fragment, or a dialog with no fragment activity on top, gets a new AppCompatActivity
            // host.
            if (!(fragment instanceof DialogFragment && current() instanceof FragmentActivity)) {
                ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
                // The app's theme is set before setup(), which runs onCreate, so AppCompat views
                // inflate with it.
                host.get().setTheme(app.getApplicationInfo().theme);
                host.setup();
                stack.add(host);
                // A host has no starting intent, so its finishing hands back no result; it is also
                // not recorded in started.
                startedBy.add(null);
            }
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).show(((FragmentActivity) current()).getSupportFragmentManager(), cls.getSimpleName());
            } else {
                ((FragmentActivity) current()).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).commitNow();
            }
        } else {
            // Sets the class on the caller's own intent when one is given, so its extras reach the
            // activity.
            start((intent == null ? new Intent() : intent).setClassName(app, cls.getName()));
        }
        // The new screen may start or finish activities at once, so the returned activity can be a
        // later one than the class launched.
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            // The old top is paused and stopped before the new activity is built, in the same
            // order as on a device.
            stack.get(stack.size() - 1).pause().stop();
        }
        // The intent must already name a component; launch() sets it, and follow() only calls this
        // after resolving one.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        startedBy.add(intent);
        started.add(cls.getSimpleName());
        // setup() runs create, start and resume, so the new activity is on top and visible when
        // this returns.
        c.setup();
    }

    /** Starts what the app asked to start and closes what it finished; true if anything changed. */
    private boolean follow() throws Exception {
        boolean changed = false;
        Intent next;
        // Drains every intent the app started since the last call, in order.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                // An implicit intent is resolved against the package manager; when no activity of
                // the app matches, the component stays null and answer() handles it.
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next.getComponent() != null) {
                start(next);
                changed = true;
            } else {
                changed |= answer(next);
            }
        }
        // Walks from the top down, so removing index i never shifts an index still to visit. With
        // stack [A, B, C] and both B and C finishing, C is removed first, then B is the top and is
        // removed too, and A resumes.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                boolean top = i == stack.size() - 1;
                ActivityController<? extends Activity> c = stack.remove(i);
                Intent request = startedBy.remove(i);
                if (!a.isDestroyed()) {
                    // An activity that is finishing but not yet destroyed is taken through the
                    // rest of its lifecycle.
                    c.pause().stop().destroy();
                }
                if (top && !stack.isEmpty()) {
                    Activity below = current();
                    if (request != null) {
                        try {
                            // The result goes to the activity directly below, under the intent it
                            // used for the request.
                            shadowOf(below).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        } catch (RuntimeException notForResult) {
                            // started with startActivity: no result to hand back
                        }
                    }
                    // The new top comes back through restart, start and resume, as when returning
                    // to a stopped activity.
                    stack.get(stack.size() - 1).restart().start().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * What the phone's own screens answer, as a user there would: Bluetooth is turned on (Allow), the
     * gallery hands back a picture (the first one). The asking screen pauses under them meanwhile.
     */
    private boolean answer(Intent request) {
        // Only two kinds of system request are answered; any other unresolved intent is dropped
        // and changes nothing.
        int result = Activity.RESULT_OK;
        Intent data = null;
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction())) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        } else if (Intent.ACTION_PICK.equals(request.getAction()) && MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(request.getData())) {
            data = new Intent().setData(FakeGallery.pick());
            // An empty gallery hands back RESULT_CANCELED together with a null URI.
            result = data.getData() == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        } else {
            return false;
        }
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // The asking activity is paused while the system screen answers and resumed once its
        // onActivityResult has run.
        top.pause();
        shadowOf(top.get()).receiveResult(request, result, data);
        top.resume();
        return true;
    }

    /** Lets the app run as time passes: until nothing is due within a second (at most 10 s). */
    public void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // At most 200 rounds of 50 ms (10 s of looper time); the loop stops after 8 quiet rounds
        // in a row, so it always takes at least 400 ms.
        for (int t = 0; t < 200 && quiet < 8; t++) {
            main.idle();
            boolean changed = follow();
            // Real time passes too, so the app's background threads (network replies, for example)
            // can post their results to the main looper.
            Thread.sleep(50);
            main.idleFor(Duration.ofMillis(50));
            long next = main.getNextScheduledTaskTime().toMillis();
            // A next time of 0 means nothing is scheduled. A task due 300 ms ahead counts as soon
            // and keeps the loop running, while one due 3 s ahead does not and is left unrun.
            boolean soon = next != 0 && next - SystemClock.uptimeMillis() < 1000;
            // Any change, a task coming soon, or unfinished looper work resets the quiet count.
            quiet = changed || soon || !main.isIdle() ? 0 : quiet + 1;
        }
    }

    /** Every window on the screen, bottom first: activities, dialogs, popups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Object global = wmg.getMethod("getInstance").invoke(null);
        // WindowManagerGlobal's view list holds the root view of every added window in the order
        // the windows were added, which puts the bottom window first.
        Field views = wmg.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        // Iterates over a copy, so windows that close during the loop do not disturb it.
        for (View v : new ArrayList<>((List<View>) views.get(global))) {
            if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()
                    && (current() == null || !isOtherActivity(v))) {
                shown.add(v);
            }
        }
        return shown;
    }

    private boolean isOtherActivity(View root) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != current() && c.get().getWindow().getDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    /** The n-th visible view (topmost window first) whose id name, or else text, is {@code name}. */
    public View find(String name, int n) throws Exception {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        // Topmost window first, so n = 0 prefers a dialog's match over one in the activity beneath
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), name, found, true);
        }
        // The text pass runs only when no window has an id match, and it stops at the topmost
        // window that has a text match, so n then counts within that window only.
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(roots.get(i), name, found, false);
        }
        // Returns null, not an exception, when there are fewer than n + 1 matches; require() turns
        // that into an error.
        return found.size() > n ? found.get(n) : null;
    }

    private void collect(View v, String name, List<View> out, boolean byId) {
        // Skipping an invisible view also skips its whole subtree, so every match lies on a fully
        // visible path.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text must match exactly, including case, and only TextViews and their subclasses are
        // compared.
        if (byId ? name.equals(idName(v)) : v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), name, out, byId);
            }
        }
    }

    public void tap(String name, int n) throws Exception {
        View v = require(name, n);
        View row = v;
        // Climbs to the ancestor whose parent is an AdapterView, which is the list row, or to the
        // window root when there is none.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // A non-clickable view inside a list row is tapped as the row, through the list's item
        // click with the row's position and id, as a finger would.
        if (row.getParent() instanceof AdapterView && !v.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            // Otherwise the click goes to the nearest clickable ancestor or the nearest one with a
            // click listener, ending at the root if neither exists.
            while (!v.isClickable() && v.getParent() instanceof View && !v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            if (!v.isEnabled()) {
                throw new IllegalArgumentException("\"" + name + "\" is disabled");
            }
            v.performClick();
        }
        settle();
    }

    /** A long press on the view, or on the nearest enclosing view that takes one. */
    public void hold(String name, int n) throws Exception {
        View v = require(name, n);
        // With no long-clickable ancestor the window root gets the long press.
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        settle();
    }

    public void type(String name, String text) throws Exception {
        // Replaces the whole text at once; text watchers fire, but no key events are sent and
        // focus does not move.
        field(name).setText(text);
        settle();
    }

    /** The Enter key on the field, as the keyboard sends it. */
    public void enter(String name) throws Exception {
        EditText field = field(name);
        // Focus first, then a key down and a key up, so key listeners and the field's own Enter
        // handling see a complete press.
        field.requestFocus();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    private EditText field(String name) throws Exception {
        // Uses the first match only.
        View v = require(name, 0);
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException("\"" + name + "\" is not a text field");
        }
        return (EditText) v;
    }

    public void back() throws Exception {
        List<View> roots = windows();
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        // When a dialog or popup is above the activity, the back key goes to that window so it can
        // close itself; otherwise the activity handles back, and if it finishes, the settle()
        // below pops it.
        if (top != null && current() != null && top != current().getWindow().getDecorView()) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    private View require(String name, int n) throws Exception {
        View v = find(name, n);
        if (v == null) {
            throw new IllegalArgumentException("no view \"" + name + "\" on the screen");
        }
        return v;
    }

    /** The current activity and, for each visible view, its id name, class and text. */
    public String screen() throws Exception {
        StringBuilder s = new StringBuilder("---- " + (current() == null ? "(no activity)" : current().getClass().getName()) + " ----\n");
        // Only the latest toast's text is printed, even when several toasts appeared since the
        // last call.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            s.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (View root : windows()) {
            s.append(current() != null && root == current().getWindow().getDecorView() ? "[activity]\n" : "[window]\n");
            dump(root, 1, s);
        }
        return s.toString();
    }

    private void dump(View v, int depth, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // An empty field shows its hint instead, for example (hint: Password).
        if (text != null && text.length() == 0 && ((TextView) v).getHint() != null) {
            text = "(hint: " + ((TextView) v).getHint() + ")";
        }
        // Views with neither an id name nor text are not printed, but their children still are,
        // one level deeper each. A named button two levels down prints as four spaces followed by
        // btn_ok Button "OK".
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                s.append("  ");
            }
            s.append(id == null ? "-" : id).append(" ").append(v.getClass().getSimpleName());
            s.append(text == null ? "" : " \"" + text + "\"").append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, s);
            }
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Ids that are not in the app's resources, such as generated ones, throw here and
            // yield null, so those views can be found by text only.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException generated) {
            return null;
        }
    }

    /** A picture of the screen: each window drawn over the ones below it, centred. */
    public void png(String path) throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        View base = roots.get(0);
        // The bottom window sets the picture size; the minimum of 1 keeps createBitmap from
        // getting a zero size before layout.
        int w = Math.max(1, base.getWidth());
        int h = Math.max(1, base.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots) {
            int save = canvas.save();
            // A smaller window is centred: a 600 by 400 dialog over a 720 by 1600 base is drawn at
            // (60, 600). A window larger than the base is placed at 0.
            canvas.translate(Math.max(0, (w - root.getWidth()) / 2f), Math.max(0, (h - root.getHeight()) / 2f));
            root.draw(canvas);
            // Restoring to the saved count undoes the translation, so offsets do not add up from
            // one window to the next.
            canvas.restoreToCount(save);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect; an existing file at path is
            // overwritten.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
