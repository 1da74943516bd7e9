/*
 * Concrete binding for fragment_control. During construction the library scans the inflated tree
 * into a three-slot array, and the views are handed to the parent in its parameter order. One
 * dirty-flag word, guarded by the instance lock, tracks pending work. invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports it. No variables or
 * observable fields are bound, so a binding pass only resets the flag.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;

public class FragmentControlBindingImpl extends FragmentControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns each id a slot in the bindings array. Slot 0 stays reserved for the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.recyclerView, 2);
    }

    /**
     * All bits set at first, so pending work is reported until invalidateAll narrows the flag to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root at 0, refreshLayout at 1 and recyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's field order (list, refresh, root), so the indices appear
        // as 2, 1, 0.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the root's lookup tag before setRootTag lets the root carry this binding
        // instead, so a later bind on it can return this object.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Any nonzero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        // Schedules the library's binding pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass. There are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }

}
