/*
 * Carries one ad request's slot id, ad count and expected image size. The nested Builder sets the
 * fields of a single AdSlot, and TouTiaoAdRequest reads them back through the getters.
 */
package com.elvenor.advlib.core;

/**
 * 广告位请求参数
 */
public class AdSlot {

    private String dspSlotid;
    /**
     * Stays 1 unless setAdCount is called; the other fields default to null or 0.
     */
    private int adCount = 1;
    private int expectedPicWidth;
    private int expectedPicHeight;

    public String getDspSlotid() {
        return dspSlotid;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getExpectedPicWidth() {
        return expectedPicWidth;
    }

    public int getExpectedPicHeight() {
        return expectedPicHeight;
    }

    public static class Builder {

        /**
         * build returns this same instance every time, so a setter called after build still
         * changes the slot that was handed out.
         */
        private final AdSlot slot = new AdSlot();

        public Builder setDspSlotid(String dspSlotid) {
            slot.dspSlotid = dspSlotid;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpectedPicWidth(int width) {
            slot.expectedPicWidth = width;
            return this;
        }

        public Builder setExpectedPicHeight(int height) {
            slot.expectedPicHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
