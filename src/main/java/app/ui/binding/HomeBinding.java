/*
 * Holds the views of the home screen, found once by id in the constructor. These are the premium
 * lottie item, settings, the three tool buttons and the story list. inflate builds the home layout
 * and casts its result to LinearLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of the home screen: the premium button, settings, the three tools and the story strip.
 */
public final class HomeBinding implements ViewBinding {

    /**
     * Typed as LinearLayout because inflate casts the inflated result to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieItemBinding lottie;

    @NonNull
    public final View settingsButton;

    @NonNull
    public final View metalDetectorButton;

    @NonNull
    public final View treasureDetectorButton;

    @NonNull
    public final View rockIdentifierButton;

    @NonNull
    public final RecyclerView recyclerView;

    private HomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The lottie entry is an included layout, so it gets its own binding built from that
        // included view instead of a plain view reference.
        this.lottie = LottieItemBinding.bind(rootView.findViewById(R.id.lottie));
        this.settingsButton = rootView.findViewById(R.id.settingsButton);
        this.metalDetectorButton = rootView.findViewById(R.id.metalDetectorButton);
        this.treasureDetectorButton = rootView.findViewById(R.id.treasureDetectorButton);
        this.rockIdentifierButton = rootView.findViewById(R.id.rockIdentifierButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the other plain bindings, the attach flag goes straight to LayoutInflater.inflate
        // instead of being handled with a separate addView.
        return new HomeBinding((LinearLayout) inflater.inflate(R.layout.home, parent, attachToParent));
    }
}
