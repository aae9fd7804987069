/*
 * Binds activity_image_identifier, whose root is a FrameLayout. It holds no child views, so bind
 * only casts the root and getRoot returns it. inflate(inflater) forwards with no parent and no
 * attaching, and the three-argument inflate ends in bind too.
 */
package identifierbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renviren.android.rockidentifier.R;

/** View binding of activity_image_identifier.xml, written by hand: the views its screen reads. */
public final class ActivityImageIdentifierBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private ActivityImageIdentifierBinding(@NonNull View rootView) {
        // A root of any other class throws ClassCastException here, the only check this binding
        // makes.
        this.rootView = (FrameLayout) rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false makes inflate return the FrameLayout root
        // rather than the parent, which the constructor's cast relies on.
        View root = inflater.inflate(R.layout.activity_image_identifier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageIdentifierBinding bind(@NonNull View rootView) {
        return new ActivityImageIdentifierBinding(rootView);
    }
}
