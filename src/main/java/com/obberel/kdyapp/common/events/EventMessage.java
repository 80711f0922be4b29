package com.obberel.kdyapp.common.events;

/**
 * EventBus payload: an event code from EventCode and optional data; receivers cast getData() to what the code carries.
 */
public class EventMessage<T> {

    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
