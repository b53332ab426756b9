// Stand-in for the SDK's theme attributes, as framework attributes.
package unnamed;

public final class ThemeAttr {
    public static final int enabled = android.R.attr.enabled;
    public static final int baseColor = android.R.attr.colorForeground;
    public static final int tintColor = android.R.attr.colorAccent;
    public static final int targetColor = android.R.attr.colorBackground;
}
