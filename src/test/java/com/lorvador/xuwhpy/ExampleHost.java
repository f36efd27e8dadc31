/*
 * Plays one host session through: set-up, then banner, interstitial and video requests in turn,
 * with every callback printed under the ad's name. It advances the main looper past the video's
 * length and prints the banner container's size and child count. It then dismisses each Dialog
 * that was shown, so the close callbacks print too. It asserts nothing; the printed output is the
 * result.
 */
package com.lorvador.xuwhpy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lorvador.wnlmehacrl.jbslwiz;
import com.ttshell.sdk.api.TTFullScreenVideoOb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, no test: plays the host app's part under Robolectric and prints what it hears and what
 * stands on the screen. Run it with: mvn -B test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() {
        // Sends Log output to standard output, so the SDK's and the manager's log lines appear
        // among the host lines in the order they happen.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChggManager manager = new ChggManager();
        manager.appInit(activity.getApplication());
        manager.activityInit(activity);
        manager.bls(printer("banner"));
        manager.edapnc(printer("interstitial"));
        manager.etzf(printer("video"));
        // VIDEO_MILLIS plus one second lets the video's completion run, so its award prints before
        // any close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTFullScreenVideoOb.VIDEO_MILLIS + 1000));

        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) manager.fl.getLayoutParams();
        System.out.println("host: banner container " + banner.width + "x" + banner.height
                + " gravity " + banner.gravity + " with " + manager.fl.getChildCount() + " view(s)");
        // Both the interstitial's and the video's Dialog are listed. Dismissing them gives close
        // false for the interstitial and close true for the completed video.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("host: dialog shown: " + dialog.isShowing());
            dialog.dismiss(); // the player closes it
        }
        // Delivers the dismiss messages queued above; without this step no onClose would print.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tags each line with the ad's name, so the output of the three requests can be told apart.
     */
    private static jbslwiz printer(String ad) {
        return new jbslwiz() {
            @Override
            public void onFailed(String message) {
                System.out.println("host: " + ad + " onFailed " + message);
            }

            @Override
            public void onClick() {
                System.out.println("host: " + ad + " onClick");
            }

            @Override
            public void onGgShow() {
                System.out.println("host: " + ad + " onGgShow");
            }

            @Override
            public void onClose(boolean finished) {
                System.out.println("host: " + ad + " onClose " + finished);
            }

            @Override
            public void onCompleteAward() {
                System.out.println("host: " + ad + " onCompleteAward");
            }
        };
    }
}
