// Stand-in for Umeng push's com.umeng.message.IUmengRegisterCallback (answer to PushAgent.register).
// Why: the served Umeng push AAR works through native libraries that cannot load on the JVM.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
