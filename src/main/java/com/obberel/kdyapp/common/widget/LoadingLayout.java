/*
 * Lays a state panel (progress bar and tip text) over the page content, which is held as the other
 * children of this FrameLayout. setStatus is the single switch: it shows the content only in
 * SUCCESS and otherwise shows the panel with a tip chosen by status. A tap on the panel in ERROR
 * moves to LOADING and calls the reload listener. The caller must then call setStatus again when
 * its reload ends.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;

/**
 * 加载状态控件: 0 成功, 1 无数据, 2 加载失败, 4 加载中.
 * 失败时点击可重新加载; 成功时隐藏状态提示, 并显示写在本控件里的内容.
 */
public class LoadingLayout extends FrameLayout {
    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int LOADING = 4;

    private View mLayoutState;
    private View mProgressBar;
    private TextView mTextTips;
    private String mErrorText = "加载失败，请点击重试";
    /**
     * Starts as SUCCESS, but the panel's first visibility comes from the inflated layout until
     * setStatus is called.
     */
    private int mStatus = SUCCESS;
    private OnReloadListener mOnReloadListener = null;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_loading, this);
        mLayoutState = findViewById(R.id.layout_loading_state);
        mProgressBar = findViewById(R.id.progress_bar_loading);
        mTextTips = findViewById(R.id.text_view_loading_tips);
        mLayoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有失败状态才能重新加载
                if (mStatus == ERROR && mOnReloadListener != null) {
                    // Switching to LOADING first means further taps are ignored until the caller
                    // sets ERROR again.
                    setStatus(LOADING);
                    mOnReloadListener.onReload(v);
                }
            }
        });
    }

    public void setStatus(int status) {
        mStatus = status;
        // 本控件里的其他子控件为页面内容, 只在成功时显示
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The state panel is skipped so that it is not hidden along with the content.
            if (child != mLayoutState) {
                child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
        if (status == SUCCESS) {
            mLayoutState.setVisibility(GONE);
            return;
        }
        mLayoutState.setVisibility(VISIBLE);
        // Any value other than 0, 1 and 2 reaches the last branch and shows the loading text, but
        // the spinner appears only for 4.
        mProgressBar.setVisibility(status == LOADING ? VISIBLE : GONE);
        if (status == EMPTY) {
            mTextTips.setText("暂无数据");
        } else if (status == ERROR) {
            mTextTips.setText(mErrorText);
        } else {
            mTextTips.setText("加载中...");
        }
    }

    /**
     * 设置失败提示, 并切换到失败状态
     */
    public void setErrorText(String errorText) {
        mErrorText = errorText;
        setStatus(ERROR);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.mOnReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
