package com.qq.e.ads.splash;

/**
 * Stand-in for the GDT SDK's splash ad.
 */
public class SplashAD {

    private final String ecpmLevel;

    public SplashAD(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
