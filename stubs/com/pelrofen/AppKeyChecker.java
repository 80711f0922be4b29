// Stand-in for the Pelrofen OCR SDK's licence-key checker com.pelrofen.AppKeyChecker.
// Why: the SDK is licensed and not served; no key is made here and none is accepted.
package com.pelrofen;

public class AppKeyChecker {
    /** The expiry date a valid key carries; no key is valid here, so there is none (""). */
    public static String getExpireDate(String appKey) {
        return "";
    }
}
