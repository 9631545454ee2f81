/*
 * Every getter reads straight from the JSON object passed to the constructor, so a missing key
 * gives an empty string or zero. The real SDK builds this ad object itself from its own server
 * response instead.
 */
package com.qq.e.ads.nativ;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT SDK's native ad: reads the ad's JSON as a response carries it, and keeps
 * its app's name, package and version in the fields a.t.u.h, a and i.
 */
public class NativeUnifiedADData {

    private static class Info {
        Info t, u;
        String h, a, i;
    }

    private final JSONObject json;
    private final Info a = new Info();

    public NativeUnifiedADData(JSONObject json) {
        this.json = json;
        JSONObject app = json.optJSONObject("app");
        if (app != null) {
            a.t = new Info();
            a.t.u = new Info();
            a.t.u.h = app.optString("name");
            a.t.u.a = app.optString("package");
            a.t.u.i = app.optString("version");
        }
    }

    public boolean isAppAd() {
        return json.has("app");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDesc() {
        return json.optString("desc");
    }

    public int getAdPatternType() {
        return json.optInt("pattern_type");
    }

    public String getImgUrl() {
        return json.optString("img_url");
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        JSONArray images = json.optJSONArray("img_list");
        for (int i = 0; images != null && i < images.length(); i++) {
            list.add(images.optString(i));
        }
        return list;
    }

    public int getPictureWidth() {
        return json.optInt("pic_width");
    }

    public int getPictureHeight() {
        return json.optInt("pic_height");
    }

    public String getIconUrl() {
        return json.optString("icon_url");
    }

    public int getECPM() {
        return json.optInt("ecpm");
    }

    public String getECPMLevel() {
        return json.optString("ecpm_level");
    }

    public int getAppStatus() {
        return json.optInt("app_status");
    }

    public int getProgress() {
        return json.optInt("progress");
    }
}
