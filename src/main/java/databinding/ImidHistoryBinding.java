/*
 * Binds imid_history, holding the back button, a loading view and a RecyclerView. Both inflate
 * overloads funnel into bind, and bind into the constructor, where each lookup goes through
 * RequiredViews.require. So a binding is either complete or never created.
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

/** View binding of imid_history.xml, written by hand: the views its screen reads. */
public final class ImidHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backButton;

    @NonNull
    public final View loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    private ImidHistoryBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.backButton = require(rootView, R.id.backButton);
        this.loadingView = require(rootView, R.id.loadingView);
        // This field is typed RecyclerView, so require's generic return is cast on assignment, and
        // a view of another class under this id throws ClassCastException.
        this.recyclerView = require(rootView, R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImidHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.imid_history, parent, false);
        // With attachToParent true the caller must pass a parent, and addView places the already
        // inflated root as its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImidHistoryBinding bind(@NonNull View rootView) {
        return new ImidHistoryBinding(rootView);
    }
}
