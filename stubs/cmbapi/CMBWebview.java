// Stand-in for the CMB pay SDK's cmbapi.CMBWebview (the bank's H5 pay page).
// Why: the CMB SDK is not served and its page is on the bank's server, which is not reached.
package cmbapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Says that the pay page cannot be opened. No payment is made, so the answer is 8 (cancelled)
 * unless a test set another one.
 */
public class CMBWebview extends FrameLayout {
    private static volatile Integer sTestRespCode;
    private CMBResponse mResponse = new CMBResponse(8, "取消支付");

    public CMBWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("招商银行支付页面无法打开");
        addView(text);
    }

    /** For tests only: the page closes with this code after sendRequest; null: it stays open. */
    public static void setRespCodeForTest(Integer respCode) {
        sTestRespCode = respCode;
    }

    /** Opens the pay page for the request; throws IllegalArgumentException for an incomplete one. */
    public void sendRequest(CMBRequest request, final CMBWebViewListener listener) {
        if (TextUtils.isEmpty(request.CMBH5Url) || TextUtils.isEmpty(request.requestData)) {
            throw new IllegalArgumentException("CMBRequest needs CMBH5Url and requestData");
        }
        final Integer code = sTestRespCode;
        if (code != null) {
            post(() -> {
                mResponse = new CMBResponse(code, code == 0 ? "支付成功" : "支付失败");
                listener.onClosed(code, "");
            });
        }
    }

    /** The page's answer so far: 8 (cancelled) until it closed with another. */
    public CMBResponse getCMBResponse() {
        return mResponse;
    }
}
