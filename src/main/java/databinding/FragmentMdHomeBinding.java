/*
 * Binds fragment_md_home, the metal detector screen. inflate turns the layout into views, and the
 * constructor looks up each control and readout once so the screen's code reads them as fields.
 * The views are four cards (settings, vibration, sound, info), text readouts for the value,
 * status, warning and x, y and z axes, two icons, the MDRingRoundView ring and an MPAndroidChart
 * LineChart. There is no bind method and no required-view check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.renviren.android.rockidentifier.R;
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDRingRoundView;

/**
 * View binding of fragment_md_home.
 */
public final class FragmentMdHomeBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public final View backButton;
    public final View settingsCard;
    public final View vibrationCard;
    public final View soundCard;
    public final View infoCard;
    public final View goldImage;
    public final View metalLayout;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView warningText;
    public final TextView xLabelText;
    public final TextView yLabelText;
    public final TextView zLabelText;
    public final TextView xValueText;
    public final TextView yValueText;
    public final TextView zValueText;
    public final ImageView soundIcon;
    public final ImageView vibrationIcon;
    public final MDRingRoundView ringView;
    public final LineChart lineChart;

    private FragmentMdHomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById's generic return is cast on each assignment, so a view of another class
        // under one of these ids throws ClassCastException here, at binding time.
        backButton = rootView.findViewById(R.id.backButton);
        settingsCard = rootView.findViewById(R.id.settingsCard);
        vibrationCard = rootView.findViewById(R.id.vibrationCard);
        soundCard = rootView.findViewById(R.id.soundCard);
        infoCard = rootView.findViewById(R.id.infoCard);
        goldImage = rootView.findViewById(R.id.goldImage);
        metalLayout = rootView.findViewById(R.id.metalLayout);
        titleText = rootView.findViewById(R.id.titleText);
        valueText = rootView.findViewById(R.id.valueText);
        statusText = rootView.findViewById(R.id.statusText);
        warningText = rootView.findViewById(R.id.warningText);
        xLabelText = rootView.findViewById(R.id.xLabelText);
        yLabelText = rootView.findViewById(R.id.yLabelText);
        zLabelText = rootView.findViewById(R.id.zLabelText);
        xValueText = rootView.findViewById(R.id.xValueText);
        yValueText = rootView.findViewById(R.id.yValueText);
        zValueText = rootView.findViewById(R.id.zValueText);
        soundIcon = rootView.findViewById(R.id.soundIcon);
        vibrationIcon = rootView.findViewById(R.id.vibrationIcon);
        ringView = rootView.findViewById(R.id.ringView);
        lineChart = rootView.findViewById(R.id.lineChart);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMdHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from that
        // parent, and attaching is left to the next line.
        View root = inflater.inflate(R.layout.fragment_md_home, parent, false);
        // The null check turns attachToParent true with no parent into a no-op, and the root is
        // returned unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMdHomeBinding(root);
    }
}
