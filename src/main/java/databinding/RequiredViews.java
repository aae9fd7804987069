package databinding;

import android.view.View;

/** The lookup of a binding's required views: a missing one fails with its resource name. */
public final class RequiredViews {
    private RequiredViews() {
    }

    public static <T extends View> T require(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
