package com.obberel.kdyapp.business.express.modal;

/**
 * @describe : 查看监控结果
 */
public interface ViewMonitorResultFragmentModal {

}
