// Stand-in for the ttshell ad SDK (no registry serves it): fetches nothing, and answers each load at
// once on the calling thread, with an error when there is no app id or code id, else with an ad.
package com.ttshell.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.ttshell.sdk.api.model.TTObSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class TTObNative {
    private static final String[] ERRORS = {null, "no app id", "no code id"};
    private final Context context;
    private final String appId;

    public TTObNative(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public interface BannerObListener {
        void onError(int code, String message);

        void onBannerObLoad(TTBannerOb ad);
    }

    public interface NativeExpressObListener {
        void onError(int code, String message);

        void onNativeExpressObLoad(List<TTNativeExpressOb> ads);
    }

    public interface FullScreenVideoObListener {
        void onError(int code, String message);

        void onFullScreenVideoObLoad(TTFullScreenVideoOb ad);

        void onFullScreenVideoCached();
    }

    public void loadBannerOb(TTObSlot slot, BannerObListener listener) {
        if (failed(slot, listener::onError)) {
            return;
        }
        listener.onBannerObLoad(new TTBannerOb(context));
    }

    public void loadInteractionExpressOb(TTObSlot slot, NativeExpressObListener listener) {
        if (failed(slot, listener::onError)) {
            return;
        }
        List<TTNativeExpressOb> ads = new ArrayList<>();
        for (int i = 0; i < slot.obCount; i++) {
            ads.add(new TTNativeExpressOb(context, slot));
        }
        listener.onNativeExpressObLoad(ads);
    }

    public void loadFullScreenVideoOb(TTObSlot slot, FullScreenVideoObListener listener) {
        if (failed(slot, listener::onError)) {
            return;
        }
        Log.i("TTObSdk", "full-screen video " + slot.codeId + " orientation=" + slot.orientation);
        listener.onFullScreenVideoObLoad(new TTFullScreenVideoOb(context));
        listener.onFullScreenVideoCached();
    }

    /** Answers onError and true when there is no app id or the slot has no code id. */
    private boolean failed(TTObSlot slot, BiConsumer<Integer, String> onError) {
        int error = TextUtils.isEmpty(appId) ? 1 : TextUtils.isEmpty(slot.codeId) ? 2 : 0;
        if (error != 0) {
            onError.accept(error, ERRORS[error]);
        }
        return error != 0;
    }

    /** An ad's view: one solid colour with a word on it. */
    static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }
}
