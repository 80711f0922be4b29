package com.obberel.kdyapp.base;

/**
 * 带 data 的接口返回：各接口的 data 类型由 T 指定。
 */
public class DataBean<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
