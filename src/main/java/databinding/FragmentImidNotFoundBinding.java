/*
 * Binds fragment_imid_not_found, either by inflating it or by taking an inflated root, then keeps
 * its back button, image view and try-again button as fields. Both inflate overloads end in bind
 * and so in the constructor. There, RequiredViews.require throws with the missing id's resource
 * name if the layout lacks any of the three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renviren.android.rockidentifier.R;

import static databinding.RequiredViews.require;

/** View binding of fragment_imid_not_found.xml, written by hand: the views its screen reads. */
public final class FragmentImidNotFoundBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View tryAgainButton;

    private FragmentImidNotFoundBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        // Lookups run in field order, so when several views are missing, the first one checked,
        // backButton, is the one named in the exception.
        this.backButton = require(rootView, R.id.backButton);
        this.imageView = require(rootView, R.id.imageView);
        this.tryAgainButton = require(rootView, R.id.tryAgainButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImidNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes have no parent to build layout
        // params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImidNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_imid_not_found, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImidNotFoundBinding bind(@NonNull View rootView) {
        return new FragmentImidNotFoundBinding(rootView);
    }
}
