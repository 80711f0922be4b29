/*
 * Status part that every response bean inherits. code is kept as a String, so success is a text
 * match with "0", not a numeric test.
 */
package com.obberel.kdyapp.base;

/**
 * 接口返回的公共部分：code 为 "0" 表示成功，msg 为提示信息；各接口的 data 由子类声明。
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
