/*
 * Unlike BaseBean, code here is an int. All three fields stay null or 0 until a subclass's
 * fromString sets them from the parsed text.
 */
package com.obberel.kdyapp.base;

/**
 * MQTT 应答报文的公共部分；子类的 fromString() 解析以 "|" 分隔的报文。
 */
public abstract class BaseResMQTTBean {
    private String serialId;
    private int code;
    private String msg;

    public abstract boolean fromString(String data);

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
