/*
 * Returns today's date as text by passing the yyyy-MM-dd pattern to CommonUtils.now.
 */
package com.obberel.kdyapp.utility;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 当天日期，格式 yyyy-MM-dd
     */
    public static String getStringDate() {
        return CommonUtils.now("yyyy-MM-dd");
    }
}
