// Part of the stand-in for BeiZi's ad classes (BannerAd, InterstitialAd, NativeAd); not a BeiZi class.
// Why: the BeiZi ad SDK is not served by any registry here and its ads come from ad servers.
package com.beizi.fusion;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

/** No ad server is reached: every load ends in onAdFailed (no ad), on the main thread, unless destroyed. */
abstract class NoAd {
    /** Failure code of this stand-in: no ad to show. */
    static final int ERROR_NO_AD = 1;
    private boolean mDestroyed;

    void failLater(IntConsumer onAdFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                onAdFailed.accept(ERROR_NO_AD);
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
