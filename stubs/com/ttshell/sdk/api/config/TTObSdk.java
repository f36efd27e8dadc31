// Stand-in for the ttshell ad SDK (no registry serves it): keeps the config of init and hands out
// loaders that answer from it. The ad manager is the initialised SDK itself.
package com.ttshell.sdk.api.config;

import android.content.Context;
import android.util.Log;

import com.ttshell.sdk.api.TTObNative;

public class TTObSdk {
    private static TTObSdk manager = new TTObSdk(new TTObConfig());
    private final TTObConfig config;

    private TTObSdk(TTObConfig config) {
        this.config = config;
    }

    public static void init(Context context, TTObConfig config) {
        manager = new TTObSdk(config);
        Log.i("TTObSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }

    public static TTObSdk getAdManager() {
        return manager;
    }

    public TTObNative createObNative(Context context) {
        return new TTObNative(context, config.appId);
    }
}
