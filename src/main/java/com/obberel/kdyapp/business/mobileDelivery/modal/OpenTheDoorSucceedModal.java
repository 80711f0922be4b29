/*
 * Empty model contract for the door-opened screen, declaring no operations.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal;

public interface OpenTheDoorSucceedModal {

}
