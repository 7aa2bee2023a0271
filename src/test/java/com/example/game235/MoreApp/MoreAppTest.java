/*
 * Checks the rate screen and the more-apps list in landscape. The rate button opens the store page
 * for the app's own package, and the more-apps button starts the list screen. The list shows one
 * row per configured name. A tap on a row's logo opens that app's link or, when nothing can handle
 * the link, shows a toast.
 */
package com.example.game235.MoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.game235.R;
import com.example.game235.TestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MoreAppTest {

    @Test
    public void rateOpensTheStoreAndLeadsToMoreApps() {
        RateActivity activity = Robolectric.setupActivity(RateActivity.class);
        activity.findViewById(R.id.rateButton).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.game235"), rate.getData());

        activity.findViewById(R.id.moreAppsButton).performClick();
        assertEquals(MoreAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsListsEachAppAndOpensItsLink() {
        MoreAppActivity activity = Robolectric.setupActivity(MoreAppActivity.class);
        String[] names = activity.getResources().getStringArray(R.array.more_app_names);
        String[] links = activity.getResources().getStringArray(R.array.more_app_links);
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.recyclerView);
        // The RecyclerView here creates and binds a row for every adapter item as soon as its
        // adapter is set, so the child count equals the number of names.
        assertEquals(names.length, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertEquals(names[1], ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        ImageView logo = (ImageView) row.findViewById(R.id.imglogo);
        // The logo's drawable can arrive later, so the main looper is run until it is set before
        // the logo is clicked.
        TestHelper.idleUntil(() -> logo.getDrawable() != null);

        logo.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(links[1]), open.getData());
        // A link that resolves opens without any message, so no toast has been shown yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        // With activities checked, nothing here handles a store link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        logo.performClick();
        // The same click now fails to find a handler and falls back to this toast.
        assertEquals("App Not Found", ShadowToast.getTextOfLatestToast());
    }
}
