/*
 * Binds ViewMonitorResultFragmentModal to BaseModal and adds no request methods or state.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.modal.ViewMonitorResultFragmentModal;

public class ViewMonitorResultFragmentModalImpl extends BaseModal implements ViewMonitorResultFragmentModal {
}
