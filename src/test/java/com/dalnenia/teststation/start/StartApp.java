package com.dalnenia.teststation.start;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (Surefire runs *Test classes only): the body of the start command. Launches the launcher
 * activity (or the class named by the start argument), then reads one action a line from standard input:
 * {@code tap <id-name or text> [n]}, {@code hold} (a long press, same arguments), {@code type <id-name> <text>}, {@code open <class>} (as the start argument, in the running app), {@code back}, {@code show}.
 * After each it prints the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver();
        standin.device.BlufiDevice.installAll();
        String named = System.getProperty("start.class");
        if (named == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            named = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0).activityInfo.name;
            driver.launch(named, main);
        } else {
            driver.launch(named, null);
        }
        System.out.println("== " + app.getClass().getName() + " started; launched " + named);
        show(driver);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && driver.current() != null) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "tap":
                    case "hold":
                        String[] target = line.trim().substring(w[0].length()).trim().split("\\s+(?=\\d+$)");
                        int n = target.length > 1 ? Integer.parseInt(target[1]) : 0;
                        if (w[0].equals("tap")) {
                            driver.tap(target[0], n);
                        } else {
                            driver.hold(target[0], n);
                        }
                        break;
                    case "type":
                        driver.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "open":
                        driver.launch(w[1], null);
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "show":
                        driver.settle();
                        break;
                    default:
                        System.out.println("actions: tap|hold <id-name or text> [n] | type <id-name> <text> | open <class> | back | show");
                        continue;
                }
            } catch (IllegalArgumentException e) {
                System.out.println("! " + e.getMessage());
            }
            show(driver);
        }
        System.out.println(driver.current() == null ? "== the app has closed" : "== end of input");
    }

    private static void show(AppDriver driver) throws Exception {
        System.out.print(driver.screen());
        driver.png("target/screen.png");
    }
}
