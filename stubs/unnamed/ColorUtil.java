// Stand-in for the SDK's colour helpers, over androidx ColorUtils.
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ColorUtil {
    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int blend(int color, int toward, float ratio) {
        return ColorUtils.blendARGB(color, toward, ratio);
    }

    public static int layer(int background, int overlay) {
        return ColorUtils.compositeColors(overlay, background);
    }
}
