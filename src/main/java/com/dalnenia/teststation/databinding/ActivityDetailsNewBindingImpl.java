/*
 * Binds the activity_details_new layout to a DetailsNewViewModel. The avatar of the SolarBean held
 * in deviceObj goes to ivStation, and backOnClickCommand is attached to ivBack. A three-bit mask
 * records what is stale: 0x1 when deviceObj's value changes, 0x2 when the view model is swapped,
 * 0x4 on a full invalidate. Setters and change callbacks only set bits and request a rebind.
 * executeBindings takes the mask once, clears it and refreshes just the views tied to the set
 * bits.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.details.DetailsNewViewModel;
import com.dalnenia.teststation.ui.webview.WebviewViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.entity.SolarBean;
import me.goldze.mvvmhabit.widget.RoundImageView;
import me.goldze.mvvmhabit.widget.SignalView;

public class ActivityDetailsNewBindingImpl extends ActivityDetailsNewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to bindings array slots. The root layout, ivBack and ivStation take slots 0 to
   * 2, which mapBindings finds from the views' binding tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_edit, 4);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_link, 5);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_sim, 6);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.signal, 7);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_head, 8);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_name, 9);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_type, 10);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_no, 11);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_voltage, 12);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.tv_address, 13);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.sl_tab, 14);
    sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.vp, 15);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set until invalidateAll in the constructor replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots, one more than the highest index (15) in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field, deviceObj with id 0. The remaining arguments map array slots to
    // the base class's view fields in declaration order.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (RoundImageView) bindings[2]
        , (SignalView) bindings[7]
        , (SlidingScaleTabLayout) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (ViewPager) bindings[15]
        );
    // Clears the binding tags used during mapping. setRootTag then links this binding to the root
    // view.
    this.ivBack.setTag(null);
    this.ivStation.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR. 0x4 satisfies both the 0x6 and 0x7 checks, so every view is
        // refreshed on the next pass.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false with no change.
    if (BR.viewModel == variableId) {
      setViewModel((DetailsNewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DetailsNewViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 triggers both branches in executeBindings, because the command and deviceObj both
      // come from the view model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 matches the updateRegistration(0, ...) call in executeBindings.
        return onChangeViewModelDeviceObj((ObservableField<SolarBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDeviceObj(ObservableField<SolarBean> ViewModelDeviceObj,
      int fieldId) {
    // 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
        // Only the 0x7 branch sees bit 0x1. A new SolarBean value updates the image but leaves the
        // click handler alone.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A locked snapshot and reset, so bits set while views update are kept for the following pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailsNewViewModel viewModel = mViewModel;
    BindingCommand viewModelBackOnClickCommand = null;
    String viewModelDeviceObjGetAvatar = null;
    SolarBean viewModelDeviceObjGet = null;
    ObservableField<SolarBean> viewModelDeviceObj = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.deviceObj
        viewModelDeviceObj = viewModel.deviceObj;
      }
      // Rebinds listener slot 0 to whatever deviceObj the current view model holds. This keeps
      // onFieldChange tracking the right field after the model changes.
      updateRegistration(0, viewModelDeviceObj);
      if (viewModelDeviceObj != null) {
        // read viewModel.deviceObj.get()
        viewModelDeviceObjGet = viewModelDeviceObj.get();
      }
      // A null anywhere along the view model, deviceObj or value chain leaves the avatar null.
      if (viewModelDeviceObjGet != null) {
        // read viewModel.deviceObj.get().getAvatar()
        viewModelDeviceObjGetAvatar = viewModelDeviceObjGet.getAvatar();
      }
    }
    // The 0x6 mask skips a pass caused only by deviceObj: 0x1 & 0x6 = 0.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.backOnClickCommand
        viewModelBackOnClickCommand = viewModel.backOnClickCommand;
      }
    }

    // The click and image updates are independent, and each runs only under the mask used to
    // compute its input.
    if ((dirtyFlags & 0x6L) != 0) {

      ViewAdapter.onClickCommand(this.ivBack, viewModelBackOnClickCommand, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      WebviewViewModel.setImageUri(this.ivStation, viewModelDeviceObjGetAvatar, 0);
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.deviceObj
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
