/*
 * The command-line entry point. It records the optional class argument, prepares the host
 * properties, starts a BackendServer and publishes its base URL as teststation.base_url, and
 * starts a PlatformPeer on NettyClient.TCP_PORT. It then runs StartApp through JUnit, prints the
 * trace of every failure, stops both servers and exits with 0 on success or 1 on failure.
 */
package com.dalnenia.teststation.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import com.dalnenia.teststation.netty.NettyClient;

import standin.backend.BackendServer;
import standin.platform.PlatformPeer;

/**
 * The start command (see README): starts the stand-in servers on this machine, then runs the app in
 * Robolectric ({@link StartApp}) and drives it with the actions read from standard input.
 */
public final class Start {
    public static void main(String[] args) {
        // A blank argument is ignored, so the launcher activity is used.
        if (args.length > 0 && !args[0].trim().isEmpty()) {
            System.setProperty("start.class", args[0].trim());
        }
        // Runs before anything of the app is loaded.
        AppHost.prepare();
        BackendServer backend = BackendServer.start(0);
        System.setProperty("teststation.base_url", backend.baseUrl());
        PlatformPeer platform = PlatformPeer.start(NettyClient.TCP_PORT);
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        platform.stop();
        backend.stop();
        // Robolectric keeps a non-daemon main-looper thread alive: exit explicitly
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
