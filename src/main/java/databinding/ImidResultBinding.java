/*
 * Binds imid_result, holding five views: the back button, the image view, a RecyclerView, and the
 * see-more and new-identify buttons. The constructor resolves them in that order through
 * RequiredViews.require, so the first missing id stops binding and is named in the exception.
 * Every inflate path runs bind, which is also the entry point for a root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renviren.android.rockidentifier.R;

import static databinding.RequiredViews.require;

/** View binding of imid_result.xml, written by hand: the views its screen reads. */
public final class ImidResultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View seeMoreButton;

    @NonNull
    public final View newIdentifyButton;

    private ImidResultBinding(@NonNull View rootView) {
        // If the layout's root is not a LinearLayout, this throws ClassCastException before any
        // required view is checked.
        this.rootView = (LinearLayout) rootView;
        this.backButton = require(rootView, R.id.backButton);
        this.imageView = require(rootView, R.id.imageView);
        this.recyclerView = require(rootView, R.id.recyclerView);
        this.seeMoreButton = require(rootView, R.id.seeMoreButton);
        this.newIdentifyButton = require(rootView, R.id.newIdentifyButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImidResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImidResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps inflate returning the layout's root, which bind needs, while
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.imid_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImidResultBinding bind(@NonNull View rootView) {
        // bind does no inflating, so it only needs a root whose subtree holds the five ids,
        // however that root was inflated.
        return new ImidResultBinding(rootView);
    }
}
