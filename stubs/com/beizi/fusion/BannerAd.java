// Stand-in for BeiZi's com.beizi.fusion.BannerAd.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.content.Context;
import android.view.ViewGroup;

/** No ad server is reached: see NoAd. */
public class BannerAd extends NoAd {
    private final BannerAdListener mListener;

    public BannerAd(Context context, String spaceId, BannerAdListener listener, long timeout) {
        mListener = listener;
    }

    public void loadAd(float widthDp, float heightDp, ViewGroup container) {
        failLater(mListener::onAdFailed);
    }
}
