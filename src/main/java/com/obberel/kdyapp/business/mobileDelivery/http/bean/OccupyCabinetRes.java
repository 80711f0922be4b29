/*
 * Decodes a reply laid out as serialId|code|userName|timestamp|cabinetVersionNumber, or
 * serialId|code|msg when the code is not OK. fromString fills fields left to right and returns
 * false when the line has under three fields or a number fails to parse.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseResMQTTBean;
import com.obberel.kdyapp.utility.ResponseDefine;

public class OccupyCabinetRes extends BaseResMQTTBean {
    private String userName;
    /**
     * Stays 0 when the reply carries no timestamp field.
     */
    private long cabinetTimestamp;
    private String cabinetVersionNumber;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCabinetTimestamp() {
        return cabinetTimestamp;
    }

    public void setCabinetTimestamp(long cabinetTimestamp) {
        this.cabinetTimestamp = cabinetTimestamp;
    }

    public String getCabinetVersionNumber() {
        return cabinetVersionNumber;
    }

    public void setCabinetVersionNumber(String cabinetVersionNumber) {
        this.cabinetVersionNumber = cabinetVersionNumber;
    }

    @Override
    public boolean fromString(String data) {
        String[] arry = data.split("\\|");
        ///serialId|code|userName|timestamp|cabinetVersionNumber
        if (arry.length < 3) {
            return false;
        }
        int index = 0;
        setSerialId(arry[index++]);
        try {
            setCode(Integer.parseInt(arry[index++]));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // On a non-OK code the third field is the message; the length check above guarantees it
        // exists.
        if (getCode() != ResponseDefine.RESPONSE_OK) {
            setMsg(arry[index++]);
        } else {
            setUserName(arry[index++]);
            // Example: "s1|<OK>|u1", where <OK> is ResponseDefine.RESPONSE_OK, sets userName u1
            // and leaves the timestamp 0 and the version null; a non-numeric timestamp returns
            // false with userName already set.
            try {
                if (arry.length > index) {
                    setCabinetTimestamp(Long.parseLong(arry[index++]));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (arry.length > index) {
                setCabinetVersionNumber(arry[index++]);
            }
        }
        return true;
    }
}
