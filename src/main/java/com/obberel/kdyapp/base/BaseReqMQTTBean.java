package com.obberel.kdyapp.base;

/**
 * MQTT 请求报文的公共部分；子类的 toString() 生成以 "|" 分隔的报文，第一段是 serialId。
 */
public class BaseReqMQTTBean {
    private String serialId;

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
}
