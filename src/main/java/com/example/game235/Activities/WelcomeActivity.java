/*
 * Menu screen that shows a banner ad and preloads three interstitial ads. Play and Rules record
 * the choice in click, then show the first loaded interstitial: the first Google one, then the
 * second, then the Facebook one. When none is loaded they open the target screen directly. Each
 * interstitial's close listener reloads that ad and opens the screen that click names, so
 * navigation waits for the ad to be dismissed. Stats opens without an ad, and back opens the
 * rating screen and finishes this one.
 */
package com.example.game235.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.game235.MoreApp.MoreAppActivity;
import com.example.game235.MoreApp.RateActivity;
import com.example.game235.R;
import com.example.game235.playgame.GameView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class WelcomeActivity extends Activity {

    LinearLayout banner_container;
    /**
     * 0 before any choice, 1 for Play, 2 for Rules; the ad close listeners read it to decide where
     * to go.
     */
    int click = 0;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        bannerAds();
        interstitialAds();
    }

    /**
     * For example, if only the Facebook ad has loaded, both Google checks fail and it is shown;
     * startGameScreen then runs from onInterstitialDismissed.
     */
    public void onPlayClick(View view){
        click = 1;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else if (interstitialAd.isAdLoaded()){
            interstitialAd.show();
        } else {
            startGameScreen();
        }
    }

    public void onRuleClick(View view){
        click = 2;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(new Intent(this, RuleActivity.class));
        }
    }

    /**
     * initGame runs before GameActivity starts, and GameActivity's onCreate reads
     * GameView.getGameHolder().
     */
    public void startGameScreen() {
        GameView.initGame();
        startActivity(new Intent(this, GameActivity.class));
    }

    public void onStatsClick(View view) {
        startActivity(new Intent(this, AppStatsActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The Google banner is added to the container only after it loads. On failure, the Facebook
     * banner starts loading and is added at once, so its space is taken before its content
     * arrives.
     */
    private void bannerAds() {
        banner_container = (LinearLayout)findViewById(R.id.banner_container1);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(MoreAppActivity.GOOGLE_B);
        adView.loadAd(new AdRequest.Builder().build());
        // Created up front but loaded only from the failure callback.
        final com.facebook.ads.AdView adView1 = new com.facebook.ads.AdView(this, MoreAppActivity.FACEBOOK_B, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner_container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView1.loadAd();
                banner_container.addView(adView1);
            }
        });
    }

    private void interstitialAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(MoreAppActivity.GOOGLE_I);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading right after dismissal lets the same ad be shown on the next click.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (click == 1) {
                    startGameScreen();
                } else if (click == 2) {
                    startActivity(new Intent(WelcomeActivity.this, RuleActivity.class));
                }
            }
        });

        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(MoreAppActivity.GOOGLE_II);
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                if (click == 1) {
                    startGameScreen();
                } else if (click == 2) {
                    startActivity(new Intent(WelcomeActivity.this, RuleActivity.class));
                }
            }
        });

        // Only onInterstitialDismissed acts; a load error is ignored, so isAdLoaded stays false
        // and clicks go straight to the target screen.
        interstitialAd = new InterstitialAd(this, MoreAppActivity.FACEBOOK_I);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
                if (click == 1) {
                    startGameScreen();
                } else if (click == 2) {
                    startActivity(new Intent(WelcomeActivity.this, RuleActivity.class));
                }
            }
        });
    }
    @Override
    public void onBackPressed() {

        // Finishing here removes the menu from the back stack, so backing out of the rating screen
        // does not return to it.
        startActivity(new Intent(this, RateActivity.class));
        finish();
    }

}
