// Stand-in for GeTui's com.igexin.sdk.message.GTCmdMessage (the answer to an SDK command).
// Why: the GeTui SDK is not served by any registry here; the app reads none of its members.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
