package com.cyrovex.borderlight.AdsWithAdmobOnly;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.TemplateStyles;

/**
 * The native-ad template of am_activity_native_ads_temp: holds the styles and the ad it shows.
 */
public class TemplateView extends FrameLayout {
    public TemplateStyles styles;
    public c.e.b.a.a.u.k nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(c.e.b.a.a.u.k nativeAd) {
        this.nativeAd = nativeAd;
    }
}
