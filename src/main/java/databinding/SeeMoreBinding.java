/*
 * Binds see_more, holding the back button and a RecyclerView, each found through
 * RequiredViews.require in the constructor. Either inflate overload inflates see_more, attaches it
 * only when asked, and calls bind, so each way of getting a root yields the same checked binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renviren.android.rockidentifier.R;

import static databinding.RequiredViews.require;

/** View binding of see_more.xml, written by hand: the views its screen reads. */
public final class SeeMoreBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backButton;

    @NonNull
    public final RecyclerView recyclerView;

    private SeeMoreBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException before either
        // child is looked up.
        this.rootView = (LinearLayout) rootView;
        this.backButton = require(rootView, R.id.backButton);
        this.recyclerView = require(rootView, R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form has no parent, so the root gets no layout params from one and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the see_more root itself, which bind
        // needs, and the next lines attach it when requested.
        View root = inflater.inflate(R.layout.see_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeeMoreBinding bind(@NonNull View rootView) {
        return new SeeMoreBinding(rootView);
    }
}
