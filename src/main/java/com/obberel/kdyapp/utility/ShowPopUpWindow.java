/*
 * Builds popup windows from layout resources and places them relative to an anchor view: below it,
 * beside it, above it, centred, or at the bottom of the screen. Each building method first
 * dismisses the current popup, inflates the layout, keeps the new PopupWindow in the one static
 * field and shows it. Most then attach the given click listener to every listed child id and
 * return the inflated view so the caller can fill it. Because the window lives in a static field,
 * one popup at most is tracked across all callers, and dismissPopWindow closes whichever was shown
 * last.
 */
package com.obberel.kdyapp.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ShowPopUpWindow {
    /**
     * Shared instance; the popup field below is static too, so every caller shares one current
     * popup.
     */
    static private ShowPopUpWindow instance;
    // 创建一个PopuWidow对象
    static private PopupWindow popupWindow;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    synchronized static public ShowPopUpWindow instance() {

        if (instance == null) {
            instance = new ShowPopUpWindow();
        }

        return instance;
    }


    /**
     * @param resources  需要加监听的id
     * @param anchorView 显示在哪个控件下面
     */
    public View showPopUpWindow(Context context, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        // Closing the previous popup first keeps the static field pointing at the window on
        // screen; otherwise the old window would stay open with nothing left to dismiss it.
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout's root layout_* sizes are dropped and the
        // PopupWindow width and height below decide the size.
        View view = inflater.inflate(resource, null, false);

        // Full screen width and content height, giving a strip directly under the anchor.
        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        int[] viewSrc = new int[2];
        anchorView.getLocationOnScreen(viewSrc);
        //底部显示
        popupWindow.showAsDropDown(anchorView, 0, 0);
        // A null id array binds nothing, and ids not found in the layout are skipped, so callers
        // may list ids the layout lacks.
        if (resources != null) {
            for (int ix = 0; ix < resources.length; ix++) {
                View tempView = view.findViewById(resources[ix]);
                if (tempView == null) continue;
                tempView.setOnClickListener(onClickListener);
            }
        }
        return view;

    }
    /**
     * Same as showPopUpWindow except the width also wraps content, so the popup is only as wide as
     * its layout.
     */
    public View showPopUpWindow1(Context context, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);

        popupWindow = new PopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        int[] viewSrc = new int[2];
        anchorView.getLocationOnScreen(viewSrc);
        popupWindow.showAsDropDown(anchorView, 0, 0);
        if (resources != null) {
            for (int ix = 0; ix < resources.length; ix++) {
                View tempView = view.findViewById(resources[ix]);
                if (tempView == null) continue;
                tempView.setOnClickListener(onClickListener);
            }
        }
        return view;

    }
    /**
     * Covers the area below the anchor, with its height limited by the showAsDropDown helper of
     * this class on API 24 and up.
     */
    public View showPopUpWindow2(Context context, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);

        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );

        // Not focusable and not closed by outside touches, so keys such as Back go to the window
        // beneath. The popup stays until dismissPopWindow is called.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        int[] viewSrc = new int[2];
        anchorView.getLocationOnScreen(viewSrc);
        //底部显示
        showAsDropDown(anchorView);

        if (resources != null) {
            for (int ix = 0; ix < resources.length; ix++) {
                View tempView = view.findViewById(resources[ix]);
                if (tempView == null) continue;
                tempView.setOnClickListener(onClickListener);
            }
        }
        return view;

    }

    /**
     * 兼容24不识别 PopupWindow.showAsDropDown(this);
     */
    public void showAsDropDown(View anchor) {
        // Sets the height to the distance from the anchor's bottom edge to the screen bottom. For
        // example, a 1920 px display with the anchor's visible bottom at 300 gives a 1620 px
        // popup. popupWindow must already be built, as the callers in this class do before calling
        // it.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 模板
     */
    public View showPopUpWindowTopCommon(Context context, int resource, View anchorView) {
        // Full-screen popup dropped from the anchor, with no child ids to bind; the caller wires
        // up the returned view itself.
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);

        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView, 0, 0);
        return view;
    }

    /**
     * 左边 模板
     */
    public View showPopUpWindowLeft(Context context, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);

        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        int [] src = new int[2];
        anchorView.getLocationOnScreen(src);
        popupWindow.showAtLocation(anchorView,  Gravity.NO_GRAVITY, src[0] - popupWindow.getWidth(), src[1]);
        // resources is iterated without a null check, so this method needs a non-null array.
        for (int ix : resources) {
            View tempView = view.findViewById(ix);
            if (tempView == null) continue;
            tempView.setOnClickListener(onClickListener);
        }
        return view;
    }

    /**
     * 右边 模板
     */
    public View showPopUpWindowRigent(Context context, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);
        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        int [] st = new int[2];
        anchorView.getLocationOnScreen(st);
        // The top-left corner goes to the anchor's right edge at the anchor's top. For example, an
        // anchor at (100, 400) that is 80 px wide gives (180, 400).
        popupWindow.showAtLocation(anchorView,  Gravity.NO_GRAVITY, st[0] + anchorView.getWidth(), st[1]);
        for (int ix : resources) {
            View tempView = view.findViewById(ix);
            if (tempView == null) continue;
            tempView.setOnClickListener(onClickListener);
        }
        return view;
    }


    /**
     * The true constructor argument makes the popup focusable, and its size wraps the content.
     */
    public View showPopUpWindowTop(Context context, int resource, View anchorView, final int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null);
        // The window is held in the shared field. The final true argument
        // makes it focusable.
        popupWindow = new PopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Measured before showing because the position below needs the content's natural width and
        // height, which are zero until a measure pass.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int pp_width = view.getMeasuredWidth();   //得到PopupWindow显示内容的宽度
        int pp_height = view.getMeasuredHeight();  //得到PopupWindow显示内容的高度
        int[] location = new int[2];
        // Centres the popup over the anchor and puts its bottom on the anchor's top. With the
        // anchor at x=200, 100 px wide, and a popup 60 px wide: 200 + 50 − 30 = 220. With the
        // anchor top at 500 and the popup 120 px high: y = 380.
        anchorView.getLocationOnScreen(location);
        /**
         *  相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
         *  public void showAtLocation(View parent, int gravity, int x, int y)
         */
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + (anchorView.getWidth() / 2 - pp_width / 2), location[1] - pp_height);
        if (resources != null) {
            for (int ix : resources) {
                View tempView = view.findViewById(ix);
                if (tempView == null) continue;
                tempView.setOnClickListener(onClickListener);
            }
        }
        return view;
    }




    /**
     * touchable controls both closing on an outside touch and focus. The popup slides in with the
     * input-method animation, centred over the screen.
     */
    public View showPopupWindowGravityCenter(Context context, boolean touchable, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);

        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(touchable);
        // Overrides the focus given by the constructor's true argument, so a false touchable
        // leaves the popup unfocusable.
        popupWindow.setFocusable(touchable);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // ADJUST_RESIZE lets the content shrink when the keyboard opens, so input fields in the
        // popup stay visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        if (resources != null) {
            for (int ix = 0; ix < resources.length; ix++) {
                View tempView = view.findViewById(resources[ix]);
                if (tempView == null) continue;
                tempView.setOnClickListener(onClickListener);
            }
        }
        return view;
    }

    /**
     * Bottom-anchored variant that can always be closed by touching outside. ADJUST_PAN shifts the
     * window instead of resizing it when the keyboard opens.
     */
    public View showPopupWindowGravityBOTTOM(Context context, int resource, View anchorView, int[] resources, View.OnClickListener onClickListener) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);

        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        if (resources != null) {
            for (int ix = 0; ix < resources.length; ix++) {
                View tempView = view.findViewById(resources[ix]);
                if (tempView == null) continue;
                tempView.setOnClickListener(onClickListener);
            }
        }
        return view;
    }

    /**
     * Same as the full form with touchOtherAreaToDisappear set to true.
     */
    public View showPopWindow(final Activity context, final View anchorView, int resource, int[] resources, View.OnClickListener onClickListener) {

        return showPopWindow(context, anchorView, resource, resources, onClickListener, true);
    }

    /**
     * Fades the activity window to 0.7 opacity while the popup is open and restores it when the
     * popup closes.
     */
    public View showPopWindow(final Activity context, final View anchorView, int resource, int[] resources, View.OnClickListener onClickListener, boolean touchOtherAreaToDisappear) {
        dismissPopWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null, false);
        // When the flag is set, a tap on the root view or a Back press closes the popup. Children
        // with their own listeners keep their taps.
        if (touchOtherAreaToDisappear) {
            //点击屏幕之外的位置 PopupWindow消失
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopWindow();
                }
            });
//返回键关闭
            view.setFocusable(true);
            // Focusable in touch mode so the root can hold focus and receive the Back key through
            // the key listener.
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissPopWindow();

                        // Consuming Back keeps the activity from also handling it after the popup
                        // closes.
                        return true;
                    }
                    return false;
                }
            });
        }
        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The window attribute alpha makes the whole activity window 70% opaque behind the popup.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        // Runs whenever this popup is dismissed, including through dismissPopWindow, so the fade
        // never outlasts the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        // Keeps the soft keyboard hidden when the popup appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // No null check here, so resources must be a non-null array.
        for (int ix : resources) {
            View tempView = view.findViewById(ix);
            if (tempView == null) continue;
            tempView.setOnClickListener(onClickListener);
        }
        return view;
    }

    /**
     * Returns whether a popup was open. It clears the field, so a second call in a row returns
     * false and does nothing.
     */
    public boolean dismissPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }


}
