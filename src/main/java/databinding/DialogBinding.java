/*
 * Binds the shared dialog layout. inflate creates it with no parent, and bind looks up eight child
 * views, from the content and header areas to the two text buttons, once by id under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/**
 * View binding of the common dialog layout (R.layout.dialog).
 */
public final class DialogBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView leftButton;
    @NonNull
    public final TextView rightButton;

    /**
     * Lookups search the whole tree under the root, so the children may be nested at any depth.
     * Each lookup runs once, at construction.
     */
    private DialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        contentView = rootView.findViewById(R.id.contentView);
        headerView = rootView.findViewById(R.id.headerView);
        imageView = rootView.findViewById(R.id.imageView);
        closeIcon = rootView.findViewById(R.id.closeIcon);
        titleView = rootView.findViewById(R.id.titleView);
        bodyView = rootView.findViewById(R.id.bodyView);
        leftButton = rootView.findViewById(R.id.leftButton);
        rightButton = rootView.findViewById(R.id.rightButton);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog, null, false));
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // The cast requires the root to be a FrameLayout; a view of any other class makes bind
        // throw ClassCastException.
        return new DialogBinding((FrameLayout) rootView);
    }
}
