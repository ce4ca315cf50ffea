/*
 * Starts OpeningActivity twice against the test server. The first launch reads the config, which
 * sets the URL prefix to the server's base URL, flags a new version, starts the guide and finishes
 * itself. The second launch goes straight to MainActivity.
 */
package com.xy.jdd;

import android.content.Intent;

import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.OpeningActivity;
import com.xy.jdd.ui.start.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestSupport {

    @Test
    public void launchReadsConfigChecksUpdateAndOpensGuideThenMain() throws Exception {
        final OpeningActivity splash = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        Intent next = waitForStarted(splash);
        assertEquals(StartPageActivity.class.getName(), next.getComponent().getClassName());
        // the splash thread finishes right after it starts the next screen
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        assertEquals(server.baseUrl(), MyApplication.getUrlPrefix());
        // The server's answer reports a newer version.
        assertTrue(MyApplication.getIsHasNewVersion());

        OpeningActivity second = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        // After the first launch, a second one skips the guide.
        assertEquals(MainActivity.class.getName(), waitForStarted(second).getComponent().getClassName());
    }
}
