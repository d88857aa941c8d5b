package com.bytedance.sdk.openadsdk;

/** A native ad of a chosen interaction type: the stand-in always serves type 3. */
public class TypedNativeAd extends TTNativeAd {
    private final int type;

    public TypedNativeAd(int type) {
        super(new AdSlot.Builder().setCodeId("typed").build());
        this.type = type;
    }

    @Override
    public int getInteractionType() {
        return type;
    }
}
