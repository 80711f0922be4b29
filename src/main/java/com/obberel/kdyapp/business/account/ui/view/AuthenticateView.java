/*
 * Callbacks for an uploaded file's URL and a completed audit submission.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface AuthenticateView extends BaseView {
    void onUploadFileOk(String fileUrl);

    /*提交审核*/
    void onPostAuditOk();
}
