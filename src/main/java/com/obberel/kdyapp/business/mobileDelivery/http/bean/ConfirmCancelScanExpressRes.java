/*
 * Parses a pipe-delimited reply, serialId|storageTag|code|[msg], into this bean and reports
 * through the boolean whether it could.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseResMQTTBean;
import com.obberel.kdyapp.utility.ResponseDefine;

public class ConfirmCancelScanExpressRes extends BaseResMQTTBean {
    private String storageTag;

    public String getStorageTag() {
        return storageTag;
    }

    public void setStorageTag(String storageTag) {
        this.storageTag = storageTag;
    }

    @Override
    public boolean fromString(String data) {
        // split drops trailing empty fields, so a reply ending in an empty msg still passes the
        // length check and simply leaves msg unset.
        String[] arry = data.split("\\|");
        ////serialId|storageTag|code|[msg]
        if (arry.length < 3) {
            return false;
        }
        int index = 0;
        setSerialId(arry[index++]);
        setStorageTag(arry[index++]);
        try {
            // A non-numeric code returns false, though serialId and storageTag have already been
            // filled from this line.
            setCode(Integer.parseInt(arry[index++]));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (getCode() != ResponseDefine.RESPONSE_OK) {
            if (arry.length > index) {
                setMsg(arry[index++]);
            }
        }
        return true;
    }
}
