/*
 * Wraps the main layout, whose root is a FragmentContainerView. The binding looks up no child
 * views, so getRoot is all it gives callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of the main screen: its root is the container of the navigation host.
 */
public final class MainBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    private MainBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes have none to resolve against, and
        // the cast fails if the layout's root is another view class.
        return new MainBinding((FragmentContainerView) inflater.inflate(R.layout.main, null, false));
    }
}
