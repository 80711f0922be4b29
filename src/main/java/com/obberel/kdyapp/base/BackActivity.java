package com.obberel.kdyapp.base;

/**
 * 带返回按钮(button_navigator_back)的界面，返回按钮由 BackActivity_ViewBinding 绑定。
 */
public abstract class BackActivity extends BaseActivity {
}
