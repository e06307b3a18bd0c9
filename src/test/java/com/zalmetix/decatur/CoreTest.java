/*
 * Checks two error paths of the engine objects. A FileExplorerFile read with no engine throws
 * CoreMissingException. With NativeService running, building a ControlSession for a node token
 * that has no pending session throws SessionException. AppHost shuts down after each test so that
 * no service or static state carries over.
 */
package com.zalmetix.decatur;

import static org.junit.Assert.assertThrows;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.object.Control;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.decatur.object.SessionException;
import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.service.NativeService;

import app.services.AppStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core objects' error paths: no engine, and a session the engine refuses. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    @Test
    public void withoutACoreAFileThrowsCoreMissing() {
        assertThrows(CoreMissingException.class, () -> new FileExplorerFile(null, 1, 0).getName());
    }

    @Test
    public void acceptingANodeThatAskedForNoSessionFails() {
        AppStarter.startServiceSimple(RuntimeEnvironment.getApplication(), () -> { }, NativeService.class);
        // This runs the service start that was queued above, so onServiceStart has built the
        // engine before getInstance is read.
        host.settle(0);
        NativeService service = NativeService.getInstance();
        // 999 is a token for which the engine reported no pending session, so the constructor
        // refuses it.
        assertThrows(SessionException.class, () -> new ControlSession(new Control(service, 999)));
    }
}
