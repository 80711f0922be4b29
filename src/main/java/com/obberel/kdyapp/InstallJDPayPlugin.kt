/*
 * Connects Flutter to the JD Pay SDK. Attaching registers a "jdPay" channel whose handler passes a
 * "jdPayAuthor" call's JSON order string to jdPay, which starts authorization on the held
 * activity. Detaching removes the handler, so onAttachedToEngine must have run first.
 */
package com.obberel.kdyapp

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import com.jdpaysdk.author.JDPayAuthor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONException
import org.json.JSONObject

class InstallJDPayPlugin(
    @param:SuppressLint("StaticFieldLeak") var mActivity: Activity) : FlutterPlugin {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = binding.binaryMessenger
        setupMethodChannel(binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        tearDownChannel()
    }

    private fun setupMethodChannel(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, "jdPay")
        // Any method name other than "jdPayAuthor" is answered with notImplemented.
        channel!!.setMethodCallHandler { methodCall: MethodCall, result: MethodChannel.Result ->
            if ("jdPayAuthor" == methodCall.method) {
                val payOrderInfo = methodCall.argument<String>("payOrderInfo")!!
                if (!TextUtils.isEmpty(payOrderInfo)) {
                    jdPay(mActivity, payOrderInfo)
                } else {
                    // An empty payOrderInfo shows the failure toast instead of calling jdPay.
                    Toast.makeText(mActivity, "支付失败，请检查是否安装京东APP", Toast.LENGTH_SHORT).show()
                }
            } else {
                result.notImplemented()
            }
        }
    }

    private fun tearDownChannel() {
        // Clearing the handler stops the messenger routing further calls to this plugin.
        channel!!.setMethodCallHandler(null)
        channel = null
    }

    fun jdPay(activity: Activity?, payOrderInfo: String?) {
        // Null or empty order info returns silently, with no toast.
        if (TextUtils.isEmpty(payOrderInfo)) {
            return
        }
        try {
            // Invalid JSON, or a missing orderId, merchant, appId or singData key, throws
            // JSONException here or in getString.
            val `object` = JSONObject(payOrderInfo)
            val jdPayAuthor = JDPayAuthor()
            jdPayAuthor.author(
                activity,
                `object`.getString("orderId"), //订单号
                `object`.getString("merchant"),  //商户号
                `object`.getString("appId"), //商户应用ID
                `object`.getString("singData"), //App签名
                ""
            )
        } catch (e: JSONException) {
            Toast.makeText(activity, "支付失败，请检查是否安装京东APP", Toast.LENGTH_SHORT).show()
            // After the toast the error is rethrown unchecked, so it leaves the channel handler.
            throw RuntimeException(e)
        }
    }
}
