/*
 * Sets two JVM system properties that make Retrofit callbacks and spinner selections behave as
 * they do on a device; the properties must be set before the app runs.
 */
package com.dalnenia.teststation.start;

/** What the host (Robolectric on a JVM) sets so the app's libraries behave as on a device. */
public final class AppHost {
    private AppHost() {
    }

    public static void prepare() {
        // Retrofit delivers enqueue() callbacks on Android's main thread only when it sees the Android VM
        System.setProperty("java.vm.name", "Dalvik");
        // a spinner reports a selection when the user makes one, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }
}
