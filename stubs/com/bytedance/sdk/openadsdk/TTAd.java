/*
 * Serves each ad field from the constructor's JSON with org.json defaults for missing keys, and
 * fires listener callbacks at once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Toutiao SDK's ad (type 1 feed, 2 reward video), read from its JSON: image mode
 * 2 small, 3 large, 4 group, 5 video; interaction type 4 download. No network, player or downloader.
 */
public class TTAd {

    private final int adType;
    private final JSONObject json;
    private final View adView;
    private RewardAdInteractionListener rewardListener;

    public TTAd(Context context, int adType, JSONObject json) {
        this.adType = adType;
        this.json = json;
        this.adView = new FrameLayout(context);
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getIcon() {
        return json.optString("icon");
    }

    public List<String> getImageList() {
        List<String> list = new ArrayList<>();
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            list.add(images.optString(i));
        }
        return list;
    }

    public int getImageMode() {
        return json.optInt("image_mode");
    }

    public int getImageWidth() {
        return json.optInt("image_width");
    }

    public int getImageHeight() {
        return json.optInt("image_height");
    }

    public int getInteractionType() {
        return json.optInt("interaction_type");
    }

    public String getDeepLink() {
        return json.optString("deep_link");
    }

    public String getAppName() {
        return json.optString("app_name");
    }

    public String getPackageName() {
        return json.optString("package_name");
    }

    public String getAppVersion() {
        return json.optString("app_version");
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        JSONObject extra = json.has("media_extra") ? json.optJSONObject("media_extra") : new JSONObject();
        for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
            String key = it.next();
            info.put(key, extra.opt(key));
        }
        return info;
    }

    public View getAdView() {
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews == null ? new ArrayList<View>() : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // Show fires as soon as views are registered, unlike the Toutiao SDK, which reports it on
        // actual display.
        listener.onAdShow(this);
    }

    public void setVideoAdListener(VideoAdListener listener) {
        if (getImageMode() == 5) {
            listener.onVideoLoad(this);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        listener.onIdle();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (rewardListener != null) {
            // These four callbacks run at once with no video played, unlike the Toutiao SDK, where
            // they follow playback and the user closing the ad.
            rewardListener.onAdShow();
            rewardListener.onVideoComplete();
            rewardListener.onRewardVerify(true, json.optInt("reward_amount"), json.optString("reward_name"));
            rewardListener.onAdClose();
        }
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, TTAd ad);

        void onAdCreativeClick(View view, TTAd ad);

        void onAdShow(TTAd ad);
    }

    public interface VideoAdListener {

        void onVideoLoad(TTAd ad);
    }

    public interface DownloadListener {

        void onIdle();
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }
}
