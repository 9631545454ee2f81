/*
 * Wraps one SDK TTAd so the bidding code can read its content, bidding codes and app details and
 * drive its display through ITouTiaoModelWrapper. canHandleAd, which means a non-null TTAd, guards
 * every read of the ad, with 0, "", an empty list or null as fallbacks. isFeed (ad type 1) and
 * isRewardVideo (ad type 2) decide which display actions reach the SDK. Each listener setter
 * adapts a wrapper listener to the SDK's interface and forwards every SDK callback to the matching
 * wrapper method.
 */
package com.elvenor.advlib.trdparty.unionset.adapter.toutiao;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAd;
import com.elvenor.advlib.__remote__.core.proto.utils.StringUtils;
import com.elvenor.advlib.core.ITouTiaoModelWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 头条广告的封装：信息流、激励视频
 */
public class TouTiaoAdModelWrapper implements ITouTiaoModelWrapper {

    public static final String AD_LOGO_URL = "http://cdn.adsdk.example/nsdk/res/imgstatic/ad_tt_logo.png";

    // The TTAd, or null for any other model, which gets 0, "", an empty list or null.
    private final TTAd mTTAd;

    public TouTiaoAdModelWrapper(Object adModel) {
        mTTAd = adModel instanceof TTAd ? (TTAd) adModel : null;
    }

    @Override
    public boolean isFilterSDK() {
        return false;
    }

    @Override
    public int getPrice() {
        // From the media extra info; a missing or non-numeric price gives 0.
        try {
            // A missing key makes String.valueOf give "null", which parseInt rejects, and without
            // a TTAd the map is null and get throws; both end in the catch. For example {price:90}
            // gives 90, while {price:'x'} or "90.5" gives 0.
            return Integer.parseInt(String.valueOf(getMediaExtraInfo().get("price")));
        } catch (Throwable ignored) {
        }
        return 0;
    }

    @Override
    public String getTitle() {
        return canHandleAd() ? mTTAd.getTitle() : "";
    }

    @Override
    public String getDes() {
        return canHandleAd() ? mTTAd.getDescription() : "";
    }

    @Override
    public List<String> getImageList() {
        return canHandleAd() ? mTTAd.getImageList() : new ArrayList<String>();
    }

    @Override
    public int convertMaterialType() {
        // Small or large image gives 2, group images 3, video 4; a reward video gives 12.
        int jsMaterialType = 0;
        // Reward is tested first. Ad types 1 and 2 exclude each other, and an ad that is neither,
        // or has no TTAd, keeps 0.
        if (isRewardVideo()) {
            jsMaterialType = 12;
        } else if (isFeed()) {
            // Image modes not listed, such as 0 when the SDK sets none, leave 0. For example, mode
            // 4 gives 3.
            switch (mTTAd.getImageMode()) {
                case 2:
                case 3:
                    jsMaterialType = 2;
                    break;
                case 4:
                    jsMaterialType = 3;
                    break;
                case 5:
                    jsMaterialType = 4;
                    break;
            }
        }
        return jsMaterialType;
    }

    @Override
    public String getDspRequestID() {
        // Always empty for these ads.
        return "";
    }

    @Override
    public String generateAdID() {
        // As GDTAdModelWrapper: MD5 of title, description and images.
        String adId = "";
        if (canHandleAd()) {
            // Title "T", description "D" and images [a, b] give "TDa,b". Identical content
            // therefore always gives the same ID.
            String originStr = getTitle() + getDes() + StringUtils.splitList(getImageList());
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            byte[] originBytes = originStr.getBytes();
            adId = StringUtils.byteMD5(originBytes, 0, originBytes.length);
        }
        return adId;
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        if (canHandleAd()) {
            // Callers must allow for null, which comes back when no TTAd is wrapped.
            return new Pair<>(mTTAd.getImageWidth(), mTTAd.getImageHeight());
        }
        return null;
    }

    @Override
    public int getInteractionType() {
        if (canHandleAd()) {
            // SDK interaction type 4 maps to 2 and any other value to 1. Only a missing TTAd gives
            // 0.
            return mTTAd.getInteractionType() == 4 ? 2 : 1;
        }
        return 0;
    }

    @Override
    public String getAdLogoUrl() {
        // The same fixed URL for every ad, whatever it wraps.
        return AD_LOGO_URL;
    }

    @Override
    public int getEcpmLevel() {
        // No eCPM level is derived for these ads.
        return 0;
    }

    @Override
    public String getAppIconUrl() {
        return canHandleAd() ? mTTAd.getIcon() : "";
    }

    @Override
    public String getAppName() {
        return canHandleAd() ? mTTAd.getAppName() : "";
    }

    @Override
    public String getAppPackageName() {
        return canHandleAd() ? mTTAd.getPackageName() : "";
    }

    @Override
    public String getAppVersion() {
        return canHandleAd() ? mTTAd.getAppVersion() : "";
    }

    @Override
    public View getADView() {
        // Only feed ads expose a view; reward videos and empty wrappers give null.
        return isFeed() ? mTTAd.getAdView() : null;
    }

    @Override
    public boolean canHandleAd() {
        return mTTAd != null;
    }

    @Override
    public boolean isRewardVideo() {
        return canHandleAd() && mTTAd.getAdType() == 2;
    }

    @Override
    public void setRewardADInteractionListener(final RewardADInteractionListener rewardADInteractionListener) {
        // A non-reward ad ignores the listener, so none of its callbacks ever fire.
        if (isRewardVideo()) {
            mTTAd.setRewardAdInteractionListener(new TTAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    rewardADInteractionListener.onADShow();
                }

                @Override
                public void onVideoComplete() {
                    rewardADInteractionListener.onVideoComplete();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // The SDK reports three values; the wrapper's callback takes five, so the last
                    // two are filled with 0 and "".
                    rewardADInteractionListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, 0, "");
                }

                @Override
                public void onAdClose() {
                    rewardADInteractionListener.onADClose();
                }
            });
        }
    }

    // The Toutiao request loads only feed and reward-video ads, so no splash or interaction ad
    // reaches this wrapper: these methods have nothing to act on.

    @Override
    public void setExpressInteractionListener(ExpressInteractionListener interactionListener) {
    }

    @Override
    public void setNotAllowSdkCountdown() {
    }

    @Override
    public void setSplashInteractionListener(SplashInteractionListener splashInteractionListener) {
    }

    @Override
    public boolean isSplash() {
        return false;
    }

    @Override
    public boolean isInteraction() {
        return false;
    }

    @Override
    public void destroyActivity() {
    }

    @Override
    public void showInteractionExpress(@NonNull Activity activity) {
    }

    @Override
    public boolean isSmartVideo() {
        // A reward ad with image mode 5 still gives false, because isFeed requires ad type 1.
        return isFeed() && mTTAd.getImageMode() == 5;
    }

    @Override
    public void setVideoADListener(VideoADListener videoADListener) {
        if (isFeed()) {
            // The method reference turns the wrapper listener into the SDK's one-method
            // VideoAdListener, so onVideoLoad receives the raw TTAd, not this wrapper.
            mTTAd.setVideoAdListener(videoADListener::onVideoLoad);
        }
    }

    @Override
    public boolean isNative() {
        // Same as isFeed: every feed ad counts as native here.
        return isFeed();
    }

    @Override
    public boolean isFeed() {
        return canHandleAd() && mTTAd.getAdType() == 1;
    }

    @Override
    public void registerViewForInteraction(ViewGroup view, List<View> clickView, List<View> creativeView, final ADInteractionListener adInteractionListener) {
        if (isFeed()) {
            // Each callback hands the wrapper listener the raw TTAd. Non-feed ads register nothing
            // on the views.
            mTTAd.registerViewForInteraction(view, clickView, creativeView, new TTAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTAd ad) {
                    adInteractionListener.onClicked(view, ad);
                }

                @Override
                public void onAdCreativeClick(View view, TTAd ad) {
                    adInteractionListener.onCreativeClick(view, ad);
                }

                @Override
                public void onAdShow(TTAd ad) {
                    adInteractionListener.onShow(ad);
                }
            });
        }
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if (isRewardVideo()) {
            // Ignored unless this is a reward video; which events follow depends on the listener
            // set earlier through setRewardADInteractionListener.
            mTTAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Null without a TTAd; getPrice relies on its catch for that case.
        return canHandleAd() ? mTTAd.getMediaExtraInfo() : null;
    }

    @Override
    public String getDeepLink() {
        return canHandleAd() ? mTTAd.getDeepLink() : "";
    }

    @Override
    public void bindDownloadListener(@NonNull AppDownloadListener appDownloadListener) {
        if (canHandleAd()) {
            // Only onIdle is bound, as the single method of the SDK's DownloadListener, so no
            // other download state reaches appDownloadListener through this call.
            mTTAd.setDownloadListener(appDownloadListener::onIdle);
        }
    }
}
