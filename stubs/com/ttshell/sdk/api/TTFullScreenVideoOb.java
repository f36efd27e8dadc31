// Stand-in for the ttshell ad SDK (no registry serves it): a full-screen video that shows its
// placeholder view in a Dialog and ends when VIDEO_MILLIS have passed on the main looper.
package com.ttshell.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTFullScreenVideoOb {
    /** How long the stand-in's video plays. */
    public static final long VIDEO_MILLIS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private FullScreenVideoObInteractionListener listener;
    private boolean complete;

    public interface FullScreenVideoObInteractionListener {
        void onObShow();

        void onObVideoBarClick();

        void onObClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoOb(Context context) {
        view = TTObNative.placeholder(context, "VIDEO", 0xFF212121);
        view.setOnClickListener(v -> listener.onObVideoBarClick());
    }

    public void setFullScreenVideoObInteractionListener(FullScreenVideoObInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoOb(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        Runnable end = () -> {
            complete = true;
            listener.onVideoComplete();
        };
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(end);
            if (!complete) {
                listener.onSkippedVideo();
            }
            listener.onObClose();
        });
        dialog.show();
        listener.onObShow();
        handler.postDelayed(end, VIDEO_MILLIS);
    }
}
