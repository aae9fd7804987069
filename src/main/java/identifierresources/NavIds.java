/*
 * Gives the image identifier code the resource id of the image_identifier_graph navigation graph.
 */
package identifierresources;

import com.renviren.android.rockidentifier.R;

public final class NavIds {
    public static final int imageIdentifierGraph = R.navigation.image_identifier_graph;
}
