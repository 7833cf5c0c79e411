/*
 * Gives every subclass test its own server through the protected server field, started before and
 * stopped after each test so no state carries over.
 */
package com.cyrenex.stringer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Base of the tests that talk to the stand-in server: a fresh one on a free port for each test,
 * set as the app's HTTPS proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server pick any free port.
        server = StubServer.start(0);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
