// Stand-in for Bigkoo Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (4.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
