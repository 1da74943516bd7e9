/*
 * Connects the normal details screen's view tree to a DetailsNormalViewModel: the constructor
 * pulls 35 views out of the inflated layout, and executeBindings pushes the view model's
 * back-click command onto ivBack and the current device's avatar onto ivStation. mDirtyFlags, a
 * bit mask guarded by this object's lock, records what has changed. setViewModel, invalidateAll
 * and the deviceObj observer set bits and request a rebind, and executeBindings later reads and
 * clears them. The only observable it watches is viewModel.deviceObj, registered in slot 0, so a
 * new device value refreshes the image without re-reading the click command.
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
 * Holds the binding behaviour; the parent class receives the views through the constructor's super
 * call.
 */
public class ActivityDetailsNormalBindingImpl extends ActivityDetailsNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array, filling slots 3 to 34. Slots 0
        // (root), 1 (ivBack) and 2 (ivStation) are not listed here; those views are found through
        // the tags they carry because they take binding expressions.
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
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_ShiShiGongLv, 17);
        sViewsWithIds.put(R.id.ll_ZongFaDianLiang, 18);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_zongfadianliang, 19);
        sViewsWithIds.put(R.id.ll_GuangFuDianYa, 20);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_guangfudianya, 21);
        sViewsWithIds.put(R.id.ll_GuangFuDianLiu, 22);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_guangfudianliu, 23);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_zhiliuqianya_icon, 24);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_zhiliuguoya_icon, 25);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_jiaoliuqianya_icon, 26);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_jiaoliuguoya_icon, 27);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_pinlvguodi_icon, 28);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_pinlvguogao_icon, 29);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_guorebaohu_icon, 30);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_guodaobaohu_icon, 31);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.lv_dianwangHz, 32);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.lv_dianwangVolt, 33);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_set, 34);
    }
    private final LinearLayout mboundView0;

    public ActivityDetailsNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, one more than the highest index, 34, used in the id table and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityDetailsNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register, which is only deviceObj in
        // slot 0. The casts must follow the parent constructor's parameter order, so swapping two
        // lines would hand a view to the wrong field or throw ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (me.goldze.mvvmhabit.widget.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (me.goldze.mvvmhabit.widget.SignalView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[19]
            );
        // Once mapped, the tag-located views no longer need their tags, so the tags are cleared;
        // the root's tag is then reused to hold this binding.
        this.ivBack.setTag(null);
        this.ivStation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views get their values even
        // if nothing changes later; mViewModel may still be null here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because both masks tested in
                // executeBindings (0x7 and 0x6) contain 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because sIncludes is null and there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id this binding uses for viewModel, the same one passed to
        // notifyPropertyChanged. Any other id returns false, so the caller knows it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalnenia.teststation.ui.details.DetailsNormalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalnenia.teststation.ui.details.DetailsNormalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Because 0x2 is in both 0x7 and 0x6, the next pass re-reads deviceObj and
            // backOnClickCommand.
            mDirtyFlags |= 0x2L;
        }
        // Informs listeners on this binding's viewModel property before the pass is scheduled; a
        // null model is accepted and gives a pass that works with null values.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one deviceObj is registered under in executeBindings; with a local
                // field count of 1 no other slot exists.
                return onChangeViewModelDeviceObj((androidx.databinding.ObservableField<me.goldze.mvvmhabit.entity.SolarBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceObj(androidx.databinding.ObservableField<me.goldze.mvvmhabit.entity.SolarBean> ViewModelDeviceObj, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField.set reports.
        // Other ids return false, so no rebind is requested for them.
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
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceObjAvatar = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.entity.SolarBean> viewModelDeviceObj = null;
        com.dalnenia.teststation.ui.details.DetailsNormalViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.entity.SolarBean viewModelDeviceObjGet = null;

        // 0x7 covers deviceObj, viewModel and all. For example, a deviceObj change alone leaves
        // the flags at 0x1: 0x1 & 0x7 is nonzero but 0x1 & 0x6 is zero, so only the image is
        // refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.deviceObj
                    viewModelDeviceObj = viewModel.deviceObj;
                }
                // Runs even when the view model is null, so a listener on a previous deviceObj is
                // dropped, and a new one is attached when the field object differs.
                updateRegistration(0, viewModelDeviceObj);


                if (viewModelDeviceObj != null) {
                    // read viewModel.deviceObj.get()
                    viewModelDeviceObjGet = viewModelDeviceObj.get();
                }


                // A null at any link (view model, field or its value) leaves the avatar null, and
                // that null is still passed to setImageUri below.
                if (viewModelDeviceObjGet != null) {
                    // read viewModel.deviceObj.get().avatar
                    viewModelDeviceObjAvatar = viewModelDeviceObjGet.getAvatar();
                }
        }
        // 0x6 leaves out the deviceObj bit, because the command is read from the view model itself
        // and not from the observed field.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }


                // read viewModel.backOnClickCommand,false
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackOnClickCommand, false);
        }
        // Uses the same mask as the first block, so the image is set in every pass that read the
        // avatar; the trailing 0 is passed on unchanged.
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
