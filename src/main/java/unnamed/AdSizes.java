package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdSize;

/**
 * The adaptive banner size for a container, from its laid-out width in dp; the screen width
 * stands in while the container has none yet.
 */
public class AdSizes {

    public static AdSize getAdSize(Activity activity, FrameLayout container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = container.getWidth();
        if (widthPixels == 0) {
            widthPixels = metrics.widthPixels;
        }
        // Pixels become dp by dividing by density. For example, 1080 px at density 2.75 gives 392
        // dp, with the cast dropping the fraction.
        int adWidth = (int) (widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
