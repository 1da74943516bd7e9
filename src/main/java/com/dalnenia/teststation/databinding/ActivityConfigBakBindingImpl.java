/*
 * Builds the view handles for the activity_config_bak layout from one root view and binds the back
 * button to the view model's click command. A static table gives each id-bearing view a slot in a
 * 27-entry array filled by mapBindings. The constructor hands the slots to
 * ActivityConfigBakBinding before requesting a first bind. setViewModel and invalidateAll mark
 * bits in mDirtyFlags under this object's lock and request a rebind, and executeBindings consumes
 * them and pushes backOnClickCommand onto ivBack.
 */
package com.dalnenia.teststation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.paramconfig.ConfigViewModel;

public class ActivityConfigBakBindingImpl extends ActivityConfigBakBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. Slot 0 (rlRoot) and slot 1 (ivBack) are absent, and the rest
     * run from 2 to 26.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_front, 2);
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_left, 5);
        sViewsWithIds.put(R.id.et_hour, 6);
        sViewsWithIds.put(R.id.tv_hour, 7);
        sViewsWithIds.put(R.id.et_minute, 8);
        sViewsWithIds.put(R.id.tv_minute, 9);
        // ll_right is resolved from the com.dalnenia.ruibluepower R class, not this package's R.
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_right, 10);
        sViewsWithIds.put(R.id.sb, 11);
        sViewsWithIds.put(R.id.sp_leixing, 12);
        sViewsWithIds.put(R.id.ll_bleft, 13);
        sViewsWithIds.put(R.id.tv_vtitle, 14);
        sViewsWithIds.put(R.id.tv_jiezhititle, 15);
        sViewsWithIds.put(R.id.et_jiezhi, 16);
        sViewsWithIds.put(R.id.tv_chongmantitle, 17);
        sViewsWithIds.put(R.id.et_chongman, 18);
        sViewsWithIds.put(R.id.tv_huifutitle, 19);
        sViewsWithIds.put(R.id.et_huifu, 20);
        sViewsWithIds.put(R.id.ll_bright, 21);
        sViewsWithIds.put(R.id.tv_mtitle, 22);
        sViewsWithIds.put(R.id.tv_jiancetitle, 23);
        sViewsWithIds.put(R.id.sp_jiance, 24);
        sViewsWithIds.put(R.id.tv_shuchu, 25);
        sViewsWithIds.put(R.id.sp_shuchu, 26);
    }

    public ActivityConfigBakBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 27 covers indexes 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityConfigBakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside the view model is observed. Slot indexes
        // follow the superclass parameter order; for example, etChongman comes first and takes
        // slot 18.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (me.goldze.mvvmhabit.widget.SwitchButton) bindings[11]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // The two views absent from sViewsWithIds get their tags cleared after the array is built.
        this.ivBack.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // This comes after every field is set, because the bind it requests reads ivBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x2 still matches the 0x3 mask, so a dropped 0x1 bit
                // loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction onward until a bind clears the flags, since the initial
            // all-ones value also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and other ids return false. A wrong value type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies BR.viewModel listeners before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this is never the source of a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a model set mid-bind raises a new bit and
            // its own rebind rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnenia.teststation.ui.paramconfig.ConfigViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClickCommand = null;

        // Example: after invalidateAll, 0x2 & 0x3 = 0x2, which is nonzero, so the command is read
        // again. With a null model it stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever the mask matched, passing null if there is no view model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
