/*
 * Binds the home screen layout. inflate creates the view tree and can add it to a parent; bind
 * then looks up seven child views through RequiredViews.require and keeps them with the root. Both
 * inflate overloads end in bind, so a view tree inflated elsewhere can be bound the same way.
 */
package bindings;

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

/** View binding of imid_home.xml, written by hand: the views its screen reads. */
public final class ImidHomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backButton;

    @NonNull
    public final View gemLayout;

    @NonNull
    public final View startButton;

    @NonNull
    public final View seeAllLayout;

    @NonNull
    public final View emptyLayout;

    @NonNull
    public final View identifierPanel;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root is cast to LinearLayout, so bind needs a view of that class; each child is then
     * read by id under it.
     */
    private ImidHomeBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.backButton = require(rootView, R.id.backButton);
        this.gemLayout = require(rootView, R.id.gemLayout);
        this.startButton = require(rootView, R.id.startButton);
        this.seeAllLayout = require(rootView, R.id.seeAllLayout);
        this.emptyLayout = require(rootView, R.id.emptyLayout);
        this.identifierPanel = require(rootView, R.id.identifierPanel);
        this.recyclerView = require(rootView, R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImidHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not applied until a container adds
        // the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImidHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is always the inflated layout itself.
        // Attaching is done below with addView, and parent must then be non-null.
        View root = inflater.inflate(R.layout.imid_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImidHomeBinding bind(@NonNull View rootView) {
        return new ImidHomeBinding(rootView);
    }
}
