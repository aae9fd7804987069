/*
 * Holds direct references to the views of one inflated story page, so callers need no view lookups
 * of their own. inflate builds the page view and adds it to the parent only when asked. The
 * private constructor then finds each view once by id. The skip and continue views are searched
 * for only inside the controls row, through the nested Controls holder, and getRoot hands back the
 * page view itself.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renviren.android.rockidentifier.R;

/**
 * View binding of story_page: one story page with its controls row.
 */
public final class StoryBinding implements ViewBinding {

    /** The controls row: skip and continue. */
    public static final class Controls {
        /**
         * Looked up inside the controls row, not the whole page, so a view with the same id
         * elsewhere in the page is never picked up here.
         */
        public final View skipLayout;
        public final TextView continueButton;

        Controls(@NonNull View root) {
            skipLayout = root.findViewById(R.id.story_skip);
            continueButton = root.findViewById(R.id.story_continue);
        }
    }

    @NonNull
    private final View rootView;

    public final Controls controls;
    public final LinearLayout progressContainer;
    public final View imageContainer;
    public final ImageView image;
    public final View lottieContainer;
    public final LottieAnimationView lottieView;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView subText;
    public final TextView extraText;

    private StoryBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The controls row is found first and handed to Controls, which searches only within it.
        controls = new Controls(rootView.findViewById(R.id.story_controls));
        progressContainer = rootView.findViewById(R.id.story_progress_container);
        imageContainer = rootView.findViewById(R.id.story_image_container);
        image = rootView.findViewById(R.id.story_image);
        lottieContainer = rootView.findViewById(R.id.story_lottie_container);
        lottieView = rootView.findViewById(R.id.story_lottie);
        titleText = rootView.findViewById(R.id.story_title);
        bodyText = rootView.findViewById(R.id.story_body);
        subText = rootView.findViewById(R.id.story_sub);
        extraText = rootView.findViewById(R.id.story_extra);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the page the parent's layout parameters but
        // leaves the adding to the next line.
        View root = inflater.inflate(R.layout.story_page, parent, false);
        // With a null parent there is nothing to add to, so the view stays detached even when
        // attachToParent is true.
        if (attachToParent && parent != null) parent.addView(root);
        return new StoryBinding(root);
    }
}
