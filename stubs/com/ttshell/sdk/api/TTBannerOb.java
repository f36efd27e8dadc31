// Stand-in for the ttshell ad SDK (no registry serves it): a banner whose view is a placeholder.
package com.ttshell.sdk.api;

import android.content.Context;
import android.view.View;

public class TTBannerOb {
    private final View view;

    TTBannerOb(Context context) {
        view = TTObNative.placeholder(context, "AD", 0xFF1565C0);
    }

    public View getBannerView() {
        return view;
    }
}
