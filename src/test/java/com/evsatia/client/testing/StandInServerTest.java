package com.evsatia.client.testing;

import com.evsatia.stub.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** A test class with its own in-process stand-in server, which the app is pointed at before each test. */
public abstract class StandInServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointTheAppAtTheServer() {
        StandInApp.pointAt(server);
    }

    /**
     * ButterKnife's debounced clicks share a static flag that a runnable posted with each click sets
     * back; a test that ends before its looper runs it leaves every debounced view deaf in the tests
     * after it, so the flag is set back here, as that runnable would.
     */
    @Before
    public void enableDebouncedClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
