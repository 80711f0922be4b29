/*
 * Subclasses the payment library's CMB result screen and adds nothing.
 */
package com.obberel.kdyapp.cmbapi.activity;

import com.fuiou.pay.lib.bank.activity.payresult.CmbPayResultActivity;

public class CMBPayResultActivity extends CmbPayResultActivity {
}
