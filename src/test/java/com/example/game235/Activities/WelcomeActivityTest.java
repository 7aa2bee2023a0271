/*
 * Drives the welcome screen in landscape after a full app start. It checks that the first banner
 * slot ends up holding the Facebook banner, and that each menu button and the back key start the
 * expected next activity. Each check reads and removes the next started intent, so the clicks must
 * stay in this order.
 */
package com.example.game235.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.example.game235.MoreApp.RateActivity;
import com.example.game235.R;
import com.example.game235.TestHelper;
import com.example.game235.playgame.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class WelcomeActivityTest {

    /**
     * Returns the class name of the intent the activity queued to start, and takes it off the
     * queue so the next call sees the following one.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void menuOpensEachScreen() {
        TestHelper.load();
        // This is set to a non-zero value so that the assertion after the play click shows the
        // click resets it to 0.
        GameView.getGameHolder().totalRounds = 3;
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        // No ad fills here; once the Google banner has failed, the Facebook banner takes its place.
        TestHelper.idleUntil(() -> true);
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner_container1);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        activity.findViewById(R.id.playButton).performClick();
        assertEquals(GameActivity.class.getName(), next(activity));
        assertEquals(0, GameView.getGameHolder().totalRounds);
        activity.findViewById(R.id.ruleButton).performClick();
        assertEquals(RuleActivity.class.getName(), next(activity));
        activity.findViewById(R.id.statsButton).performClick();
        assertEquals(AppStatsActivity.class.getName(), next(activity));
        // Back on this screen starts the rate screen and finishes the menu.
        activity.onBackPressed();
        assertEquals(RateActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
