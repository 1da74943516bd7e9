/*
 * Concrete binding for fragment_dev. At construction the library scans the CoordinatorLayout tree
 * into fourteen slots: the root at 0, the app bar at 1 located by its tag, and the id-mapped views
 * at 2 through 13. The constructor then passes those views to the parent in its alphabetical
 * parameter order. One dirty-flag word under the instance lock records pending work. invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reads it. No
 * variables or observable fields are bound.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;

public class FragmentDevBindingImpl extends FragmentDevBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The ids here fill slots 2 through 13. The root and app bar are found by tag instead.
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
     * Starts with all bits set, so work is reported as pending before invalidateAll sets the flag
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentDevBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots. For example, refreshLayout goes to 5 and map_layout to 7,
        // while slots 0 and 1 hold the root and the app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices are rearranged to the parent's alphabetical order. For example, ivList
        // comes from bindings[9] and tvTip from 4.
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
        // The app bar was captured by its tag, which is cleared once the view is held.
        this.appbar.setTag(null);
        // The root CoordinatorLayout has no parent field, so this class keeps it from slot 0.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag in use. Any nonzero value means pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a binding pass that ends in executeBindings.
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
        // With no observable fields registered, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass. Nothing is written to the views.
            mDirtyFlags = 0;
        }
    }

}
