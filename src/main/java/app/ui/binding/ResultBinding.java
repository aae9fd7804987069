/*
 * Data binding of the onboarding result page, exposing its list and accepting a view model.
 * inflate goes through ViewDataBinding.inflateInternal, which builds this class. The constructor
 * finds the list and tags the root. The framework hooks below are overridden to report no
 * variables by id, no pending bindings and no field changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.android.rockidentifier.R;

import app.viewmodel.ItemHolder;

/**
 * Binding for the onboarding result page: its list and the viewModel variable.
 */
public class ResultBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private ItemHolder mViewModel;

    public ResultBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero local observable fields, so the framework has nothing of this binding to watch.
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        // Tags the root with this binding so that the data binding utilities can find the binding
        // again from the view.
        setRootTag(root);
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return (ResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.result, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable ItemHolder viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model can only be set through setViewModel,
        // never through the generic variable path.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, which ends in executeBindings below.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
