/*
 * Resource id of the recognition item row layout, exposed as a plain constant.
 */
package app.resources;

import com.renviren.android.rockidentifier.R;

public final class LayoutIds {
    public static final int recognitionItem = R.layout.recognition_item;
}
