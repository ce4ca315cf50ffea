/*
 * Base class for the Robolectric tests. @Before starts one StubServer shared by all test classes,
 * then resets the EventBus default instance and MyApplication's URL, token, user and flags, so
 * each test begins signed out against that server. The helpers drive the UI on the main looper:
 * waitFor idles it and polls a condition, and waitForStarted, login, click and scrollToEnd build
 * on it. EventCodes records posted event codes.
 */
package com.xy.jdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: one stand-in server for the whole run, a fresh EventBus and
 * login state per test, and a wait that idles the main looper while answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static StubServer server;

    @Before
    public void startServerAndResetState() throws Exception {
        // The field is static and never stopped, so one server serves every test in the JVM.
        if (server == null) {
            server = StubServer.start();
        }
        // Activities of earlier tests are never destroyed and stay subscribed to the default bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MyApplication.setUrlPrefix(server.baseUrl());
        // A null token and user mean signed out; login sets the token again.
        MyApplication.setXTOKEN(null);
        MyApplication.setUserinfo(null);
        MyApplication.setIsHasNewVersion(false);
        MyApplication.setIsForceUpdate(false);
        MyApplication.setIsShowOriginalGoodsDetails(false);
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs everything posted to the main looper, so callbacks from server
            // answers arrive before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // passes; with 20 ms sleeps this allows at most about 500 passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity that the given one starts. */
    protected static Intent waitForStarted(final Activity from) throws Exception {
        // A one-slot array lets the anonymous Callable pass the intent out, since it can capture
        // only effectively final locals.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity also removes the intent from the shadow's queue, so each
                // started activity is returned once.
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Signs in through the app's own account login with the seed data's account. */
    protected static void login() throws Exception {
        new com.xy.jdd.net.manager.LoginHttpManager().accountLogin("test", "123456");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The token is set when the account login answer arrives; a failed login ends in
                // the 10 s timeout.
                return MyApplication.getXTOKEN() != null;
            }
        });
    }

    protected static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** A fling to the bottom of the list, settling there. */
    protected static void scrollToEnd(RecyclerView rows) {
        // The distance is far larger than any list, then 3 s of looper time let the smooth scroll
        // run to its end.
        rows.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lays the whole screen out tall and reads the texts of the shown views with the id, in order. */
    protected static List<String> texts(View root, int id) {
        View decor = root.getRootView();
        // A 6000 pixel tall window gives list rows below a normal screen room to be laid out and
        // read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 6000);
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    protected static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    private static void collect(View v, int id, List<String> out) {
        // Views that are GONE or INVISIBLE are skipped together with everything inside them.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling afterwards runs the tasks the click posted, such as the debouncing listener's
        // reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the codes of the events the app posts on the bus. */
    public static class EventCodes {
        public final List<Integer> codes = new CopyOnWriteArrayList<>();

        public EventCodes() {
            // It registers on construction and never unregisters; the bus reset in @Before drops
            // it for the next test.
            EventBusUtils.register(this);
        }

        @Subscribe
        public void on(Event event) {
            codes.add(event.getCode());
        }
    }
}
