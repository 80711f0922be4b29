// Stand-in for youth Banner's com.youth.banner.listener.OnBannerListener (banner 1.4.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
