/*
 * Inflates fragment_paywall through inflate and keeps its root frame and the loading view found
 * inside it; the private constructor makes inflate the only source of instances.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/** View binding of the paywall fragment (layout fragment_paywall): a frame holding the loading view. */
public final class FragmentPaywallBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View loadingView;

    private FragmentPaywallBinding(@NonNull FrameLayout rootView, @NonNull View loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a FrameLayout or the cast throws; it is inflated without a
        // parent, so its layout_ attributes make no LayoutParams yet.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_paywall, null, false);
        return new FragmentPaywallBinding(root, root.findViewById(R.id.loadingView));
    }
}
