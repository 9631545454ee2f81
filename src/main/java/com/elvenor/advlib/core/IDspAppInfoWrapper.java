package com.elvenor.advlib.core;

/**
 * 下载类广告的应用信息
 */
public interface IDspAppInfoWrapper extends IDspAdModelWrapper {

    /**
     * 应用图标地址
     */
    String getAppIconUrl();
    /**
     * 应用名称
     */
    String getAppName();
    /**
     * 包名
     */
    String getAppPackageName();
    /**
     * 版本名
     */
    String getAppVersion();
}
