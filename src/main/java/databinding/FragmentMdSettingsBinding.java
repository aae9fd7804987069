/*
 * Binds fragment_md_settings, the detector's settings screen. The constructor looks up the back
 * button, the two rows for alarm level and alarm choice, and the texts for the threshold range,
 * threshold value and alarm label. inflate is the only entry point, and findViewById leaves a
 * field null if its id is absent, since nothing here checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of fragment_md_settings.
 */
public final class FragmentMdSettingsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public final View backButton;
    public final View alarmLevelRow;
    public final View alarmSelectRow;
    public final TextView thresholdRange;
    public final TextView thresholdValue;
    public final TextView alarmLabel;

    private FragmentMdSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        alarmLevelRow = rootView.findViewById(R.id.alarmLevelRow);
        alarmSelectRow = rootView.findViewById(R.id.alarmSelectRow);
        thresholdRange = rootView.findViewById(R.id.thresholdRange);
        thresholdValue = rootView.findViewById(R.id.thresholdValue);
        alarmLabel = rootView.findViewById(R.id.alarmLabel);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMdSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_md_settings, parent, false);
        // A request to attach with no parent is ignored rather than failing, and the root comes
        // back unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMdSettingsBinding(root);
    }
}
