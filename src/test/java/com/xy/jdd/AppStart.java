/*
 * Drives the app from launch to its home screen under Robolectric. It builds OpeningActivity, then
 * waits for the intent each screen starts and builds that activity, pressing the enter button on
 * the start page, until MainActivity appears. It then waits for the goods list to fill, prints the
 * tab titles and goods names, lays the window out at 480 by 800 and writes it as a PNG.
 * AppTestSupport's @Before points the app at StubServer first.
 */
package com.xy.jdd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.OpeningActivity;
import com.xy.jdd.ui.start.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Starts the app as its host does (not a test; surefire's default run leaves it out): the stand-in
 * server, then the launcher activity, following each screen it opens until the home tab has
 * loaded. Prints what the home screen shows and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server.baseUrl());
        Activity screen = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        // Each screen on the way must start another, or waitForStarted fails after its 10 s limit.
        while (!(screen instanceof MainActivity)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof StartPageActivity) {
                click(screen, R.id.start_page_enter);
            }
            Intent next = waitForStarted(screen);
            // The class is taken from the intent's component, and the intent itself is passed so
            // the next screen sees its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        final Activity main = screen;
        final RecyclerView goods = main.findViewById(R.id.goodslist_lay);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter().getItemCount() > 1;
            }
        });
        System.out.println("screen: " + main.getClass().getSimpleName());
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder names = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(' ').append(tabs.getTabAt(i).getText());
        }
        System.out.println(names);
        View decor = main.getWindow().getDecorView();
        // The window is fixed at 480 by 800 before printing and drawing, so the rows get sizes
        // that match the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        printTitles(goods);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path puts the file in the working directory's target folder, which must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }

    private static void printTitles(View view) {
        // Only TextViews with id good_name are printed; every other view group is searched through
        // its children.
        if (view instanceof TextView && view.getId() == R.id.good_name) {
            System.out.println("goods: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTitles(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
