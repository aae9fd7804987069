/*
 * Exposes the share text string resource id under a shorter name.
 */
package appresources;

import com.renviren.android.rockidentifier.R;

public final class StringRes {
    public static final int shareText = R.string.share_text;
}
