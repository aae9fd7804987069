/*
 * Inflates the metal detector screen's layout and keeps only its root view, with no child fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of activity_metal_detector: the root holds the NavHostFragment R.id.nav_host.
 */
public final class ActivityMetalDetectorBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ActivityMetalDetectorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMetalDetectorBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's XML layout parameters are not
        // applied until a container such as setContentView adds it.
        return new ActivityMetalDetectorBinding(inflater.inflate(R.layout.activity_metal_detector, null, false));
    }
}
