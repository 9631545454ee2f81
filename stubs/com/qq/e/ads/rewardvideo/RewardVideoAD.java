package com.qq.e.ads.rewardvideo;

/**
 * Stand-in for the GDT SDK's reward video ad.
 */
public class RewardVideoAD {

    private final int ecpm;
    private final String ecpmLevel;

    public RewardVideoAD(int ecpm, String ecpmLevel) {
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
