/*
 * Checks under Robolectric that the application object created from the manifest registers itself
 * and loads its configuration. It also checks that the component it exposes returns a single
 * shared session manager and key-value store.
 */
package com.evsatia.client.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.evsatia.client.di.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as the manifest names it: BaseApplication reads its settings, builds the Dagger
 * graph and hands the same services to every caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theApplicationBootsWithItsGraph() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppComponent component = BaseApplication.component;

        assertSame(app, BaseApplication.getInstance());
        assertEquals("evsatia-android", AppConfig.get().oauthClientId);
        assertNotNull(component.flowControlPresenter());
        // Getting the same object from two calls shows that these bindings are scoped rather than
        // rebuilt on each call.
        assertSame(component.sessionManager(), component.sessionManager());
        assertSame(component.keyValueStore(), component.keyValueStore());
    }
}
