/*
 * Runs one preload. init stores the context shared by all subclasses, preload records the params
 * and listener and calls the reward-video or feed loader, and the subclass reports back through
 * alterSuccessResult or alterFailResult. Loaded ads pass through checkValid, which returns true
 * for an ad to drop. Only the kept ads reach onSuccess, with the subclass's source name, income
 * code and SDK version, and a result where every ad is dropped becomes a failure.
 */
package com.elvenor.advlib.trdparty.unionset.common;

import android.content.Context;

import com.elvenor.advlib.trdparty.unionset.adcache.PreloadRequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the preload requests; init(context) comes first.
 */
public abstract class AbsPreloadAdRequest {

    /**
     * Static, so one context serves every subclass and instance. getContext gives null until init
     * has run.
     */
    private static Context sContext;

    /**
     * preload replaces requestParams and mListener on each call, so results go to the listener of
     * the latest call.
     */
    protected PreloadRequestParams requestParams;

    private PreloadListener mListener;

    public static void init(Context context) {
        // Keeping the application context instead of the caller's means no Activity is held by the
        // static field.
        sContext = context.getApplicationContext();
    }

    protected static Context getContext() {
        return sContext;
    }

    protected abstract void loadFeedAd(PreloadRequestParams params);

    protected abstract void loadRewardVideoAd(PreloadRequestParams params);

    protected abstract int getIncomeSrc();

    protected abstract String getDspSDKVersion();

    protected abstract String getAdSrc();

    // true: remove the ad
    protected abstract boolean checkValid(Object adModel);

    public void preload(PreloadRequestParams params, PreloadListener listener) {
        requestParams = params;
        mListener = listener;
        // Only putType 2 loads a reward video; any other value, 0 included, loads feed ads.
        if (params.getPutType() == 2) {
            loadRewardVideoAd(params);
        } else {
            loadFeedAd(params);
        }
    }

    // Takes the loaded ad or list of ads and hands on those that checkValid keeps.
    protected void alterSuccessResult(Object result) {
        List<Object> ads = new ArrayList<>();
        // A List is screened element by element; any other object, null included, becomes a
        // one-element list.
        for (Object ad : result instanceof List ? (List<?>) result : Collections.singletonList(result)) {
            if (!checkValid(ad)) {
                ads.add(ad);
            }
        }
        if (ads.isEmpty()) {
            // For example, if checkValid drops both ads of [a, b], the listener gets onFail with
            // "no valid ad" instead of an empty success.
            alterFailResult("no valid ad");
        } else {
            mListener.onSuccess(getAdSrc(), getIncomeSrc(), getDspSDKVersion(), ads);
        }
    }

    protected void alterFailResult(String errorMsg) {
        // preload must have run first, since mListener is only set there.
        mListener.onFail(getAdSrc(), errorMsg);
    }

    public interface PreloadListener {

        void onSuccess(String adSrc, int incomeSrc, String sdkVersion, List<Object> ads);

        void onFail(String adSrc, String errorMsg);
    }
}
