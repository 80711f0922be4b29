// Stand-in for the CMB pay SDK's cmbapi.CMBApiFactory.
// Why: the CMB SDK is not served by any registry here and pays through the bank's app.
package cmbapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The API opens the bank app by its pay link when one is installed; the bank app's answer comes
 * back in an intent carrying EXTRA_RESP_CODE / EXTRA_RESP_MSG, which handleIntent hands on.
 */
public class CMBApiFactory {
    private static final String EXTRA_RESP_CODE = "cmbapi.respCode";
    private static final String EXTRA_RESP_MSG = "cmbapi.respMsg";
    private static CMBApi sApi;

    public static CMBApi createCMBAPI(final Context context, String appId) {
        sApi = new CMBApi() {
            @Override
            public boolean isCMBAppInstalled() {
                Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("cmbmobilebank://"));
                return !context.getPackageManager().queryIntentActivities(open, 0).isEmpty();
            }

            @Override
            public void sendReq(CMBRequest request) {
                if (TextUtils.isEmpty(request.requestData) || TextUtils.isEmpty(request.CMBJumpAppUrl)) {
                    throw new IllegalArgumentException("CMBRequest needs requestData and CMBJumpAppUrl");
                }
                Uri uri = Uri.parse(request.CMBJumpAppUrl).buildUpon()
                        .appendQueryParameter("appid", appId)
                        .appendQueryParameter("method", request.method)
                        .appendQueryParameter("requestData", request.requestData).build();
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

            @Override
            public void handleIntent(Intent intent, CMBEventHandler handler) {
                if (intent != null && intent.hasExtra(EXTRA_RESP_CODE)) {
                    handler.onResp(new CMBResponse(intent.getIntExtra(EXTRA_RESP_CODE, 8),
                            intent.getStringExtra(EXTRA_RESP_MSG)));
                }
            }
        };
        return sApi;
    }

    public static CMBApi getCMBApi() {
        return sApi;
    }

    public static void destroyCMBAPI() {
        sApi = null;
    }
}
