/*
 * Exercises the app's first screens: the splash going to the guide or to the main screen depending
 * on stored state, the guide's pager, indicator, button and countdown, the four tabs, and Back to
 * exit. Timers are driven by advancing the main looper's clock with idleFor instead of waiting in
 * real time.
 */
package com.example.abdc;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.abdc.ui.activity.GuideActivity;
import com.example.abdc.ui.activity.MainActivity;
import com.example.abdc.ui.fragment.ClassFragment;
import com.example.abdc.ui.fragment.FindFragment;
import com.example.abdc.ui.fragment.HomeFragment;
import com.example.abdc.ui.fragment.MineFragment;
import com.example.shop.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends ShopTestBase {

    /** J1: the first run goes splash → guide, a later run splash → main screen. */
    @Test
    public void launchShowsGuideOnceThenMainScreen() {
        Activity splash = launch();
        Activity guide = next(splash);
        assertTrue(guide instanceof GuideActivity);
        // The splash finishes itself once it has started the guide.
        assertTrue(splash.isFinishing());
        // No preference is set between the two launches, so the first run's own path stored what
        // sends this second launch to MainActivity.
        Activity later = next(launch());
        assertTrue(later instanceof MainActivity);
    }

    /** J2: the indicator follows the swipe, the last page's button and the countdown open the main screen. */
    @Test
    public void guideSwipeButtonAndCountdown() {
        GuideActivity guide = (GuideActivity) next(launch());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(2);
        // The indicator's private "current" field follows the pager: setCurrentItem(2) gives 2.
        assertEquals(2, (int) ReflectionHelpers.getField(guide.findViewById(R.id.Xcircleindicator), "current"));
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.guide_item_button);
            // Only the last page shows its button; if none were visible, button would stay null
            // and performClick would throw.
            if (b.getVisibility() == View.VISIBLE) {
                button = b;
            }
        }
        button.performClick();
        assertTrue(next(guide) instanceof MainActivity);
        // Idling beyond the countdown after the button was used must start nothing more, so the
        // countdown no longer fires.
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(guide).getNextStartedActivity());

        // A new guide that nobody touches, used to watch the countdown run out.
        GuideActivity waiting = (GuideActivity) start(guide.getIntent());
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(3));
        // 3 seconds into the countdown the label reads 7, so it counts down from 10 (10 − 3 = 7).
        assertEquals("7s 后跳转", ((TextView) waiting.findViewById(R.id.guide_djs)).getText().toString());
        // 9 more seconds makes 12 in total, past the 10-second limit.
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(shadowOf(waiting).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
        assertTrue(waiting.isFinishing());

        // a guide left with Back opens nothing when its countdown would have ended
        ActivityController<GuideActivity> left = Robolectric.buildActivity(GuideActivity.class, guide.getIntent()).setup();
        left.get().onBackPressed();
        // The left guide is paused, stopped and destroyed as the system would do after Back.
        left.pause().stop().destroy();
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    /** J3: the four tabs show their fragments. */
    @Test
    public void tabsSwitchFragments() {
        MainActivity main = openMain();
        // The order matches the tab indices 0 to 3.
        Class[] fragments = {HomeFragment.class, ClassFragment.class, FindFragment.class, MineFragment.class};
        for (int i = 0; i < fragments.length; i++) {
            main.tabHost.setCurrentTab(i);
            // Idling lets the fragment transaction commit before the container is read.
            shadowOf(mainLooper()).idle();
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        }
    }

    /** J4: Back once shows the hint, twice within two seconds leaves. */
    @Test
    public void backTwiceLeaves() {
        MainActivity main = openMain();
        main.onBackPressed();
        shadowOf(mainLooper()).idle();
        assertEquals("再按一次退出\"示例商城\"", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // No clock time passes between the two presses, so the second one falls inside the
        // two-second window.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Android destroys the finished screen, which then gets no more events
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertFalse(EventBus.getDefault().isRegistered(main));
    }
}
