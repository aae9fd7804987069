/*
 * Constants for the info row, info card and image item layout ids.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class Layouts {
    public static final int rowInfo = R.layout.row_info;
    public static final int cardInfo = R.layout.card_info;
    public static final int imageItem = R.layout.image_item;
}
