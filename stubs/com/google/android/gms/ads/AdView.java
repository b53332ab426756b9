// Stand-in for the Mobile Ads AdView: an empty banner slot; with no ad server nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Overwrites on a second call; the real AdView throws.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Nothing to load: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
