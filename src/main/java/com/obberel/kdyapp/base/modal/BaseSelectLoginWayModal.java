/*
 * Empty marker interface for the login-way model; it declares no methods.
 */
package com.obberel.kdyapp.base.modal;

public interface BaseSelectLoginWayModal {

}
