// Stand-in for BeiZi's com.beizi.fusion.BannerAdListener.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdClick();

    void onAdFailed(int errorCode);
}
