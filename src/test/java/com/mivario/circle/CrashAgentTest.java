/*
 * Checks the crash-reporting agent against the test server from start-up to offline delivery. Once
 * the agent has initialized, its first two server calls are config and register, and an uncaught
 * exception is then sent as a crash call. With the server stopped, a second crash is kept in the
 * ReportCache instead. Starting the service again against a fresh server sends that cached report
 * and empties the cache. The steps must run in this order: stop the server before the offline
 * crash, and start a new server before ServiceManager starts again.
 */
package com.mivario.circle;

import android.content.Context;

import com.testin.agent.data.ReportCache;
import com.testin.agent.startup.AgentCore;
import com.testin.agent.startup.ServiceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashAgentTest extends AppTest {
    /**
     * Throws on a separate thread so the exception is uncaught and goes to the thread's
     * uncaught-exception handling rather than failing the JUnit thread; join waits for that thread
     * to end before the caller reads the server calls.
     */
    private static void crash(final String message) throws InterruptedException {
        Thread t = new Thread(() -> { throw new IllegalStateException(message); });
        t.start();
        t.join();
    }

    @Test public void startsReportsACrashAndSendsTheOfflineOneOnALaterStart() throws Exception {
        waitUntil(() -> AgentCore.initialized);
        List<String[]> calls = server.agentCalls();
        assertEquals("config register", calls.get(0)[0] + " " + calls.get(1)[0]);
        crash("boom online");
        calls = server.agentCalls();
        assertEquals("crash", calls.get(2)[0]);
        assertTrue(calls.get(2)[1].contains("boom online"));

        // With the server gone the report cannot be sent, so the cache must hold exactly one
        // entry, the offline crash.
        server.stop();
        crash("boom offline");
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> cached = new ReportCache(ctx).list();
        assertEquals(1, cached.size());
        assertTrue(cached.get(0).contains("boom offline"));

        // A new server starts with its own empty call list, which is why the resent crash is
        // expected at index 0 rather than after config and register.
        server = AppServer.start();
        ServiceManager.getInstance(ctx).start();
        waitUntil(() -> new ReportCache(ctx).list().isEmpty());
        calls = server.agentCalls();
        assertEquals("crash", calls.get(0)[0]);
        assertTrue(calls.get(0)[1].contains("boom offline"));
    }
}
