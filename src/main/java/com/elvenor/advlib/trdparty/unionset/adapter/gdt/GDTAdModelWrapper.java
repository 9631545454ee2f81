/*
 * Wraps a single ad object of any type and answers IDspAppInfoWrapper queries from it. Each getter
 * tests the object against NativeUnifiedADData, RewardVideoAD or SplashAD and reads from whichever
 * one matches. Any other type, or null, yields a default of 0, "" or null. App name, package and
 * version are read by reflection through nested fields, and any failure there is swallowed.
 * bindDownloadListener translates the native ad's app status into AppDownloadListener callbacks,
 * which it posts to the main thread.
 */
package com.elvenor.advlib.trdparty.unionset.adapter.gdt;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.elvenor.advlib.__remote__.core.proto.utils.StringUtils;
import com.elvenor.advlib.__remote__.framework.DownloadManUtils.util.HandlerUtil;
import com.elvenor.advlib.__remote__.utils.LogMan;
import com.elvenor.advlib.core.IDspAppInfoWrapper;
import com.elvenor.advlib.core.ITouTiaoModelWrapper;
import com.elvenor.advlib.util.reflect.Reflect;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇广告的封装：原生信息流、Splash、激励视频
 */
public class GDTAdModelWrapper implements IDspAppInfoWrapper {

    private static final String TAG = "GDTAdModelWrapper";

    /**
     * Returned by getAdLogoUrl for every wrapped type, so all ads from this source share one logo.
     */
    public static final String AD_LOGO_URL = "http://cdn.adsdk.example/nsdk/res/imgstatic/ad_gdt_logo2.png";

    /**
     * Set only in the constructor and never checked there; it may hold any type or null, and
     * unmatched types fall back to defaults in each getter.
     */
    private Object mAdModel;

    public GDTAdModelWrapper(Object adModel) {
        mAdModel = adModel;
    }

    @Override
    public boolean isFilterSDK() {
        return false;
    }

    /**
     * Only native and reward-video ads report an ECPM; a splash ad or any other object gives 0.
     */
    @Override
    public int getPrice() {
        int price = 0;
        if (mAdModel instanceof NativeUnifiedADData) {
            price = ((NativeUnifiedADData) mAdModel).getECPM();
        } else if (mAdModel instanceof RewardVideoAD) {
            price = ((RewardVideoAD) mAdModel).getECPM();
        }
        return price;
    }

    @Override
    public String getTitle() {
        String title = "";
        if (mAdModel instanceof NativeUnifiedADData) {
            title = ((NativeUnifiedADData) mAdModel).getTitle();
        }
        return title;
    }

    @Override
    public String getDes() {
        String desc = "";
        if (mAdModel instanceof NativeUnifiedADData) {
            desc = ((NativeUnifiedADData) mAdModel).getDesc();
        }
        return desc;
    }

    /**
     * Picks images by the ad's pattern type: 1, 2 and 4 add the single image URL, 3 adds the whole
     * image list, and any other value leaves the list empty. Non-native ads always get a new empty
     * list, never null.
     */
    @Override
    public List<String> getImageList() {
        List<String> imageURLList = new ArrayList<>();
        if (mAdModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData gdtAd = (NativeUnifiedADData) mAdModel;
            // 按素材样式取图片
            switch (gdtAd.getAdPatternType()) {
                case 1:
                case 4:
                    imageURLList.add(gdtAd.getImgUrl());
                    break;
                case 2:
                    imageURLList.add(gdtAd.getImgUrl());
                    break;
                case 3:
                    imageURLList.addAll(gdtAd.getImgList());
                    break;
            }
        }
        return imageURLList;
    }

    /**
     * Maps the SDK's pattern type to this library's material code, for example pattern 2 gives 4,
     * 3 gives 3, and 1 or 4 give 2. Reward video gives 12, splash gives 6, and an unknown pattern
     * or type leaves 0.
     */
    @Override
    public int convertMaterialType() {
        int jsMaterialType = 0;
        if (mAdModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData gdtAd = (NativeUnifiedADData) mAdModel;
            switch (gdtAd.getAdPatternType()) {
                case 1:
                case 4:
                    jsMaterialType = 2;
                    break;
                case 2:
                    jsMaterialType = 4;
                    break;
                case 3:
                    jsMaterialType = 3;
                    break;
            }
        } else if (mAdModel instanceof RewardVideoAD) {
            jsMaterialType = 12;
        } else if (mAdModel instanceof SplashAD) {
            jsMaterialType = 6;
        }

        return jsMaterialType;
    }

    @Override
    public String getDspRequestID() {
        return "";
    }

    /**
     * For a native ad the ID is an MD5 of title + description + the joined image list, so two
     * native ads with the same text and images get the same ID. Other non-null objects use their
     * hashCode as a string, and null gives "".
     */
    @Override
    public String generateAdID() {
        String adId = "";
        if (mAdModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData gdtAd = (NativeUnifiedADData) mAdModel;
            String originStr = gdtAd.getTitle() + gdtAd.getDesc()
                    + StringUtils.splitList(getImageList());
            // getBytes() uses the platform's default charset, so the bytes, and therefore the
            // hash, depend on that setting for non-ASCII text.
            byte[] originBytes = originStr.getBytes();
            adId = StringUtils.byteMD5(originBytes, 0, originBytes.length);
        } else if (mAdModel != null) {
            adId = String.valueOf(mAdModel.hashCode());
        }
        return adId;
    }

    /**
     * Returns null for any model that is not native, so callers must check before reading the
     * pair.
     */
    @Override
    public Pair<Integer, Integer> getPicSize() {
        if (mAdModel instanceof NativeUnifiedADData) {
            return new Pair<>(
                    ((NativeUnifiedADData) mAdModel).getPictureWidth(),
                    ((NativeUnifiedADData) mAdModel).getPictureHeight()
            );
        }
        return null;
    }

    /**
     * A native app ad gives 2 and any other native ad gives 1; every non-native model gives 0.
     */
    @Override
    public int getInteractionType() {
        int type = 0;
        if (mAdModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData gdtModel = (NativeUnifiedADData) mAdModel;
            type = gdtModel.isAppAd() ? 2 : 1;
        }
        return type;
    }

    @Override
    public String getAdLogoUrl() {
        return AD_LOGO_URL;
    }

    /**
     * Any Throwable raised while reading the icon is caught, so this method never throws and
     * returns "" on failure.
     */
    @Override
    public String getAppIconUrl() {
        try {
            if (mAdModel instanceof NativeUnifiedADData) {
                NativeUnifiedADData gdtModel = (NativeUnifiedADData) mAdModel;
                return gdtModel.getIconUrl();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    @Override
    public String getAppName() {
        try {
            if (mAdModel instanceof NativeUnifiedADData) {
                NativeUnifiedADData gdtModel = (NativeUnifiedADData) mAdModel;
                // Walks three nested fields by name and reads a fourth; the package and version
                // getters below follow the same chain and differ only in the last field. If a
                // field is absent or has the wrong type, the call throws, and the catch turns that
                // into "".
                return Reflect.on(gdtModel).field("a").field("t").field("u").get("h");
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    @Override
    public String getAppPackageName() {
        try {
            if (mAdModel instanceof NativeUnifiedADData) {
                NativeUnifiedADData gdtModel = (NativeUnifiedADData) mAdModel;
                return Reflect.on(gdtModel).field("a").field("t").field("u").get("a");
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    @Override
    public String getAppVersion() {
        try {
            if (mAdModel instanceof NativeUnifiedADData) {
                NativeUnifiedADData gdtModel = (NativeUnifiedADData) mAdModel;
                return Reflect.on(gdtModel).field("a").field("t").field("u").get("i");
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * The SDK gives the level as a string, which is parsed into an int. Null or empty gives 0, a
     * non-numeric value throws NumberFormatException and the catch returns 0, and zero or negative
     * values also give 0. For example "35" returns 35.
     */
    @Override
    public int getEcpmLevel() {
        try {
            String ecpmLevel = null;
            if (mAdModel instanceof NativeUnifiedADData) {
                ecpmLevel = ((NativeUnifiedADData) mAdModel).getECPMLevel();
            } else if (mAdModel instanceof RewardVideoAD) {
                ecpmLevel = ((RewardVideoAD) mAdModel).getECPMLevel();
            } else if (mAdModel instanceof SplashAD) {
                ecpmLevel = ((SplashAD) mAdModel).getECPMLevel();
            }
            // Logged before the parse, so the raw value is visible even when parsing fails.
            LogMan.i(TAG, "getECPMLevel：" + ecpmLevel);
            if (!TextUtils.isEmpty(ecpmLevel)) {
                int price = Integer.parseInt(ecpmLevel);
                if (price > 0) {
                    return price;
                }
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    public Object getmAdModel() {
        return mAdModel;
    }

    /**
     * Does nothing for a non-native model. For a native model the status is read later, inside a
     * task posted to the main handler, so the callback never runs on the calling thread. A status
     * value not listed in the switch produces no callback at all.
     */
    public void bindDownloadListener(@NonNull final ITouTiaoModelWrapper.AppDownloadListener downloadListener) {
        try {
            if (mAdModel instanceof NativeUnifiedADData) {
                HandlerUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        NativeUnifiedADData gdtModel = (NativeUnifiedADData) mAdModel;
                        // getAppName uses reflection and falls back to "", so callbacks may
                        // receive an empty app name.
                        String appName = getAppName();
                        // 按应用状态回调下载监听
                        switch (gdtModel.getAppStatus()) {
                            case 0:
                            case 2:
                            case 64:
                                downloadListener.onIdle();
                                break;
                            case 1:
                                downloadListener.onInstalled("", appName);
                                break;
                            case 4:
                                // The int progress from the SDK is widened to the long parameter.
                                // Only this branch supplies a real value; the finished, failed and
                                // paused branches below pass 0 for byte counts and "" for file
                                // names.
                                int progress = gdtModel.getProgress();
                                downloadListener.onDownloadActive(progress, "", appName);
                                break;
                            case 8:
                                downloadListener.onDownloadFinished(0, "", appName);
                                break;
                            case 16:
                                downloadListener.onDownloadFailed(0, 0, "", appName);
                                break;
                            case 32:
                                downloadListener.onDownloadPaused(0, 0, "", appName);
                                break;
                        }
                    }
                });
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 激励视频的内部回调
     */
    public interface RewardVideoADListener {

        void onADExpose();
        void onError(AdError error);
        void onADClick();
        void onReward();
        void onADClose();
        void onVideoComplete();
    }
}
