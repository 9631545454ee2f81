package com.elvenor.advlib.trdparty.unionset.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Bidding switches, set by the library's caller.
 */
public class BiddingConfig {

    private static final BiddingConfig INSTANCE = new BiddingConfig();

    private boolean removeDownloadAd;
    // Lower-case ad sources that the download-ad removal is open for
    private List<String> removeDownloadOpenList = new ArrayList<>();
    // App packages whose Toutiao awaken ads are kept
    private List<String> whiteTTAwakenList = new ArrayList<>();

    public static BiddingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isRemoveDownloadAd() {
        return removeDownloadAd;
    }

    public void setRemoveDownloadAd(boolean removeDownloadAd) {
        this.removeDownloadAd = removeDownloadAd;
    }

    public boolean isRemoveDownloadOpen(String adSrc) {
        return removeDownloadOpenList.contains(adSrc);
    }

    public void setRemoveDownloadOpenList(List<String> adSrcList) {
        removeDownloadOpenList = adSrcList;
    }

    public List<String> getWhiteTTAwakenList() {
        return whiteTTAwakenList;
    }

    public void setWhiteTTAwakenList(List<String> packageList) {
        whiteTTAwakenList = packageList;
    }
}
