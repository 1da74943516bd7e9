package com.dalnenia.teststation;

import com.dalnenia.teststation.netty.NettyClient;
import com.dalnenia.teststation.start.AppDriver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;
import standin.platform.PlatformPeer;

/** The app's tests run it as the start command does: the stand-in servers on this machine, the app in Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {
    protected static BackendServer backend;
    protected static PlatformPeer platform;
    protected AppDriver driver;

    @BeforeClass
    public static void startServers() {
        backend = BackendServer.start(0);
        System.setProperty("teststation.base_url", backend.baseUrl());
        platform = PlatformPeer.start(NettyClient.TCP_PORT);
    }

    @AfterClass
    public static void stopServers() {
        platform.stop();
        backend.stop();
    }

    @Before
    public void newDriver() {
        driver = new AppDriver();
    }
}
