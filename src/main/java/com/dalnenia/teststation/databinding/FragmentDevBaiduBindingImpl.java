/*
 * Concrete binding for fragment_dev_baidu. The library walks the inflated CoordinatorLayout tree
 * into a fourteen-slot array: the root goes in slot 0, the app bar in slot 1 found by its tag, and
 * the rest in slots 2 to 13 by id. Those views are then passed to the parent constructor in its
 * alphabetical order. A dirty-flag word, guarded by the instance lock, records pending work.
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reads it. No variables or observable fields are bound.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;

public class FragmentDevBaiduBindingImpl extends FragmentDevBaiduBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids in this map resolve to slots 2 to 13. Slots 0 and 1 are filled through tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_add, 3);
        sViewsWithIds.put(com.zbar.lib.R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.recyclerView, 6);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.map_layout, 7);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_list, 8);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_list, 9);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_list, 10);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_map, 11);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_map, 12);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_map, 13);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Every bit is set at first, so the binding reports pending work before invalidateAll sets the
     * flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentDevBaiduBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots. For example, tv_tip lands at 4 and recyclerView at 6, while
        // the root fills 0 and the app bar fills 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentDevBaiduBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are reordered to match the parent's alphabetical parameters. For example, the
        // app bar comes from bindings[1], ivAdd from 3 and tvTitle from 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The app bar was found by its tag, so that tag is cleared once the view has been
        // captured.
        this.appbar.setTag(null);
        // The CoordinatorLayout root has no field in the parent, so this class keeps its own
        // reference from slot 0.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the library's binding pass, which finishes in executeBindings.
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
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass. No view values are written because nothing is
            // bound.
            mDirtyFlags = 0;
        }
    }

}
