// Stand-in for BeiZi's com.beizi.fusion.InterstitialAd.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

/** No ad server is reached: see NoAd. */
public class InterstitialAd extends NoAd {
    private final InterstitialAdListener mListener;

    public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener, long timeout, int modelType) {
        mListener = listener;
    }

    /** The ad template version asked for; no ad is fetched here, so it changes nothing. */
    public void setAdVersion(int version) {
    }

    public void loadAd() {
        failLater(mListener::onAdFailed);
    }

    /** No ad is ever loaded here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows a loaded ad; with none loaded there is nothing to show. */
    public void showAd(Activity activity) {
    }
}
