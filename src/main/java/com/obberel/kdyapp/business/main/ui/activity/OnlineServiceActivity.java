/*
 * Opens a Sobot customer-service chat as soon as it is created, passing an Information with an app
 * key and one custom parameter. It sets no layout of its own and only hands off to SobotApi.
 */
package com.obberel.kdyapp.business.main.ui.activity;

import android.os.Bundle;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线客服Activity
 */
public class OnlineServiceActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information info = new Information();
        // 智齿客服 AppKey
        info.setApp_key("YOUR_SOBOT_APP_KEY");
        //设置查询资料的参数
        Map<String, String> customInfo = new HashMap<>();
        //客户自定义字段
        customInfo.put("资料", "aaaaa");
        info.setParams(customInfo);
        SobotApi.startSobotChat(this, info);
    }

}
