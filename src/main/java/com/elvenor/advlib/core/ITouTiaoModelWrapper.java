/*
 * Declares what an ad-model wrapper offers on top of its app info: access to its view, checks for
 * its ad kind, listener setters, view registration, show calls, deep link and extra info, and
 * download-status binding. The nested interfaces are the callbacks that such a wrapper reports
 * events through. Each listener reaches the wrapper in one of two ways: through its setter, or as
 * an argument to registerViewForInteraction or bindDownloadListener.
 */
package com.elvenor.advlib.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface ITouTiaoModelWrapper extends IDspAppInfoWrapper {

    View getADView();

    boolean canHandleAd();

    boolean isRewardVideo();

    void setRewardADInteractionListener(RewardADInteractionListener rewardADInteractionListener);

    void setExpressInteractionListener(ExpressInteractionListener interactionListener);

    boolean isSmartVideo();

    void setNotAllowSdkCountdown();

    void setSplashInteractionListener(SplashInteractionListener splashInteractionListener);

    void setVideoADListener(VideoADListener videoADListener);

    boolean isNative();

    boolean isFeed();

    boolean isSplash();

    boolean isInteraction();

    /**
     * The ad container and the list of click views must not be null, while the creative-view list
     * may be null; clicks on the two lists are told apart by ADInteractionListener.onClicked and
     * onCreativeClick.
     */
    void registerViewForInteraction(@NonNull ViewGroup view, @NonNull List<View> clickView, @Nullable List<View> creativeView, ITouTiaoModelWrapper.ADInteractionListener adInteractionListener);

    void destroyActivity();

    void showRewardVideo(Activity activity);

    void showInteractionExpress(@NonNull Activity activity);

    Map<String, Object> getMediaExtraInfo();

    String getDeepLink();

    /**
     * Implementations report the app's current download or install state through the given
     * listener; it must not be null.
     */
    void bindDownloadListener(@NonNull AppDownloadListener appDownloadListener);

    public interface ADInteractionListener {

        /**
         * 广告展示
         */
        void onShow(Object adModel);

        /**
         * 广告点击
         */
        void onClicked(View view, Object adModel);

        /**
         * 广告创意点击
         */
        void onCreativeClick(View view, Object adModel);
    }

    /**
     * Callers should not rely on every argument being filled: GDTAdModelWrapper passes an empty
     * file name and zero byte counts, and only its active-download callback carries a real
     * progress value.
     */
    public interface AppDownloadListener {
        /**
         * 应用下载进度
         *
         * @param progress      下载进度
         * @param fileName      下载文件名称
         * @param appName       应用名称
         */
        void onDownloadActive(long progress, String fileName, String appName);

        /**
         * 下载暂停
         *
         * @param currBytes     当前已下载字节数
         * @param totalBytes    下载总字节数
         * @param fileName      下载文件名称
         * @param appName       应用名称
         */
        void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName);

        /**
         * 下载失败
         */
        void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName);

        /**
         * 下载完成
         *
         * @param totalBytes    下载总字节数
         * @param fileName      下载文件名称
         * @param appName       应用名称
         */
        void onDownloadFinished(long totalBytes, String fileName, String appName);

        /**
         * 安装完成
         *  @param fileName   下载文件名称
         * @param appName   应用名称
         */
        void onInstalled(String fileName, String appName);

        /**
         * Called when there is no download activity to report; GDTAdModelWrapper sends it for app
         * statuses 0, 2 and 64.
         */
        void onIdle();
    }

    public interface ExpressInteractionListener {

        /**
         * 模板Banner渲染失败
         */
        void onRenderFail(View view, String msg, int code);

        /**
         * 模板Banner渲染成功
         */
        void onRenderSuccess(View view, float width, float height);

        /**
         * banner展现
         */
        void onShow(View view, int type);

        /**
         * banner点击
         */
        void onClicked(View view, int type);

        void onDismiss();
    }

    public interface RewardADInteractionListener {

        void onADShow();

        void onADVideoBarClick();

        void onADClose();

        void onVideoComplete();

        void onVideoError();

        /**
         * Carries both the reward outcome and an error code and message, so one call reports
         * either a granted reward or the reason it was not verified.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public interface SplashInteractionListener {

        /**
         * 广告展示
         */
        void onShow(View view, int type);

        /**
         * 广告点击
         */
        void onClicked(View view, int type);

        /**
         * 开屏广告结束
         */
        void onTimeOver();

        /**
         * 跳过
         */
        void onSkip();
    }

    public interface VideoADListener {

        void onVideoLoad(Object ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoADComplete(Object ad);

        void onVideoADPaused(Object ad);

        void onVideoADStartPlay(Object ad);

        void onVideoADContinuePlay(Object ad);

        /**
         * Progress is given as a current value and a total, not as a ready percentage.
         */
        void onProgressUpdate(long curr, long total);
    }

}
