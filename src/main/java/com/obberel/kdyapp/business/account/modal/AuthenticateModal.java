package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.AuthenticatePresenter;

import java.io.File;

/**
 * Both calls return nothing; results go to the presenter passed in.
 */
public interface AuthenticateModal {
    void uploadFile(File file, final AuthenticatePresenter presenter);
    /**
     * Takes the three ID card pictures as strings, not as files like uploadFile.
     */
    void postmanAudit(String name,
                      String mobile,
                      String idCardPicFront,
                      String idCardPicBack,
                      String idCardPicHand,
                      final AuthenticatePresenter presenter);
}
