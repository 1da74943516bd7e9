/*
 * Builds the grouping screen's binding by mapping the layout's tree once into a four-slot array.
 * It casts slots 1-3 into the base class's final fields. The constructor then clears the root's
 * tag, registers this binding on the root and queues a first rebind. All later state is the single
 * dirty-flag long, read and written under this object's lock.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;

/**
 * Views of activity_grouping found by id in slots 1-3 (slot 0 is the root, found by its tag). The view
 * model drives no view, so a rebind only clears the flags.
 */
public class ActivityGroupingBindingImpl extends ActivityGroupingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots must be unique and stay below the array size 4 given to mapBindings; a view
        // whose id is missing from the layout leaves its slot null.
        sViewsWithIds.put(R.id.btn_submit, 1);
        sViewsWithIds.put(R.id.rv_stations, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityGroupingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has to exist before super runs, so the public constructor builds it
        // and forwards to the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGroupingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view class that differs from these casts throws ClassCastException here. A local field
        // count of 0 matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits after super returned; this call narrows
        // the flags to one nonzero value and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Returns true for BR.viewModel only; a wrongly typed value fails the cast, while null
            // clears the view model.
            setViewModel((com.dalnenia.teststation.ui.grouping.GroupingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalnenia.teststation.ui.grouping.GroupingViewModel ViewModel) {
        // Stores the reference and nothing more, so setting it leaves the dirty flags unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
