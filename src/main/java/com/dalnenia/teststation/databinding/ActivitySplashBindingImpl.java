/*
 * Builds the splash binding from an inflated hierarchy: the constructor looks up the views by id
 * into a slot array, tags the root and schedules a rebind. mDirtyFlags, guarded by the instance
 * lock, records pending work: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. It starts with every bit set, so the binding reports pending work
 * even before the constructor's invalidateAll.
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
 * Views of activity_splash found by id in slots 1-1 (slot 0 is the root, found by its tag). The view
 * model drives no view, so a rebind only clears the flags.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countdownProgressView, 1);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size, one more than the highest slot, so slot 1 can hold the progress
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.goldze.mvvmhabit.widget.CountDownProgressView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's layout tag has served its lookup and is cleared. setRootTag then tags the
        // root with this binding, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only BR.viewModel is accepted; any other id returns false and leaves mViewModel as it
        // was.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalnenia.teststation.ui.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalnenia.teststation.ui.splash.SplashViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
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
