/*
 * Holds one express item: its site, number, receiver phone, cell group, times, charges, timeout
 * and renewal flags, and the state of any monitoring order on it. Every field is private and is
 * reached only through a plain getter and setter, with no checks and no derived values, so callers
 * decide what each string means. The defaults matter: the int flags start at 0, the
 * renewal-in-progress flag starts at false, and monitorStatus starts at -1.
 */
package com.obberel.kdyapp.business.express.http.entity;

public class ExpressEntity {
    private String siteId;
    private String expressId;
    private String expressNumber;
    private String siteName;
    private String siteAddress;
    private String receiveTel;
    private String cellGroup;
    private String takeTime;
    private String storeTime;
    private String timeoutType;
    private String payTypeDesc;
    /**
     * Amounts, times and type codes are kept as strings exactly as set. Parse them where they are
     * used, and expect null when a value was never set.
     */
    private String storeAmount;
    private String chargeType;//计费类型
    private String amount;
    private String appExpStatus;
    private String strandedTime;
    private int isShowRenewReStore;//0否  1 时件重回站支持续费，其它情况时件支持退件
    private int isRenewExp;//快递是否支持续费 0否 1是 默认0
    /**
     * This is a boolean, unlike the int flags above. Its accessors are isRenewReStoreing and
     * setRenewReStoreing.
     */
    private boolean isRenewReStoreing = false;//正在续费重回站
    /**
     * Because this is a string, compare it with the text "0" or "1" rather than with numbers.
     */
    private String userTimeoutSwitch;//是否开启超时分组(0是关闭，1是开启)

    //监包Id
    private String monitorRequestId;
    //监包单当前状态:  1 监包中  2暂停中  3监包完成
    private int monitorStatus = -1;
    //监包单当前状态描述
    private String monitorStatusDesc;

    /**
     * Like the monitoring fields above, this starts null and is only filled through its setter.
     */
    private String siteManagerTel;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getCellGroup() {
        return cellGroup;
    }

    public void setCellGroup(String cellGroup) {
        this.cellGroup = cellGroup;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppExpStatus() {
        return appExpStatus;
    }

    public void setAppExpStatus(String appExpStatus) {
        this.appExpStatus = appExpStatus;
    }

    /**
     * Returns 0 when the value was never set, which matches the "no" case in the field's note.
     */
    public int getIsShowRenewReStore() {
        return isShowRenewReStore;
    }

    public void setIsShowRenewReStore(int isShowRenewReStore) {
        this.isShowRenewReStore = isShowRenewReStore;
    }

    public String getStoreAmount() {
        return storeAmount;
    }

    public void setStoreAmount(String storeAmount) {
        this.storeAmount = storeAmount;
    }

    public String getStrandedTime() {
        return strandedTime;
    }

    public void setStrandedTime(String strandedTime) {
        this.strandedTime = strandedTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getTimeoutType() {
        return timeoutType;
    }

    public void setTimeoutType(String timeoutType) {
        this.timeoutType = timeoutType;
    }

    public boolean isRenewReStoreing() {
        return isRenewReStoreing;
    }

    /**
     * The parameter name differs from the field, so the field is assigned by its bare name without
     * this.
     */
    public void setRenewReStoreing(boolean renewReStoreing) {
        isRenewReStoreing = renewReStoreing;
    }

    public int getIsRenewExp() {
        return isRenewExp;
    }

    public void setIsRenewExp(int isRenewExp) {
        this.isRenewExp = isRenewExp;
    }

    public String getUserTimeoutSwitch() {
        return userTimeoutSwitch;
    }

    public void setUserTimeoutSwitch(String userTimeoutSwitch) {
        this.userTimeoutSwitch = userTimeoutSwitch;
    }

    public String getMonitorRequestId() {
        return monitorRequestId;
    }

    public void setMonitorRequestId(String monitorRequestId) {
        this.monitorRequestId = monitorRequestId;
    }

    /**
     * Returns -1 until a status is set. That is none of the documented states 1, 2 or 3, so a
     * check against those values treats an item without a monitoring order as not monitored.
     */
    public int getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(int monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public String getMonitorStatusDesc() {
        return monitorStatusDesc;
    }

    public void setMonitorStatusDesc(String monitorStatusDesc) {
        this.monitorStatusDesc = monitorStatusDesc;
    }

    public String getSiteManagerTel() {
        return siteManagerTel;
    }

    public void setSiteManagerTel(String siteManagerTel) {
        this.siteManagerTel = siteManagerTel;
    }
}
