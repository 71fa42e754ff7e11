/*
 * Supplies fixed SDK version strings, one bare and one carrying the SDK type.
 */
package com.baidu.mapapi.a.a;

/**
 * 地图Sdk版本信息类
 */
public class b {

    public static String a() {
        return "3_6_0";
    }

    /**
     * 获取Sdk类型及版本号
     * 
     * @return  Sdk类型及版本号
     */
    public static String b() {
        String type = "BaiduMapSDK";
        String version = "v3_6_0";
        // Joins type, the word util and the v-prefixed version with underscores; a() gives the
        // version without that prefix.
        String sdkName = type + "_" + "util" + "_" + version;
        return sdkName;
    }
}
