/*
 * Walks the app from launch through the splash, the guide pages and the four main tabs, and saves
 * a PNG of each screen under target/screens; then it launches again to capture the screen a later
 * run opens. It is one test whose steps depend on order: each screen is the activity the previous
 * one started, taken with next, and the main screen exists only after the guide's button is
 * pressed. shot renders the window's decor view into an ARGB bitmap, and NATIVE graphics mode
 * makes that produce real pixels.
 */
package com.example.abdc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.abdc.ui.activity.MainActivity;
import com.example.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * README's start command: starts the server replacement, launches the app from its launcher and
 * writes a PNG of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        shot(splash, "1-splash");
        final Activity guide = next(splash);
        shot(guide, "2-guide");
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // Jumping to page 2 without smooth scrolling makes the last guide page current. Only a
        // page's visible guide_item_button is clicked, so the loop presses just the start button.
        pager.setCurrentItem(2, false);
        shot(guide, "3-guide-last");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.guide_item_button);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        MainActivity main = (MainActivity) next(guide);
        String[] tabs = {"4-home", "5-class", "6-find", "7-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.tabHost.setCurrentTab(i);
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return true;
                }
            });
            shot(main, tabs[i]);
        }
        // The guide has been seen once now, so the screen after this second splash is saved as
        // 8-later-run.
        Activity again = next(launch());
        shot(again, "8-later-run");
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at the window's current size so the drawing matches the screen.
        // The quality value 100 has no effect on PNG, which is lossless.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
