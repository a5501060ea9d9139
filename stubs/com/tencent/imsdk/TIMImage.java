// Stands in for the Tencent IM SDK (legacy TIM API): one size variant of an image element.
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String url;

    public TIMImage(TIMImageType type, String url) {
        this.type = type;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
