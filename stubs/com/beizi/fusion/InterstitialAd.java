// Stand-in for BeiZi's com.beizi.fusion.InterstitialAd.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** No ad server is reached: every load ends in onAdFailed (no ad), on the main thread. */
public class InterstitialAd {
    private final InterstitialAdListener mListener;
    private boolean mDestroyed;

    public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener, long timeout, int modelType) {
        mListener = listener;
    }

    /** The ad template version asked for; no ad is fetched here, so it changes nothing. */
    public void setAdVersion(int version) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mListener.onAdFailed(NativeAd.ERROR_NO_AD);
            }
        });
    }

    /** No ad is ever loaded here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows a loaded ad; with none loaded there is nothing to show. */
    public void showAd(Activity activity) {
    }

    public void destroy() {
        mDestroyed = true;
    }
}
