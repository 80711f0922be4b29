// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (rxpermissions 0.9.x/0.10.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.tbruyelle.rxpermissions2;

/** The answer to a permission request; for a combined request, granted means all were granted. */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
