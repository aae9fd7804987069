/*
 * Gathers the string resource ids of the rock and coin titles and subtitles as named constants.
 */
package base;

import com.renviren.android.rockidentifier.R;

public final class StringIds {
    public static final int rockTitle = R.string.imid_rock_title;
    public static final int coinTitle = R.string.imid_coin_title;
    public static final int rockSubtitle = R.string.imid_rock_subtitle;
    public static final int coinSubtitle = R.string.imid_coin_subtitle;
}
