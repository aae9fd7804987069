/*
 * Abstract binding for the row info layout that exposes its title, icon and subtitle views.
 * inflate passes Layouts.rowInfo to ViewDataBinding.inflateInternal and casts the result. The
 * binding the runtime creates for that layout must therefore extend this class; LinearInfoBinding
 * does.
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

import res.Layouts;

public abstract class RowInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;


    protected RowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , ImageView iconView
            , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    /**
     * The layout has no variables, so any variableId is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static RowInfoBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component from DataBindingUtil. That
        // form is marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowInfoBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowInfoBinding) ViewDataBinding.inflateInternal(inflater, Layouts.rowInfo, root,
                attachToRoot, bindingComponent);
    }

}
