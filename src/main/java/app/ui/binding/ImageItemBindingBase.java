/*
 * Base for the data binding of the image-item layout, holding its image and title views and the
 * two bound variables. A subclass supplies setItem and setHolder. setVariable routes the
 * framework's numeric variable ids to those setters. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component, which builds that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ItemData;
import app.viewmodel.ItemHolder;
import res.Layouts;

/**
 * Binding for the image-item layout (the onboarding option row) with its variables item (id 1)
 * and holder (id 3).
 */
public abstract class ImageItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    /**
     * Protected so the subclass's setters can store the current values here for its binding code
     * to read.
     */
    @Nullable
    protected ItemData mItem;
    @Nullable
    protected ItemHolder mHolder;

    protected ImageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable ItemData item);

    public abstract void setHolder(@Nullable ItemHolder holder);

    /**
     * Returns true only for id 1 (item) and id 3 (holder), each routed to its setter. Any other id
     * returns false, so the framework treats it as a variable this layout does not have. A value
     * of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 1) {
            setItem((ItemData) variable);
        } else if (variableId == 3) {
            setHolder((ItemHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static ImageItemBindingBase inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this abstract type, so the binding built for this layout must be a
        // subclass of it.
        return (ImageItemBindingBase) ViewDataBinding.inflateInternal(inflater, Layouts.imageItem,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
