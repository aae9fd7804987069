/*
 * Gives the history and identifier code their view and navigation ids under their own names,
 * starting with the four views of a history row: the tappable layout, the image, the name and the
 * delete button.
 */
package ids;

import com.renviren.android.rockidentifier.R;

public final class ViewIds {
    public static final int historyItemLayout = R.id.viewBtn;
    public static final int historyItemImage = R.id.imageView;
    public static final int historyItemName = R.id.historyNameView;
    public static final int historyItemDelete = R.id.deleteBtn;
    /**
     * Four navigation action ids, leading to history, main, process and result, followed by the
     * imidHomeFragment destination id.
     */
    public static final int actionToHistoryList = R.id.action_imidHome_to_history;
    public static final int actionToIdentifier = R.id.action_imidHome_to_main;
    public static final int actionToIdentifierProcess = R.id.action_imidHome_to_process;
    public static final int actionToIdentifierResult = R.id.action_imidHome_to_result;
    public static final int imidHomeFragment = R.id.imidHomeFragment;
}
