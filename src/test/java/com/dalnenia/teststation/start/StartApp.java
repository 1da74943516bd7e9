/*
 * Runs the whole interactive session as one test method. The AppDriver is created first, so
 * permissions are already granted. Then the BlufiDevice classes are installed and the gallery
 * folder is set. After the first activity is launched, each line read becomes one AppDriver call,
 * and its bad-input errors are printed without ending the session. The screen is printed and saved
 * after every known action. Reading stops when standard input ends or when no activity is left.
 */
package com.dalnenia.teststation.start;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (Surefire runs *Test classes only): the body of the start command. Launches the launcher
 * activity (or the class named by the start argument), then reads one action a line from standard input:
 * {@code tap <id-name or text> [n]}, {@code hold} (a long press, same arguments), {@code type <id-name> <text>},
 * {@code enter <id-name>}, {@code open <class> [key=value ...]} (as the start argument, in the running app, with
 * string extras or arguments), {@code back}, {@code show}. After each it prints the screen and writes target/screen.png.
 * The phone is a common one (360 by 800 dp); its gallery holds the pictures of the folder the setting
 * teststation.gallery names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver();
        standin.device.BlufiDevice.installAll();
        String gallery = System.getProperty("teststation.gallery");
        FakeGallery.install(gallery == null ? null : new File(gallery));
        String named = System.getProperty("start.class");
        if (named == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first launcher activity of the app's own package is started with the launcher
            // intent itself, so it sees ACTION_MAIN as when opened from the home screen.
            named = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0).activityInfo.name;
            driver.launch(named, main);
        } else {
            driver.launch(named, null);
        }
        System.out.println("== " + app.getClass().getName() + " started; launched " + named);
        show(driver);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The session also ends once the app has closed its last activity.
        while ((line = in.readLine()) != null && driver.current() != null) {
            // Splits into at most three words, so the text given to type keeps its spaces: "type
            // et_name hello world" gives ["type", "et_name", "hello world"].
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "tap":
                    case "hold":
                        // Only a number at the very end is split off as n: "tap Item 2" gives
                        // "Item" and 2, while "tap Add 2 items" looks for the whole text "Add 2
                        // items".
                        String[] target = line.trim().substring(w[0].length()).trim().split("\\s+(?=\\d+$)");
                        int n = target.length > 1 ? Integer.parseInt(target[1]) : 0;
                        if (w[0].equals("tap")) {
                            driver.tap(target[0], n);
                        } else {
                            driver.hold(target[0], n);
                        }
                        break;
                    case "type":
                        // A missing id name raises IndexOutOfBoundsException, which is printed
                        // below.
                        driver.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "enter":
                        driver.enter(w[1]);
                        break;
                    case "open":
                        // Values cannot contain spaces; "open .X id=5 flag" gives the string
                        // extras id = "5" and flag = "".
                        String[] words = line.trim().split("\\s+");
                        Intent extras = new Intent();
                        for (int i = 2; i < words.length; i++) {
                            String[] kv = words[i].split("=", 2);
                            extras.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                        }
                        driver.launch(w[1], extras);
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "show":
                        // The screen is printed after the switch, so this just lets time pass
                        // first.
                        driver.settle();
                        break;
                    default:
                        System.out.println("actions: tap|hold <id-name or text> [n] | type <id-name> <text> | enter <id-name>"
                                + " | open <class> [key=value ...] | back | show");
                        // An unknown action prints the usage and skips printing the screen.
                        continue;
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("! " + e.getMessage());
            }
            show(driver);
        }
        System.out.println(driver.current() == null ? "== the app has closed" : "== end of input");
    }

    private static void show(AppDriver driver) throws Exception {
        System.out.print(driver.screen());
        // The path is relative to the working directory and is overwritten after every action.
        driver.png("target/screen.png");
    }
}
