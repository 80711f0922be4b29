// Stand-in for BeiZi's com.beizi.fusion.NativeAd.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** No ad server is reached: every load ends in onAdFailed (no ad), on the main thread. */
public class NativeAd {
    /** Failure code of this stand-in: no ad to show. */
    static final int ERROR_NO_AD = 1;
    private final NativeAdListener mListener;
    private boolean mDestroyed;

    public NativeAd(Context context, String spaceId, NativeAdListener listener, long timeout, int modelType) {
        mListener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mListener.onAdFailed(ERROR_NO_AD);
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        mDestroyed = true;
    }
}
