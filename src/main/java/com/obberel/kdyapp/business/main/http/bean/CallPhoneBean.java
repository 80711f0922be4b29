/*
 * Pairs an Activity with an express number. Unlike the other beans here, it does not extend
 * BaseBean and holds only what the constructor or setters give it.
 */
package com.obberel.kdyapp.business.main.http.bean;

import android.app.Activity;

public class CallPhoneBean {
    private Activity self;
    String expressNumber;

    public CallPhoneBean(Activity self, String expressNumber) {
        this.self = self;
        this.expressNumber = expressNumber;
    }

    public Activity getSelf() {
        return self;
    }

    public void setSelf(Activity self) {
        this.self = self;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }
}
