/*
 * Debounces by key: returns check() of the OneClick whose name matches, adding one to the shared
 * LimitQueue first if none does.
 */
package com.obberel.kdyapp.utility;

public class AntiShake {
    //数组放置防抖对象
    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    public static boolean check(Object obj) {
        String methodName;
        if (obj == null) {
            // A null obj keys the entry by the method name at stack frame 2.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = obj.toString();
        }
        for (OneClick oneClick : queue.getArrayList()) {
            if (oneClick.getMethodName().equals(methodName)) {
                return oneClick.check();
            }
        }
        OneClick oneClick = new OneClick(methodName);
        queue.offer(oneClick);
        return oneClick.check();
    }
}
