/*
 * Concrete binding for the advise layout that maps eight views, holds an AdviseViewModel and wires
 * the back text view to the model's back click command. setViewModel and invalidateAll set a dirty
 * bit and queue a rebind. executeBindings later takes and clears the bits under the instance lock,
 * then reattaches the click command when a relevant bit was set.
 */
package com.dalnenia.teststation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;

public class ActivityAdviseBindingImpl extends ActivityAdviseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ed_content, 4);
        sViewsWithIds.put(R.id.btn_count, 5);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.snpl_photos, 6);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_save, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdviseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdviseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root and slot 1 is tvBack, which has no entry in sViewsWithIds; both views
        // have their layout tags cleared after mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and replaces the all-ones start value of the
                // field.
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
        // Any other id than BR.viewModel is rejected by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalnenia.teststation.ui.advise.AdviseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalnenia.teststation.ui.advise.AdviseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a changed view model; ORing it keeps a pending full-rebind bit from
            // being lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the viewModel property are told of the change before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called after this point sets fresh
            // bits and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnenia.teststation.ui.advise.AdviseViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits: after setViewModel the flags are 0x1 and after invalidateAll
        // they are 0x2, and either case runs the line below; a null view model passes a null
        // command to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBack, ((viewModel != null) ? viewModel.backOnClickCommand : null), false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
