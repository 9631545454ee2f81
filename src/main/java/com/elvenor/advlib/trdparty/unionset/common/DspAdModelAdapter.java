/*
 * Builds the request and ad wrappers through ITouTiaoAdRequest and ITouTiaoModelWrapper, and
 * classifies awaken ads by their deep link and the package whitelist in BiddingConfig.
 */
package com.elvenor.advlib.trdparty.unionset.common;

import android.content.Context;
import android.text.TextUtils;

import com.elvenor.advlib.core.ITouTiaoAdRequest;
import com.elvenor.advlib.core.ITouTiaoModelWrapper;
import com.elvenor.advlib.trdparty.unionset.adapter.toutiao.TouTiaoAdModelWrapper;
import com.elvenor.advlib.trdparty.unionset.adapter.toutiao.TouTiaoAdRequest;
import com.elvenor.advlib.trdparty.unionset.network.BiddingConfig;

/**
 * Builds the Toutiao request and ad wrappers, and tells awaken ads apart.
 */
public class DspAdModelAdapter {

    public static ITouTiaoAdRequest generateTTRequest(Context context) {
        return new TouTiaoAdRequest(context);
    }

    public static ITouTiaoModelWrapper generateTTADWrapper(Object adModel) {
        return new TouTiaoAdModelWrapper(adModel);
    }

    // 是否是头条唤醒落地页（有 deep link）
    public static boolean isTTAwakenAd(ITouTiaoModelWrapper wrapper) {
        // A wrapper without a TTAd gives "" as its deep link, so it is never an awaken ad.
        return !TextUtils.isEmpty(wrapper.getDeepLink());
    }

    // 是否是白名单中的头条唤醒落地页
    public static boolean isWhiteTTAwakenAd(ITouTiaoModelWrapper wrapper) {
        // Package names match exactly against the shared BiddingConfig list, which the library's
        // caller sets. The list is only consulted when the ad has a deep link.
        return isTTAwakenAd(wrapper)
                && BiddingConfig.getInstance().getWhiteTTAwakenList().contains(wrapper.getAppPackageName());
    }
}
