/*
 * Inflates the story screen's layout and looks up its pager once by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of activity_story: the story pager.
 */
public final class ActivityStoryBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Unlike the root, this field is not marked non-null. It is null when the layout has no
     * story_view_pager view.
     */
    public final ViewPager2 viewPager;

    private ActivityStoryBinding(@NonNull View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.story_view_pager);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller must add the root itself.
        return new ActivityStoryBinding(inflater.inflate(R.layout.activity_story, null, false));
    }
}
