/*
 * Concrete login-way model that adds nothing to BaseModal; BaseSelectLoginWayPresenterImpl creates
 * one in its constructor.
 */
package com.obberel.kdyapp.base.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.base.modal.BaseSelectLoginWayModal;

public class BaseSelectLoginWayModalImpl extends BaseModal
        implements BaseSelectLoginWayModal {
}
