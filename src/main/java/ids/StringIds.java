/*
 * Gives the history code its string ids under its own names: the remove-history dialog's title,
 * message, cancel and confirm labels, and the text for a failed image load.
 */
package ids;

import com.renviren.android.rockidentifier.R;

public final class StringIds {
    public static final int removeHistoryTitle = R.string.delete_history_title;
    public static final int removeHistoryMessage = R.string.delete_history_message;
    public static final int removeHistoryCancel = R.string.cancel;
    public static final int removeHistoryConfirm = R.string.proceed;
    public static final int imageLoadFailed = R.string.operation_failed;
}
