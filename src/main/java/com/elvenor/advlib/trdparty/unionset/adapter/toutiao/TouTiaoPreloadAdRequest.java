/*
 * Preloads feed and reward-video ads through a request object that the constructor builds once.
 * Each load method builds an AdSlot from the preload parameters and forwards the outcome to
 * alterSuccessResult or alterFailResult. checkValid wraps a loaded model and returns true when any
 * of three rules matches: a download ad with download removal switched on, or a reward-video
 * awaken ad that is blocked by switch or type.
 */
package com.elvenor.advlib.trdparty.unionset.adapter.toutiao;

import com.elvenor.advlib.__remote__.utils.LogMan;
import com.elvenor.advlib.core.AdSlot;
import com.elvenor.advlib.core.ITouTiaoAdRequest;
import com.elvenor.advlib.core.ITouTiaoModelWrapper;
import com.elvenor.advlib.trdparty.unionset.adcache.PreloadRequestParams;
import com.elvenor.advlib.trdparty.unionset.common.AbsPreloadAdRequest;
import com.elvenor.advlib.trdparty.unionset.common.DspAdModelAdapter;
import com.elvenor.advlib.trdparty.unionset.network.BiddingConfig;

public class TouTiaoPreloadAdRequest extends AbsPreloadAdRequest {

    private static final String TAG = "TouTiaoPreloadAdRequest";

    /**
     * Created in the constructor from getContext(), so that context must already be usable while
     * the object is being built; getDspSDKVersion and both loaders depend on it.
     */
    private ITouTiaoAdRequest mTTAdNative;

    public TouTiaoPreloadAdRequest() {
        mTTAdNative = DspAdModelAdapter.generateTTRequest(getContext());
    }

    @Override
    protected void loadFeedAd(PreloadRequestParams param) {
        // Feed requests use the ad count from the parameters and a fixed expected image size of
        // 640x320.
        AdSlot ttAdSlot = new AdSlot.Builder()
                .setDspSlotid(param.getDspSlotid())
                .setAdCount(param.getAdCount())
                .setExpectedPicWidth(640).setExpectedPicHeight(320)
                .build();

        mTTAdNative.loadFeedAd(ttAdSlot, new ITouTiaoAdRequest.AdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                // Produces messages such as code 40001 and msg "x" giving "ErrorCode:40001
                // ErrorMsg:x". Unlike the reward path, the feed path does not log this message.
                String errorMsg = "ErrorCode:" + code + " ErrorMsg:" + msg;
                alterFailResult(errorMsg);
            }

            @Override
            public void onAdLoad(Object o) {
                alterSuccessResult(o);
            }
        });
    }

    @Override
    protected void loadRewardVideoAd(PreloadRequestParams param) {
        // Reward requests set no ad count and use a fixed expected size of 1080x1920.
        AdSlot ttAdSlot = new AdSlot.Builder()
                .setDspSlotid(param.getDspSlotid())
                .setExpectedPicWidth(1080).setExpectedPicHeight(1920)
                .build();

        mTTAdNative.loadRewardVideoAd(ttAdSlot, new ITouTiaoAdRequest.RdVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                String errorMsg = "ErrorCode:" + code + " ErrorMsg:" + msg;
                LogMan.e(TAG, errorMsg);
                alterFailResult(errorMsg);
            }

            @Override
            public void onRdVideoAdLoad(Object o) {
                LogMan.i(TAG, "rewardVideoAd video loaded");
                alterSuccessResult(o);
            }

            // Only logs; success was already reported in onRdVideoAdLoad, so the preload result
            // does not wait for the video to be cached.
            @Override
            public void onRdVideoCached() {
                LogMan.i(TAG, "rewardVideoAd video cached");
            }
        });
    }

    /**
     * Fixed income-source code for this ad source.
     */
    @Override
    protected int getIncomeSrc() {
        return 51;
    }

    @Override
    protected String getDspSDKVersion() {
        return mTTAdNative.getSDKVersion();
    }

    @Override
    protected String getAdSrc() {
        return "TOUTIAO";
    }

    /**
     * The rules are checked in order and the first one that matches returns true; an ad matching
     * none returns false.
     */
    @Override
    protected boolean checkValid(Object adModel) {
        // 是否是安装广告
        ITouTiaoModelWrapper adWrapper = DspAdModelAdapter.generateTTADWrapper(adModel);
        // All three conditions must hold: the global removal switch, the switch for the lowercased
        // source key "toutiao", and an interaction type of 2.
        if (BiddingConfig.getInstance().isRemoveDownloadAd()
                && BiddingConfig.getInstance().isRemoveDownloadOpen(getAdSrc().toLowerCase())
                && adWrapper.getInteractionType() == 2) {
            return true;
        }

        // 是否是头条唤醒落地页类型
        if (requestParams.getIsOn() == -1 && //屏蔽落地页开关
                requestParams.getPutType() == 2 && //激励视频
                !DspAdModelAdapter.isWhiteTTAwakenAd(adWrapper)) {//是否是白名单中的头条唤醒落地页
            return true;
        }

        //其余唤醒落地页屏蔽逻辑
        if ((requestParams.getPutType() == 2) //激励视频
                && DspAdModelAdapter.isTTAwakenAd(adWrapper)) {
            return true;
        }

        return false;
    }
}
