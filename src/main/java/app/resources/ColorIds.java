/*
 * Resource ids of the primary and secondary text colours, gathered as constants for code outside
 * the resource package.
 */
package app.resources;

import com.renviren.android.rockidentifier.R;

public final class ColorIds {
    public static final int textPrimary = R.color.imid_text_primary;
    public static final int textSecondary = R.color.imid_text_secondary;
}
