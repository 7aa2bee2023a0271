// Stand-in for the Facebook Audience Network SDK, an ad service not rebuilt here: called members only.
// There is no ad network, so a load never fills and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
