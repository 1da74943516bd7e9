/*
 * Binds the config layout to a ConfigViewModel. The constructor collects the layout's views into
 * an array of slots, passes them to the base binding and marks everything dirty. setViewModel and
 * invalidateAll only set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits and, if either bit is set, gives ivBack the
 * view model's back command as its click handler. No observable fields are watched, so only a new
 * view model or a full invalidation causes work.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.ruibluepower.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityConfigBindingImpl extends ActivityConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed
        // because mapBindings fills them with the root and ivBack, which it finds through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 2);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.fl_front, 3);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.rl_title, 4);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_title, 5);
        sViewsWithIds.put(com.espressif.espblufi.R.id.tv_right, 6);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_left, 7);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_minute, 8);
        sViewsWithIds.put(R.id.ll_right, 9);
        sViewsWithIds.put(R.id.ll_end, 10);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_bleft, 11);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_chongmantitle, 12);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.et_chongman, 13);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_huifutitle, 14);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.et_huifu, 15);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_jiezhititle, 16);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.et_jiezhi, 17);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_bright, 18);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_jiancetitle, 19);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.sp_jiance, 20);
        sViewsWithIds.put(R.id.tv_network, 21);
        sViewsWithIds.put(R.id.keyboardPlace, 22);
    }

    public ActivityConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 to 22, and 22 (keyboardPlace) is the highest index in
        // sViewsWithIds, so the count must be larger than the largest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of ActivityConfigBinding's constructor, not slot
        // order: the first EditText is slot 13 and the root RelativeLayout is slot 0. The leading
        // 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the binding tags that were used to find these two views, then registers this
        // binding on the root view.
        this.ivBack.setTag(null);
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone already passes the 0x3 mask in
                // executeBindings, so a pending 0x1 bit adds nothing.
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
        // Any other id than BR.viewModel returns false, which tells callers the
        // layout has no such variable. A value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalnenia.teststation.ui.paramconfig.ConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalnenia.teststation.ui.paramconfig.ConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the new view model; the lock keeps this update from racing with
            // executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered; the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen together under the lock, so a setViewModel that runs after
        // the read sets its bit again and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand command = null;
        com.dalnenia.teststation.ui.paramconfig.ConfigViewModel viewModel = mViewModel;
        // Example: after setViewModel only 0x1 is set, 0x1 & 0x3 = 1, so the click handler is
        // rebound; with flags at 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                command = viewModel.backOnClickCommand;
            }
            // With no view model the call still runs, passing a null command.
            ViewAdapter.onClickCommand(this.ivBack, command, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
