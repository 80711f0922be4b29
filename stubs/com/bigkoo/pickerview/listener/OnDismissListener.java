// Stand-in for Bigkoo Android-PickerView's com.bigkoo.pickerview.listener.OnDismissListener (4.x).
// Why: the library is not served by any registry here; the app passes one as a lambda.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
