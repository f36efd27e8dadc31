/*
 * Declares what the host calls on its ad adapter, without touching the ad SDK. The tests call
 * appInit with the Application first and then activityInit with the Activity. The three ad
 * requests answer through a jbslwiz. The splash has only a preload and a readiness check, with no
 * callback.
 */
package com.lorvador.wnlmehacrl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * What the host app asks of its ad adapter: set-up, the Activity's lifecycle, and the ads
 * (bls a banner, edapnc an interstitial, etzf a full-screen video, the splash).
 */
public interface MchGGinterface {
    void appInit(Application context);

    void activityInit(Activity context);

    void onDestroy();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void bls(jbslwiz callback);

    void preloadSping();

    boolean isSpingReady();

    void edapnc(jbslwiz callback);

    void etzf(jbslwiz callback);
}
