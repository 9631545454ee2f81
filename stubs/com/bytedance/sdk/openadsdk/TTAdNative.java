/*
 * Ads come from a static map filled by putResponse, not from a network request as in the real SDK.
 * Each load call parses the stored JSON array and calls the listener before returning.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Toutiao SDK's ad loader. No ad server: putResponse keeps, per code id, the JSON
 * array of ads that a response would carry.
 */
public class TTAdNative {

    private static final Map<String, String> RESPONSES = new HashMap<>();

    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public static void putResponse(String codeId, String jsonArray) {
        RESPONSES.put(codeId, jsonArray);
    }

    public static String getSDKVersion() {
        return "stub-1.0";
    }

    public void loadFeedAd(String codeId, int adCount, int width, int height, FeedAdListener listener) {
        List<TTAd> ads = load(codeId, 1, adCount);
        if (ads.isEmpty()) {
            listener.onError(20001, "no ad");
        } else {
            listener.onFeedAdLoad(ads);
        }
    }

    public void loadRewardVideoAd(String codeId, int width, int height, RewardVideoAdListener listener) {
        List<TTAd> ads = load(codeId, 2, 1);
        if (ads.isEmpty()) {
            listener.onError(20001, "no ad");
        } else {
            listener.onRewardVideoAdLoad(ads.get(0));
            listener.onRewardVideoCached();
        }
    }

    private List<TTAd> load(String codeId, int adType, int max) {
        List<TTAd> ads = new ArrayList<>();
        try {
            JSONArray response = new JSONArray(RESPONSES.getOrDefault(codeId, "[]"));
            for (int i = 0; i < response.length() && i < max; i++) {
                ads.add(new TTAd(context, adType, response.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return ads;
    }

    public interface FeedAdListener {

        void onError(int code, String msg);

        void onFeedAdLoad(List<TTAd> ads);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTAd ad);

        void onRewardVideoCached();
    }
}
