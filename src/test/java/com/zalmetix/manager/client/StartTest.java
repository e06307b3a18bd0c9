/*
 * On a fresh install, launching the app and settling for 1000 reaches IntroActivity with
 * NativeService running and its core ready. setUp routes the add-on check through
 * AppHost.checkAddonsHere before every launch, and tearDown shuts the host down.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalmetix.manager.client.activity.IntroActivity;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        host.checkAddonsHere();
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    @Test
    public void freshInstallStartsTheServiceAndShowsTheFirstRunScreen() {
        host.launch();
        host.settle(1000);

        assertNotNull(host.current(IntroActivity.class));
        assertTrue(NativeService.isRunning());
        // Checks the core as well as the service, since a running service alone does not show that
        // the core is ready.
        assertTrue(NativeService.isCoreReady());
    }
}
