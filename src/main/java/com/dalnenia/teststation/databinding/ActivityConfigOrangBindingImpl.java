/*
 * Concrete binding for activity_config_orang with a ConfigOrangViewModel. The constructor maps 31
 * view slots and passes them in the base class's parameter order, then runs a first full
 * invalidation. Two dirty bits drive the work: 0x1 is set by setViewModel and 0x2 by
 * invalidateAll. executeBindings clears both under the lock and, when either was set, gives ivBack
 * the model's back command as its click handler. All other views are only held as references;
 * nothing else is bound from the model.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.ruibluepower.R;
import com.dalnenia.teststation.ui.paramconfig.ConfigOrangViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityConfigOrangBindingImpl extends ActivityConfigOrangBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 30 are found by view id. Slot 0 is the root, and slot 1 is ivBack, found by its
    // binding tag, so neither appears here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_root, 2);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.fl_front, 3);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.rl_title, 4);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_title, 5);
    sViewsWithIds.put(com.espressif.espblufi.R.id.tv_right, 6);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_left, 7);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.et_hour, 8);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_hour, 9);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.et_minute, 10);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_minute, 11);
    sViewsWithIds.put(R.id.ll_right, 12);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.sb, 13);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.sp_leixing, 14);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_bleft, 15);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_vtitle, 16);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_chongmantitle, 17);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.et_chongman, 18);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_huifutitle, 19);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.et_huifu, 20);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_jiezhititle, 21);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.et_jiezhi, 22);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_bright, 23);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_mtitle, 24);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_jiancetitle, 25);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.sp_jiance, 26);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.tv_shuchu, 27);
    sViewsWithIds.put(com.dalnenia.teststation.R.id.sp_shuchu, 28);
    sViewsWithIds.put(R.id.tv_network, 29);
    sViewsWithIds.put(R.id.keyboardPlace, 30);
  }

  public ActivityConfigOrangBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 31 slots hold indices 0 to 30; 30 (keyboardPlace) is the highest index in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  private ActivityConfigOrangBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow ActivityConfigOrangBinding's constructor, not slot order: etChongman is
    // slot 18, etHour slot 8, sb slot 13 cast to SwitchButton, and llRoot slot 0. Swapping two
    // casts of the same type would compile but bind the wrong views.
    super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (me.goldze.mvvmhabit.widget.SwitchButton) bindings[13]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
    );
    // Removes the lookup tags from the two tagged views, then registers this binding on the root
    // view.
    this.ivBack.setTag(null);
    this.llRoot.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first pass, so ivBack is
    // wired even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone satisfies the 0x3 mask, so overwriting any pending 0x1 bit loses nothing.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit means a change has not yet been applied by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids other than BR.viewModel return false. A value that is not a
    // ConfigOrangViewModel throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((ConfigOrangViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ConfigOrangViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Sets only bit 0x1, leaving a pending 0x2 in place; the lock matches the one
      // executeBindings uses to clear the flags.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the bindable property before scheduling the rebind that reads
    // mViewModel.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist (the local field count is 0), so every id falls to default and
    // nothing is rebound.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags in one locked step; a setViewModel after this point sets 0x1
    // again and is handled by the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingCommand command = null;
    com.dalnenia.teststation.ui.paramconfig.ConfigOrangViewModel viewModel = mViewModel;
    // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, which is nonzero, so the handler
    // is rebound even with a null model.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        command = viewModel.backOnClickCommand;
      }
      // With no model the command stays null, and that null is what the call receives.
      ViewAdapter.onClickCommand(this.ivBack, command, false);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
