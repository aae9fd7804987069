/*
 * Holds the onboarding options layout and its list, found once by id in the constructor. inflate
 * builds the layout, adds it to the parent when asked, and wraps it. Callers attach their adapter
 * to recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * Plain view binding of the onb2_options layout.
 */
public final class Onb2OptionsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private Onb2OptionsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Looked up once here, so callers reach the list through the field instead of searching
        // the view tree again.
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Onb2OptionsBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the view the parent's layout
        // parameters, while the adding is done by addView below.
        View root = inflater.inflate(R.layout.onb2_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new Onb2OptionsBinding(root);
    }
}
