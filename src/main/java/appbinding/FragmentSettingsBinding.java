/*
 * Holds the settings layout's root and six of its child views, each looked up once by id when the
 * binding is built. The constructor is private, so inflate is the only way to get one.
 */
package appbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of the settings screen: one view per row and the notification switch.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View adSettingsLayout;

    @NonNull
    public final View shareLayout;

    @NonNull
    public final View rateLayout;

    @NonNull
    public final View backButton;

    @NonNull
    public final View licensesLayout;

    @NonNull
    public final CompoundButton notificationSwitch;

    /**
     * Each field is found by id anywhere under the root, so the views may sit inside nested rows.
     * The lookups run only here, so views swapped into the layout later are not seen by these
     * fields.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.adSettingsLayout = rootView.findViewById(R.id.adSettingsLayout);
        this.shareLayout = rootView.findViewById(R.id.shareLayout);
        this.rateLayout = rootView.findViewById(R.id.rateLayout);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.licensesLayout = rootView.findViewById(R.id.licensesLayout);
        this.notificationSwitch = rootView.findViewById(R.id.notificationSwitch);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's result is cast to LinearLayout before any lookup runs, so the layout's
        // root must be a LinearLayout.
        return new FragmentSettingsBinding((LinearLayout) inflater.inflate(R.layout.fragment_settings, parent, attachToParent));
    }
}
