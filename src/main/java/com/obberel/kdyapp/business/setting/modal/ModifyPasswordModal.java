package com.obberel.kdyapp.business.setting.modal;

import com.obberel.kdyapp.business.setting.presenter.ModifyPasswordPresenter;

//修改密码接口
public interface ModifyPasswordModal {

    //更新密码
    void modifyPassword(String loginName, String newPassword, String verifyCode, ModifyPasswordPresenter presenter);

    //获取短信验证码
    void sendVerifyCode(String loginName, String imageCodeId, String imageCode, ModifyPasswordPresenter presenter);

    //获取图形验证码
    void getImageCheckCode(ModifyPasswordPresenter presenter);

    //刷新图形验证码
    void refreshCheckCodeImage(ModifyPasswordPresenter presenter);
}
