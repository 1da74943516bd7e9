/*
 * Ties the details layout to a DetailsViewModel. It shows the avatar from the view model's
 * deviceObj in ivStation and attaches the view model's back command to tvBack. Pending work is
 * kept in a bit mask. Bit 0x1 means the value held in deviceObj changed, 0x2 means the view model
 * was replaced, and 0x4 means everything is invalid. setViewModel, onFieldChange and invalidateAll
 * only set bits and request a rebind. executeBindings later takes and clears the mask under the
 * object lock, then updates only the views whose bits are set.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.details.DetailsViewModel;
import com.dalnenia.teststation.ui.webview.WebviewViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.entity.DeviceBean;
import me.goldze.mvvmhabit.widget.RoundImageView;

public class ActivityDetailsBindingImpl extends ActivityDetailsBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed here
     * because mapBindings finds those views by their binding tags. Those views are the root
     * layout, tvBack and ivStation.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_edit, 4);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_name, 5);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_type, 6);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_link, 7);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.rl_time, 8);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_status, 9);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_more, 10);
        sViewsWithIds.put(R.id.tv_data, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.rv_values, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 14, one more than the highest slot (13) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches. The only one is
        // deviceObj, as local field id 0.
        super(bindingComponent, root, 1
            , (RoundImageView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // The tags that mapBindings used to locate these views are cleared now that each view is
        // held in a field.
        this.ivStation.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBack.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show the current view model state even if
        // nothing changes afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the mask. 0x4 lies inside both the 0x7 and 0x6
                // masks, so the next pass refreshes the image and the click command alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that every writer of mDirtyFlags uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. Any other id returns false and
        // leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside both masks. Replacing the view model therefore rereads deviceObj and
            // the back command.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that the bindable viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the deviceObj that executeBindings registers with
            // updateRegistration(0, ...).
            case 0 :
                return onChangeViewModelDeviceObj((ObservableField<DeviceBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceObj(ObservableField<DeviceBean> ViewModelDeviceObj, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is only in the 0x7 mask. Returning true lets the base class schedule
                    // a rebind that touches just the image.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailsViewModel viewModel = mViewModel;
        BindingCommand viewModelBackOnClickCommand = null;
        String viewModelDeviceObjGetAvatar = null;
        DeviceBean viewModelDeviceObjGet = null;
        ObservableField<DeviceBean> viewModelDeviceObj = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.deviceObj
                    viewModelDeviceObj = viewModel.deviceObj;
                }
                // Points listener slot 0 at the current deviceObj, so a later set() on that field
                // reaches onFieldChange. This is redone on every pass in this branch because the
                // view model may have been replaced.
                updateRegistration(0, viewModelDeviceObj);


                if (viewModelDeviceObj != null) {
                    // read viewModel.deviceObj.get()
                    viewModelDeviceObjGet = viewModelDeviceObj.get();
                }


                // If the view model, deviceObj or its value is null, the avatar stays null and
                // null is what gets passed to setImageUri.
                if (viewModelDeviceObjGet != null) {
                    // read viewModel.deviceObj.get().getAvatar()
                    viewModelDeviceObjGetAvatar = viewModelDeviceObjGet.getAvatar();
                }
        }
        // The back command depends only on the view model. A deviceObj change alone gives 0x1 &
        // 0x6 = 0, so the click listener is not rebound.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same 0x7 condition that computed the avatar, so the value passed is
            // never left over from an earlier pass.
            WebviewViewModel.setImageUri(this.ivStation, viewModelDeviceObjGetAvatar, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.tvBack, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceObj
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
