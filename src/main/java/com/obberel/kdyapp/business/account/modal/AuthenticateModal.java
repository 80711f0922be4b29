/*
 * Model contract for courier authentication. One call uploads a file, and the other submits a
 * postman audit with company, city, worker id, network number and worker card URL; both take the
 * presenter that handles the reply.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.AuthenticatePresenter;

import java.io.File;

public interface AuthenticateModal {
    void uploadFile(File file, final AuthenticatePresenter presenter);
    void postmanAudit(String companyId,
                      String cityId,
                      String workerId,
                      String networkNo,
                      String workerCardUrl,
                      final AuthenticatePresenter response);
}
