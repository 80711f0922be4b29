// Stand-in for Umeng push's com.umeng.message.IUmengCallback (answer to PushAgent.enable/disable).
// Why: the served Umeng push AAR works through native libraries that cannot load on the JVM.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
