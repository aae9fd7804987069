/*
 * Binds one row of the history list: inflate or bind look up eight views under a LinearLayout root
 * through require and keep them in public final fields for the screen to fill. Both inflate
 * overloads end in bind, which is the only caller of the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renviren.android.rockidentifier.R;

import static databinding.RequiredViews.require;

/** View binding of imid_history_item.xml, written by hand: the views its screen reads. */
public final class ImidHistoryItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View imageLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View textLayout;

    @NonNull
    public final TextView imageName;

    @NonNull
    public final TextView date;

    @NonNull
    public final View scoreLayout;

    @NonNull
    public final TextView score;

    @NonNull
    public final View deleteLayout;

    /**
     * Several fields take other ids than their names: imageLayout reads R.id.imageView, textLayout
     * historyNameView, scoreLayout viewBtn and deleteLayout deleteBtn; the cast needs the layout
     * root to be a LinearLayout.
     */
    private ImidHistoryItemBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.imageLayout = require(rootView, R.id.imageView);
        this.image = require(rootView, R.id.image);
        this.textLayout = require(rootView, R.id.historyNameView);
        this.imageName = require(rootView, R.id.imageName);
        this.date = require(rootView, R.id.date);
        this.scoreLayout = require(rootView, R.id.viewBtn);
        this.score = require(rootView, R.id.score);
        this.deleteLayout = require(rootView, R.id.deleteBtn);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImidHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImidHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply LayoutParams from the root's
        // layout_ attributes without adding it; the view is then added by hand only when asked.
        View root = inflater.inflate(R.layout.imid_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImidHistoryItemBinding bind(@NonNull View rootView) {
        return new ImidHistoryItemBinding(rootView);
    }
}
