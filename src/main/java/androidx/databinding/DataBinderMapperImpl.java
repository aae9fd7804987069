/*
 * Maps layout ids to four binding classes: the single-view getDataBinder returns one for row_info,
 * card_info, image_item and result, and null for any other layout.
 */
package androidx.databinding;

import android.view.View;

import com.renviren.android.rockidentifier.R;

import app.ui.binding.CardInfoBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.LinearInfoBinding;
import app.ui.binding.ResultBinding;

/**
 * The app's layout-to-binding map that DataBindingUtil and ViewDataBinding.inflateInternal read
 * (the data-binding compiler writes it per app; here the bindings are hand-written).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.row_info) return new LinearInfoBinding(component, view);
        if (layoutId == R.layout.card_info) return new CardInfoBinding(component, view);
        if (layoutId == R.layout.image_item) return new ImageItemBinding(component, view);
        if (layoutId == R.layout.result) return new ResultBinding(component, view);
        return null;
    }

    /**
     * Multi-root layouts get no binding: null for every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * No tag maps to a layout; 0 is returned for every tag, and convertBrIdToString gives null for
     * every id.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
