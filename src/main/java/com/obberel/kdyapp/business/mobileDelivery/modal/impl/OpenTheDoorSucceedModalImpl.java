/*
 * Empty model implementation for the door-opened screen, adding nothing beyond BaseModal.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.mobileDelivery.modal.OpenTheDoorSucceedModal;

public class OpenTheDoorSucceedModalImpl extends BaseModal implements OpenTheDoorSucceedModal {

}
