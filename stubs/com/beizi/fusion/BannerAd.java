// Stand-in for BeiZi's com.beizi.fusion.BannerAd.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** No ad server is reached: every load ends in onAdFailed (no ad), on the main thread. */
public class BannerAd {
    private final BannerAdListener mListener;
    private boolean mDestroyed;

    public BannerAd(Context context, String spaceId, BannerAdListener listener, long timeout) {
        mListener = listener;
    }

    public void loadAd(float widthDp, float heightDp, ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mListener.onAdFailed(NativeAd.ERROR_NO_AD);
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
