// Stand-in for the ttshell ad SDK (no registry serves it): an interstitial that renders at once and
// shows its placeholder view in a Dialog. Every ad is a download-type ad: a click reports a download.
package com.ttshell.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ttshell.sdk.api.model.TTObSlot;

/**
 * Render succeeds at once at the slot's size, and a click reports a zero-byte download as active
 * then finished; the SDK renders and downloads for real.
 */
public class TTNativeExpressOb {
    private final TTObSlot slot;
    private final View view;
    private ExpressObInteractionListener listener;
    private TTObAppDownloadListener downloadListener;

    public interface ExpressObInteractionListener {
        void onObClicked(View view, int type);

        void onObShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ObInteractionListener extends ExpressObInteractionListener {
        void onObDismiss();
    }

    TTNativeExpressOb(Context context, TTObSlot slot) {
        this.slot = slot;
        view = TTObNative.placeholder(context, "AD", 0xFFE65100);
        view.setOnClickListener(v -> {
            listener.onObClicked(v, getInteractionType());
            if (downloadListener != null) {
                String fileName = slot.codeId + ".apk";
                downloadListener.onDownloadActive(0, 0, fileName, slot.codeId);
                downloadListener.onDownloadFinished(0, fileName, slot.codeId);
            }
        });
    }

    public void setExpressInteractionListener(ExpressObInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTObAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public int getInteractionType() {
        // Always 4 here; the SDK gives each ad's own type.
        return 4;
    }

    public void render() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public void showInteractionExpressOb(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof ObInteractionListener) {
                ((ObInteractionListener) listener).onObDismiss();
            }
        });
        dialog.show();
        listener.onObShow(view, getInteractionType());
    }
}
