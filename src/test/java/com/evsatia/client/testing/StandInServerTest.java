/*
 * Starts one server for each test class and stops it after the class. Before each test it points
 * the app at that server and turns debounced taps back on.
 */
package com.evsatia.client.testing;

import com.evsatia.stub.StubServer;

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
        // This runs before every test because Robolectric gives each test a new application, whose
        // graph must be rebuilt against this server.
        StandInApp.pointAt(server);
        StandInApp.enableDebouncedTaps();
    }
}
