/*
 * Base for the app's Robolectric tests. Before each test class it prepares the host and, the first
 * time only, starts a BackendServer whose URL goes into a system property the app reads, plus a
 * PlatformPeer on the port that NettyClient uses. Both servers are held in static fields and
 * shared by all later classes. Each test gets a fresh AppDriver.
 */
package com.dalnenia.teststation;

import com.dalnenia.teststation.netty.NettyClient;
import com.dalnenia.teststation.start.AppDriver;
import com.dalnenia.teststation.start.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.platform.PlatformPeer;

/** The app's tests run it as the start command does: the stand-in servers on this machine, the app in Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {
    protected static BackendServer backend;
    protected static PlatformPeer platform;
    protected AppDriver driver;

    /** Once for the whole run: the app's HTTP client keeps the base URL it first read. */
    @BeforeClass
    public static void startServers() {
        // Runs for every class, ahead of the null check.
        AppHost.prepare();
        // Later classes find backend already set and reuse the running servers, so the URL the app
        // already read stays valid.
        if (backend == null) {
            // The port passed is 0; the URL in use is read back from baseUrl() rather than
            // assumed.
            backend = BackendServer.start(0);
            System.setProperty("teststation.base_url", backend.baseUrl());
            platform = PlatformPeer.start(NettyClient.TCP_PORT);
        }
    }

    /** The text of the latest toast the app showed. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void newDriver() throws Exception {
        // A new driver per test keeps one test's record of started activities out of the next.
        driver = new AppDriver();
    }
}
