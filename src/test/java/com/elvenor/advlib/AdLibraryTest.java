package com.elvenor.advlib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.elvenor.advlib.core.ITouTiaoModelWrapper;
import com.elvenor.advlib.core.ITouTiaoModelWrapper.*;
import com.elvenor.advlib.trdparty.unionset.adapter.gdt.GDTAdModelWrapper;
import com.elvenor.advlib.trdparty.unionset.adapter.toutiao.TouTiaoPreloadAdRequest;
import com.elvenor.advlib.trdparty.unionset.adcache.PreloadRequestParams;
import com.elvenor.advlib.trdparty.unionset.common.AbsPreloadAdRequest;
import com.elvenor.advlib.trdparty.unionset.common.DspAdModelAdapter;
import com.elvenor.advlib.trdparty.unionset.network.BiddingConfig;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

    /**
     * Each call appends its method name followed by its arguments. JUnit makes a new instance per
     * test, so the list starts empty in each one.
     */
    private final List<Object> calls = new ArrayList<>();

    /** A listener that records each call's name and arguments in calls. */
    private <T> T recorder(Class<T> type) {
        // Every method returns null, which only suits listener methods returning void or an object
        // type; a primitive return would fail on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            // args is null for methods with no parameters, so onIdle adds just its name.
            calls.addAll(asList(args == null ? new Object[0] : args));
            return null;
        }));
    }

    private static GDTAdModelWrapper gdt(String json) throws Exception {
        return new GDTAdModelWrapper(new NativeUnifiedADData(new JSONObject(json)));
    }

    private static ITouTiaoModelWrapper tt(int adType, String json) throws Exception {
        // Ad type 1 makes a feed ad and 2 a reward video, as isFeed and isRewardVideo test them.
        return DspAdModelAdapter.generateTTADWrapper(new TTAd(RuntimeEnvironment.getApplication(), adType, new JSONObject(json)));
    }

    /** The listener's calls; for a success, the number of ads kept in place of the ads. */
    private List<Object> preload(String response, int adCount, int putType, int isOn) {
        // Cleared so that only this preload's callbacks are returned; init supplies the static
        // context the request reads.
        calls.clear();
        // The same id "slot" is given to the canned response and to the params below.
        TTAdNative.putResponse("slot", response);
        AbsPreloadAdRequest.init(RuntimeEnvironment.getApplication());
        new TouTiaoPreloadAdRequest().preload(new PreloadRequestParams("slot", adCount, putType, isOn),
                recorder(AbsPreloadAdRequest.PreloadListener.class));
        // A success records onSuccess, source, income code, SDK version and the ads list, so index
        // 4 holds the list and is swapped for its size. A failure records three entries and is
        // left as it is.
        if (calls.size() > 4) {
            calls.set(4, ((List<?>) calls.get(4)).size());
        }
        return calls;
    }

    @Test
    public void gdtContent() throws Exception {
        GDTAdModelWrapper ad = gdt("{title:'T',desc:'D',pattern_type:3,img_list:['a','b'],pic_width:64}");
        // The second GDT ad has only img_url and pattern_type 2, and its image list is expected to
        // be that one URL.
        assertEquals(asList("T", "D", asList("a", "b"), 64, asList("u")), asList(ad.getTitle(), ad.getDes(),
                ad.getImageList(), ad.getPicSize().first, gdt("{img_url:'u',pattern_type:2}").getImageList()));
    }

    @Test
    public void gdtBiddingCodes() throws Exception {
        GDTAdModelWrapper app = gdt("{pattern_type:1,app:{},ecpm:80,ecpm_level:'35'}");
        GDTAdModelWrapper reward = new GDTAdModelWrapper(new RewardVideoAD(50, "7"));
        GDTAdModelWrapper splash = new GDTAdModelWrapper(new SplashAD("8"));
        // Expected values pair in order with the twelve calls. For example, app gives material 2,
        // interaction 2, price 80 and level 35 from ecpm_level '35'.
        assertEquals(asList(2, 4, 3, 12, 6, 2, 1, 80, 50, 35, 7, 8), asList(app.convertMaterialType(),
                gdt("{pattern_type:2}").convertMaterialType(), gdt("{pattern_type:3}").convertMaterialType(),
                reward.convertMaterialType(), splash.convertMaterialType(), app.getInteractionType(),
                gdt("{}").getInteractionType(), app.getPrice(), reward.getPrice(),
                app.getEcpmLevel(), reward.getEcpmLevel(), splash.getEcpmLevel()));
        // Non-numeric, empty and negative levels are each expected to give 0.
        for (String level : new String[]{"abc", "", "-3"}) {
            assertEquals(0, gdt("{ecpm_level:'" + level + "'}").getEcpmLevel());
        }
    }

    @Test
    public void gdtAdIdFromContent() throws Exception {
        String ad = "{title:'标题',desc:'描述',pattern_type:1,img_url:";
        String id = gdt(ad + "'a'}").generateAdID();
        assertEquals(id, gdt(ad + "'a'}").generateAdID());
        // Changing only the image must change the ID, while identical content must repeat it.
        assertNotEquals(id, gdt(ad + "'b'}").generateAdID());
    }

    @Test
    public void gdtAppInfo() throws Exception {
        GDTAdModelWrapper ad = gdt("{app:{name:'N',package:'p',version:'1.2'}}");
        // Without an app object, the name is expected to be "".
        assertEquals(asList("N", "p", "1.2", ""), asList(ad.getAppName(), ad.getAppPackageName(), ad.getAppVersion(),
                gdt("{}").getAppName()));
    }

    @Test
    public void gdtDownloadStateOnMainThread() throws Exception {
        for (int status : new int[]{0, 1, 4, 8, 16, 32}) {
            gdt("{progress:30,app:{name:'N'},app_status:" + status + "}").bindDownloadListener(recorder(AppDownloadListener.class));
        }
        // Nothing is recorded before the main looper runs, which shows the callbacks are posted to
        // the main thread rather than called directly.
        assertEquals(0, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        // One callback per status in order: 0 gives onIdle, 1 onInstalled, 4 onDownloadActive with
        // progress 30, 8 onDownloadFinished, 16 onDownloadFailed and 32 onDownloadPaused, each
        // with "" and the app name N.
        assertEquals(asList("onIdle", "onInstalled", "", "N", "onDownloadActive", 30L, "", "N",
                "onDownloadFinished", 0L, "", "N", "onDownloadFailed", 0L, 0L, "", "N",
                "onDownloadPaused", 0L, 0L, "", "N"), calls);
    }

    @Test
    public void preloadsFeedAds() {
        // Three ads with a count of 2 are expected to give onSuccess with two ads, source
        // "TOUTIAO" and income code 51. An empty response gives onFail with the SDK's error text.
        assertEquals(asList("onSuccess", "TOUTIAO", 51, TTAdNative.getSDKVersion(), 2), preload("[{},{},{}]", 2, 1, 0));
        assertEquals(asList("onFail", "TOUTIAO", "ErrorCode:20001 ErrorMsg:no ad"), preload("[]", 2, 1, 0));
    }

    @Test
    public void preloadsRewardVideo() {
        // putType 2 takes the reward-video path, and its single ad is kept.
        assertEquals(1, preload("[{}]", 1, 2, 0).get(4));
        assertEquals("ErrorCode:20001 ErrorMsg:no ad", preload("[]", 1, 2, 0).get(2));
    }

    @Test
    public void screensLoadedAds() {
        BiddingConfig config = BiddingConfig.getInstance();
        config.setRemoveDownloadAd(true);
        // The open list holds the lower-case name, while onSuccess reports "TOUTIAO".
        config.setRemoveDownloadOpenList(asList("toutiao"));
        String feed = "[{interaction_type:4},{}]";
        // With removal open for this source, the ad with interaction_type 4 is dropped and 1 of 2
        // remains.
        assertEquals(1, preload(feed, 2, 1, 0).get(4));
        config.setRemoveDownloadOpenList(asList("gdt"));
        // Listing only "gdt" leaves this source out of the removal, so both ads stay.
        assertEquals(2, preload(feed, 2, 1, 0).get(4));
        // isOn -1 is expected to drop the reward ad, leaving no valid ad.
        assertEquals("no valid ad", preload("[{}]", 1, 2, -1).get(2));
        // A deep-link ad whose package is not on the whitelist is expected to be dropped.
        assertEquals("no valid ad", preload("[{deep_link:'a'}]", 1, 2, 0).get(2));
    }

    @Test
    public void ttKind() throws Exception {
        ITouTiaoModelWrapper video = tt(1, "{image_mode:5}");
        ITouTiaoModelWrapper reward = tt(2, "{image_mode:5}");
        // Image mode 5 counts as smart video only on a feed ad; the reward ad and the feed ad
        // without a mode both give false.
        assertEquals(asList(true, false, true, true, false, false), asList(video.isFeed(), video.isRewardVideo(),
                video.isSmartVideo(), reward.isRewardVideo(), reward.isSmartVideo(), tt(1, "{}").isSmartVideo()));
    }

    @Test
    public void ttContentAndCodes() throws Exception {
        ITouTiaoModelWrapper ad = tt(1, "{title:'标题',description:'描述',images:['a','b'],image_mode:4,"
                + "interaction_type:4,media_extra:{price:90}}");
        // Equal title, description and images must give the same ID from both wrappers, since both
        // hash the same joined content.
        assertEquals(gdt("{title:'标题',desc:'描述',pattern_type:3,img_list:['a','b']}").generateAdID(), ad.generateAdID());
        ITouTiaoModelWrapper none = DspAdModelAdapter.generateTTADWrapper(null);
        // Traced through the wrapper: mode 4 gives 3, interaction 4 gives 2, price 90, mode 2
        // gives 2, mode 5 gives 4, reward gives 12, no interaction type gives 1, price 'x' gives
        // 0, and the null model gives 0, "" and "".
        assertEquals(asList(3, 2, 90, 2, 4, 12, 1, 0, 0, "", ""), asList(ad.convertMaterialType(),
                ad.getInteractionType(), ad.getPrice(), tt(1, "{image_mode:2}").convertMaterialType(),
                tt(1, "{image_mode:5}").convertMaterialType(), tt(2, "{}").convertMaterialType(),
                tt(1, "{}").getInteractionType(), tt(1, "{media_extra:{price:'x'}}").getPrice(),
                none.getPrice(), none.getTitle(), none.generateAdID()));
    }

    @Test
    public void ttFeedAdInteraction() throws Exception {
        TTAd model = new TTAd(RuntimeEnvironment.getApplication(), 1, new JSONObject("{image_mode:5}"));
        ITouTiaoModelWrapper ad = DspAdModelAdapter.generateTTADWrapper(model);
        // The stub's ad view is a FrameLayout, hence the ViewGroup cast below.
        View click = ad.getADView();
        View creative = new View(RuntimeEnvironment.getApplication());
        ad.registerViewForInteraction((ViewGroup) click, asList(click), asList(creative), recorder(ADInteractionListener.class));
        click.performClick();
        creative.performClick();
        ad.setVideoADListener(recorder(VideoADListener.class));
        // onShow comes at registration, before either click, and each click callback carries the
        // clicked view and the raw TTAd.
        assertEquals(asList("onShow", model, "onClicked", click, model, "onCreativeClick", creative, model,
                "onVideoLoad", model), calls);
    }

    @Test
    public void ttRewardVideo() throws Exception {
        ITouTiaoModelWrapper ad = tt(2, "{reward_amount:10,reward_name:'coin'}");
        ad.setRewardADInteractionListener(recorder(RewardADInteractionListener.class));
        // The null activity is passed through unchanged; the expected calls come from the stub
        // playing the reward events in order.
        ad.showRewardVideo(null);
        // The last two values of onRewardVerify, 0 and "", are the ones the wrapper fills in.
        assertEquals(asList("onADShow", "onVideoComplete", "onRewardVerify", true, 10, "coin", 0, "", "onADClose"), calls);
    }

    @Test
    public void ttDownloadState() throws Exception {
        tt(1, "{}").bindDownloadListener(recorder(AppDownloadListener.class));
        // Only onIdle is expected, as the wrapper binds no other download callback.
        assertEquals(asList("onIdle"), calls);
    }
}
