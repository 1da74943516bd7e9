/*
 * Binds the orange details layout to a DetailsNormalOrangViewModel. The constructor collects 24
 * views (slots 0 to 23) and hands 23 of them to the parent. Afterwards, executeBindings applies
 * two values: the view model's backOnClickCommand as ivBack's click handler, and the avatar of the
 * SolarBean held in viewModel.deviceObj as ivStation's image. A three-bit mask, guarded by this
 * object's lock, marks which inputs are stale. setViewModel, invalidateAll and changes to the
 * observed deviceObj set bits and request a rebind, and each pass clears the mask before reading
 * the model. Only the image depends on deviceObj, so a device update leaves the click handler
 * alone.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;

/**
 * The layout-specific behaviour lives here; the parent keeps the view fields and the static
 * factories.
 */
public class ActivityDetailsNormalOrangeBindingImpl extends ActivityDetailsNormalOrangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for views found by id (slots 3 to 23). Slots 0 to 2 (root, ivBack,
        // ivStation) are absent because those views are located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_edit, 4);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_link, 5);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_sim, 6);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.signal, 7);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_version, 8);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_head, 9);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_mode, 10);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_name, 11);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_type, 12);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_no, 13);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_voltage, 14);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_address, 15);
        sViewsWithIds.put(R.id.ll_left, 16);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_temp, 17);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_right, 18);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_recharge, 19);
        sViewsWithIds.put(R.id.ll_bottom, 20);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_discharge, 21);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.recyclerView, 22);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_set, 23);
    }
    private final LinearLayout mboundView0;

    public ActivityDetailsNormalOrangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the largest slot used, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityDetailsNormalOrangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable registration (slot 0, deviceObj). The argument order
        // must match the parent constructor: for example, slot 23 goes first because btnSet is its
        // first view parameter.
        super(bindingComponent, root, 1
            , (me.goldze.mvvmhabit.widget.ScaleImageTextButton) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (me.goldze.mvvmhabit.widget.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (me.goldze.mvvmhabit.widget.SignalView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // These tags only served to locate the views, so they are cleared; setRootTag then stores
        // this binding on the root view.
        this.ivBack.setTag(null);
        this.ivStation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the views are filled even if no model or device change
        // follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the all bit is enough, because 0x4 is part of both masks the pass
                // checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // sIncludes is null, so there are no child bindings whose pending state would also
            // need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only when the id is BR.viewModel; for any other id the variable is ignored
        // and false is returned.
        boolean variableSet = true;
        // Ids other than BR.viewModel return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalnenia.teststation.ui.details.DetailsNormalOrangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalnenia.teststation.ui.details.DetailsNormalOrangViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both masks, 0x7 and 0x6, so a new model refreshes both the
            // image and the click handler.
            mDirtyFlags |= 0x2L;
        }
        // Informs observers of this binding's viewModel property; requestRebind then schedules the
        // pass that applies it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is where executeBindings registered deviceObj; any other slot returns
                // false.
                return onChangeViewModelDeviceObj((androidx.databinding.ObservableField<me.goldze.mvvmhabit.entity.SolarBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceObj(androidx.databinding.ObservableField<me.goldze.mvvmhabit.entity.SolarBean> ViewModelDeviceObj, int fieldId) {
        // ObservableField signals a new value with fieldId 0; returning true makes the parent
        // request a rebind, and other ids request none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before anything is read, so a change during the pass sets new
            // bits and schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceObjAvatar = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.entity.SolarBean> viewModelDeviceObj = null;
        com.dalnenia.teststation.ui.details.DetailsNormalOrangViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.entity.SolarBean viewModelDeviceObjGet = null;

        // Example: after a deviceObj change the flags hold 0x1; 0x1 & 0x7 is 1, so the avatar is
        // read, while 0x1 & 0x6 is 0, so the click block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.deviceObj
                    viewModelDeviceObj = viewModel.deviceObj;
                }
                // Called even with a null field, so the observer moves off any earlier deviceObj,
                // and on to a new one when the field object itself changes.
                updateRegistration(0, viewModelDeviceObj);


                if (viewModelDeviceObj != null) {
                    // read viewModel.deviceObj.get()
                    viewModelDeviceObjGet = viewModelDeviceObj.get();
                }


                // If the model, the field or its value is null, the avatar stays null and is still
                // handed to setImageUri.
                if (viewModelDeviceObjGet != null) {
                    // read viewModel.deviceObj.get().avatar
                    viewModelDeviceObjAvatar = viewModelDeviceObjGet.getAvatar();
                }
        }
        // The deviceObj bit is left out of 0x6, so a device change never rebinds the click
        // handler.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }


                // read viewModel.backOnClickCommand,false
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackOnClickCommand, false);
        }
        // Matches the first block's mask, so the image is set in every pass where the avatar was
        // read; the 0 goes to setImageUri unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.deviceObj.get().avatar,0
                com.dalnenia.teststation.ui.webview.WebviewViewModel.setImageUri(this.ivStation, viewModelDeviceObjAvatar, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceObj
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all, set by invalidateAll
    flag mapping end*/
}
