/*
 * Adds no behaviour to the push SDK's PushService; the app only subclasses it.
 */
package com.obberel.kdyapp.business.message.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
