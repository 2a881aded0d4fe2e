package com.drarivia.yz365.utils;

/**
 * 是否为鸿蒙系统(系统类com.huawei.system.BuildEx报告"harmony")
 */
public class HarmonyOsChecker {
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx));
        } catch (Throwable e) {
            return false;
        }
    }
}
