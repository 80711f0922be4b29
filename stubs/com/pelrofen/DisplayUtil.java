// Stand-in for the Pelrofen OCR SDK's com.pelrofen.DisplayUtil.
// Why: the SDK (a licensed native engine) is not served by any registry here; the app uses this helper.
package com.pelrofen;

import android.content.Context;

public class DisplayUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
