// Stand-in for BeiZi's com.beizi.fusion.NativeAd.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.content.Context;

/** No ad server is reached: see NoAd. */
public class NativeAd extends NoAd {
    private final NativeAdListener mListener;

    public NativeAd(Context context, String spaceId, NativeAdListener listener, long timeout, int modelType) {
        mListener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        failLater(mListener::onAdFailed);
    }

    public void resume() {
    }
}
