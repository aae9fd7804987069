/*
 * View binding for a layout whose root is a LinearLayout holding a Lottie animation view. bind
 * looks up the animation view by id. It either wraps both views or throws with the name of the
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    private LottieItemBinding(@NonNull LinearLayout rootView,
                              @NonNull LottieAnimationView lottieView
    ) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block lets a failed lookup break out to one shared error path, while a found
     * view returns from inside it. The root is cast to LinearLayout without a check, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    public static LottieItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.lottieAnimation;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            return new LottieItemBinding((LinearLayout) rootView, lottieView
            );
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
