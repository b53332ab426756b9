// Stand-in for the SDK's alpha helper, over androidx ColorUtils.
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class ColorAlpha {
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
