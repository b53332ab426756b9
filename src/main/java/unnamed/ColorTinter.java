/*
 * Computes tinted colours from theme attributes: a fraction worked out from distance and display
 * density blends a colour toward baseColor, and an optional faint tintColor layer is added. The
 * original alpha is then put back. Tinting applies only when enabled and the colour matches
 * targetAlpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

public class ColorTinter {
    /**
     * This is the alpha for the tint layer: 255 times 0.02 is 5.1, which rounds to 5.
     */
    private static final int SCALE = (int) Math.round(255 * 0.02);
    private final int baseColor;
    private final float density;
    private final int targetAlpha;
    private final boolean enabled;
    private final int tintColor;

    public ColorTinter(Context context) {
        this(AttrResolver.resolveBoolean(context, ThemeAttr.enabled, false),
                ColorUtil.getColor(context, ThemeAttr.baseColor, 0),
                ColorUtil.getColor(context, ThemeAttr.tintColor, 0),
                ColorUtil.getColor(context, ThemeAttr.targetColor, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ColorTinter(boolean enabled, int baseColor, int tintColor, int targetAlpha, float density) {
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.tintColor = tintColor;
        this.targetAlpha = targetAlpha;
        this.density = density;
    }

    private boolean matchesAlpha(int color) {
        return ColorAlpha.withAlpha(color, 0xFF) == targetAlpha;
    }

    public float densityScale(float distanceDp) {
        if (density <= 0 || distanceDp <= 0) return 0f;
        // The fraction grows with the logarithm of distance over density, starting at 2 percent
        // and capped at 1; for distance 2 and density 2, (2 + ln 2 × 4.5) / 100 is about 0.051.
        return Math.min((2f + (float) Math.log1p(distanceDp / density) * 4.5f) / 100f, 1f);
    }

    public int applyTint(int original, float distanceDp) {
        float a = densityScale(distanceDp);
        int alpha = Color.alpha(original);
        int baseWithAlpha = ColorAlpha.withAlpha(original, 0xFF);
        int tinted = ColorUtil.blend(baseWithAlpha, baseColor, a);
        if (a > 0 && tintColor != 0) {
            int scaledTint = ColorAlpha.withAlpha(tintColor, SCALE);
            tinted = ColorUtil.layer(tinted, scaledTint);
        }
        // The alpha read at the start is restored, so translucent input stays translucent after
        // tinting.
        return ColorAlpha.withAlpha(tinted, alpha);
    }

    public int tintIfEnabled(int color, float distanceDp) {
        return enabled && matchesAlpha(color) ? applyTint(color, distanceDp) : color;
    }

    public int tintDefaultColor(float distanceDp) {
        return tintIfEnabled(targetAlpha, distanceDp);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
