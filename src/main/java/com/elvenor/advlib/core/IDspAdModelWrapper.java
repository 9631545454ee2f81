/*
 * Declares what the bidding code reads from a loaded ad: price and eCPM level, text and images,
 * material and interaction codes, request and ad IDs, picture size and logo URL.
 */
package com.elvenor.advlib.core;

import android.util.Pair;

import java.util.List;

/**
 * 广告素材与竞价信息
 */
public interface IDspAdModelWrapper {

    boolean isFilterSDK();

    int getPrice();

    String getTitle();

    String getDes();

    List<String> getImageList();

    int convertMaterialType();

    String getDspRequestID();

    String generateAdID();

    Pair<Integer, Integer> getPicSize();

    int getInteractionType();

    String getAdLogoUrl();

    int getEcpmLevel();
}
