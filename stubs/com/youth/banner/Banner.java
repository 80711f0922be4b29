// Stand-in for youth Banner's com.youth.banner.Banner (banner 1.4.x), an image carousel view.
// Why: the library is not served by any registry here; only the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one ImageView per image, filled by the app's ImageLoader, and shows one at a time. While
 * auto play runs it turns to the next image every delay. A tap calls OnBannerListener with the
 * shown position.
 */
public class Banner extends FrameLayout {
    private final List<Object> mImageUrls = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private int mCurrent;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                show((mCurrent + 1) % getChildCount());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Indicator style; this stand-in draws no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** Builds the image views for the current images and starts auto play. */
    public Banner start() {
        removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(v -> mListener.OnBannerClick(position));
            addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
        }
        show(0);
        startAutoPlay();
        return this;
    }

    /** Replaces the images and starts again from the first. */
    public void update(List<?> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        start();
    }

    public void startAutoPlay() {
        removeCallbacks(mTurn);
        if (mAutoPlay) {
            postDelayed(mTurn, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurn);
    }

    private void show(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }
}
