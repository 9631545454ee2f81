/*
 * Loads feed and reward-video ads for an AdSlot and reports the SDK version. Results come back
 * through the two nested listener interfaces.
 */
package com.elvenor.advlib.core;

/**
 * 头条广告请求
 */
public interface ITouTiaoAdRequest {

    void loadFeedAd(AdSlot adSlot, AdLoadListener listener);

    void loadRewardVideoAd(AdSlot adSlot, RdVideoAdListener listener);

    String getSDKVersion();

    public interface AdLoadListener {

        void onError(int code, String msg);

        /**
         * Typed Object; TouTiaoAdRequest passes the SDK's List<TTAd> here unchanged.
         */
        void onAdLoad(Object ads);
    }

    public interface RdVideoAdListener {

        void onError(int code, String msg);

        void onRdVideoAdLoad(Object ad);

        /**
         * Reported apart from onRdVideoAdLoad, so a listener can tell "loaded" from "cached".
         */
        void onRdVideoCached();
    }
}
