// Stand-in for GeTui's com.igexin.sdk.message.GTCmdMessage (the answer to an SDK command).
// Why: the GeTui SDK is not served by any registry here; the app reads none of its members.
package com.igexin.sdk.message;

/** No command is sent to the SDK here, so none is answered; the app's callback takes the type. */
public class GTCmdMessage {
}
