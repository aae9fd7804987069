/*
 * Data binding for the card info layout. mapBindings finds the root CardView and four child views
 * through the ids in sViewsWithIds and hands them to DetailViewBinding in its icon, title,
 * subtitle, action order. The layout binds no variables, so executeBindings only clears the dirty
 * flag and a rebind changes nothing on screen.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class CardInfoBinding extends DetailViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, giving the five
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardAction, 1);
        sViewsWithIds.put(ViewIds.cardSubtitle, 2);
        sViewsWithIds.put(ViewIds.cardIcon, 3);
        sViewsWithIds.put(ViewIds.cardTitle, 4);
    }

    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public CardInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                        sViewsWithIds));
    }

    private CardInfoBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The slots are reordered to the parent's parameter order: 3 is the icon, 4 the title, 2
        // the subtitle and 1 the action.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );

        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the binding dirty, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
