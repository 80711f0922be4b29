package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseResMQTTBean;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * Parses "serialId|storageTag|code|[msg]" with the same rules as ConfirmCancelScanExpressRes.
 */
public class ScanExpressGetCloseTheDoorRes extends BaseResMQTTBean {
    private String storageTag;

    public String getStorageTag() {
        return storageTag;
    }

    public void setStorageTag(String storageTag) {
        this.storageTag = storageTag;
    }

    @Override
    public boolean fromString(String data) {
        String[] arry = data.split("\\|");
        ////serialId|storageTag|code|[msg]
        if (arry.length < 3) {
            return false;
        }
        int index = 0;
        setSerialId(arry[index++]);
        setStorageTag(arry[index++]);
        try {
            setCode(Integer.parseInt(arry[index++]));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // msg is optional even on failure; "3|B2|4" is accepted with msg unset.
        if (getCode() != ResponseDefine.RESPONSE_OK) {
            if (arry.length > index) {
                setMsg(arry[index++]);
            }
        }
        return true;
    }
}
