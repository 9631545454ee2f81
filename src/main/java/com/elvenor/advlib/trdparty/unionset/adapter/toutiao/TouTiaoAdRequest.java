/*
 * Turns an AdSlot into calls on one TTAdNative and relays each SDK callback to the matching
 * ITouTiaoAdRequest listener method. It neither wraps nor filters the results.
 */
package com.elvenor.advlib.trdparty.unionset.adapter.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.elvenor.advlib.core.AdSlot;
import com.elvenor.advlib.core.ITouTiaoAdRequest;

import java.util.List;

/**
 * Loads Toutiao feed and reward-video ads through the SDK's TTAdNative.
 */
public class TouTiaoAdRequest implements ITouTiaoAdRequest {

    private final TTAdNative mTTAdNative;

    public TouTiaoAdRequest(Context context) {
        // Each request object owns its own TTAdNative, built from the given context.
        mTTAdNative = new TTAdNative(context);
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, final AdLoadListener listener) {
        // Slot id, ad count, and expected width and height are passed in that order. No result is
        // returned here; everything arrives through the anonymous listener.
        mTTAdNative.loadFeedAd(adSlot.getDspSlotid(), adSlot.getAdCount(),
                adSlot.getExpectedPicWidth(), adSlot.getExpectedPicHeight(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTAd> ads) {
                        // The List<TTAd> goes on as Object; callers wrap each element in a
                        // TouTiaoAdModelWrapper.
                        listener.onAdLoad(ads);
                    }
                });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RdVideoAdListener listener) {
        // The reward-video call takes no ad count, so the slot's adCount has no effect here.
        mTTAdNative.loadRewardVideoAd(adSlot.getDspSlotid(),
                adSlot.getExpectedPicWidth(), adSlot.getExpectedPicHeight(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTAd ad) {
                        listener.onRdVideoAdLoad(ad);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // Fires separately from onRewardVideoAdLoad, so a listener may see both
                        // calls.
                        listener.onRdVideoCached();
                    }
                });
    }

    @Override
    public String getSDKVersion() {
        // Static in the SDK, so it does not depend on this request's TTAdNative.
        return TTAdNative.getSDKVersion();
    }
}
