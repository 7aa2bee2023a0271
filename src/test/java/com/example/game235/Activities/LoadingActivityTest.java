/*
 * Checks LoadingActivity in both orientations. In landscape the load completes: the bar reaches
 * 100, WelcomeActivity is started, and the shared layout is sized from the loading view's width.
 * In portrait the size is not used: nothing loads, the bar stays at 0 and no activity starts.
 */
package com.example.game235.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.example.game235.TestHelper;
import com.example.game235.playgame.GameView;
import com.example.game235.playgame.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LoadingActivityTest {

    @Test
    public void landscapeLoadsTheGameAndOpensTheMenu() {
        LoadingActivity activity = TestHelper.load();
        LoadingView loadingView = loadingView(activity);
        assertEquals(100, activity.getBar().getProgress());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // OffsetHolder is built from the loading view's own size, not from a fixed screen size.
        assertEquals(loadingView.getWidth(), GameView.getGameHolder().holder.screenWidth);
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitSizeIsIgnored() throws Exception {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        // The sleep and the looper run give loading the time it would take, so a progress of 0
        // afterwards means loading was skipped, not unfinished.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        LoadingView loadingView = loadingView(activity);
        assertTrue(loadingView.getHeight() > loadingView.getWidth());
        assertFalse(loadingView.isLoaded());
        assertEquals(0, activity.getBar().getProgress());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static LoadingView loadingView(LoadingActivity activity) {
        // The LoadingView is the first child of the layout that is the first child of the content
        // frame, so a change to the layout's order breaks this lookup.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (LoadingView) layout.getChildAt(0);
    }
}
