/*
 * An immutable set of one preload request's values. AbsPreloadAdRequest.preload reads putType to
 * choose between reward-video and feed loading.
 */
package com.elvenor.advlib.trdparty.unionset.adcache;

/**
 * 预加载请求参数
 */
public class PreloadRequestParams {

    private final String dspSlotid;
    /**
     * Passed on to the subclass loader without any check here.
     */
    private final int adCount;
    // 投放类型：2 激励视频，其余为信息流
    private final int putType;
    // 落地页开关：-1 屏蔽落地页
    private final int isOn;

    public PreloadRequestParams(String dspSlotid, int adCount, int putType, int isOn) {
        this.dspSlotid = dspSlotid;
        this.adCount = adCount;
        this.putType = putType;
        this.isOn = isOn;
    }

    public String getDspSlotid() {
        return dspSlotid;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getPutType() {
        return putType;
    }

    public int getIsOn() {
        return isOn;
    }
}
