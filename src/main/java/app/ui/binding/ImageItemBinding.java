/*
 * Binds an ItemData to an image row. The item supplies the image and title resources, and the
 * holder's selected-item LiveData decides whether the root gets the selected or normal background.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings reads and clears those
 * bits under the lock and updates only the views whose inputs changed. Registering the LiveData as
 * local field 0 makes later value changes arrive through onFieldChange, which marks bit 1 so the
 * background is recomputed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.appcompat.content.res.AppCompatResources;
import app.model.ItemData;
import res.ImageRes;
import app.viewmodel.ItemHolder;

public class ImageItemBinding extends ImageItemBindingBase {

    /**
     * With no id map, mapBindings fills its three slots only from the views the layout marks for
     * binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The bits are: 1 for the selected-item LiveData, 2 for the item, 4 for the holder and 8 for a
     * full invalidate. executeBindings also sets 16 or 32 to record which background branch it
     * took.
     */
    private long mDirtyFlags = -1L;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                        sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // One local field: the selected-item LiveData observed in slot 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );

        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 falls inside both masks used in executeBindings (8 & 10 and 8 & 15 are nonzero),
            // so a full invalidate refreshes the image, the title and the background.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((LiveData<ItemData>) object, fieldId);
        }
        return false;
    }

    /**
     * A change of the LiveData's value arrives as fieldId 0 and marks bit 1. Returning true tells
     * the runtime a rebind is needed.
     */
    private boolean onChangeModel(LiveData<ItemData> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemData Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ItemHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemData Item = this.mItem;
        ItemHolder Holder = this.mHolder;

        int itemImageRes = 0;
        int itemTitleRes = 0;
        Drawable background = null;
        boolean isSelected = false;
        LiveData<ItemData> Model = null;
        ItemData ModelGetValue = null;

        // Mask 15 covers bits 1, 2, 4 and 8, and any of them can change the selection and so the
        // background.
        long dirtyFlagsAndBindResource7 = dirtyFlags & 15L;
        if (dirtyFlagsAndBindResource7 != 0) {


            // Mask 10 covers bits 2 and 8, so only a new item or a full invalidate reloads the
            // image and title. A change of holder or selection alone skips them.
            if ((dirtyFlags & 10L) != 0) {


                if (Item != null) {
                    itemImageRes = Item.getImageRes();
                    itemTitleRes = Item.getTitleRes();
                }
            }

            if (Holder != null) {
                Model = Holder.getSelectedItem();
            }
            // Registering again on each pass moves observation to the current holder's LiveData,
            // or stops it when Model is null.
            updateLiveDataRegistration(0, Model);


            // ModelGetValue stays null when there is no holder or no LiveData value. If the item
            // is null too, the equality below holds and the row gets the selected background.
            if (Model != null) {
                ModelGetValue = Model.getValue();
            }
            // the row counts as selected when the holder's current item is this item
            isSelected = (ModelGetValue) == (Item);
            if (dirtyFlagsAndBindResource7 != 0) {
                if (isSelected) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }


            background = AppCompatResources.getDrawable(mboundView0.getContext(),
                    isSelected ? ImageRes.selectedBackground : ImageRes.normalBackground);
        }
        if ((dirtyFlags & 10L) != 0) {

            this.imageView.setImageResource(itemImageRes);
            // The card's word goes with its image; a null item clears both.
            this.titleView.setText(itemTitleRes != 0 ? titleView.getResources().getString(itemTitleRes) : null);
        }
        // Uses the same mask as the compute step, so the background is never applied while it is
        // still the unset null.
        if ((dirtyFlags & 15) != 0) {
            this.mboundView0.setBackground(background);
        }
    }
}
