/*
 * Holds the root view of the analyzing layout, which has no child views referenced from code.
 * inflate builds the layout, adds it to the parent when asked, and wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * Plain view binding of the analyzing layout.
 */
public final class AnalyzingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private AnalyzingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AnalyzingBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the view the parent's layout
        // parameters, while the adding is done by addView below.
        View root = inflater.inflate(R.layout.analyzing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AnalyzingBinding(root);
    }
}
