/*
 * A plain SurfaceView with the two usual constructors and no sizing logic of its own; the one
 * taking attributes lets it be declared in XML layouts.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 相机预览控件, 扫描页用 getHolder() 把它交给相机做预览
 */
public class AutoFitTextureView extends SurfaceView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
