package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.advise.AdviseViewModel;

/**
 * Binding for R.layout.activity_advise. It exposes seven views and one bindable variable, the
 * AdviseViewModel held in mViewModel.
 */
public abstract class ActivityAdviseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCount;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass setter assigns this field and also schedules a rebind. Writing the field directly
   * would leave the views stale.
   */
  @Bindable
  protected AdviseViewModel mViewModel;

  protected ActivityAdviseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCount, Button btnSave, EditText edContent, RelativeLayout rlToolbar,
      BGASortableNinePhotoLayout snplPhotos, TextView tvBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCount = btnCount;
    this.btnSave = btnSave;
    this.edContent = edContent;
    this.rlToolbar = rlToolbar;
    this.snplPhotos = snplPhotos;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted. Views bound to the model then receive null values on the next rebind.
   */
  public abstract void setViewModel(@Nullable AdviseViewModel viewModel);

  @Nullable
  public AdviseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so a binding made here matches one inflated through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to create the bindings. The object must be a the
   * DataBindingComponent declared in the app (or the DataBindingUtil.getDefaultComponent()). If you
   * want to create the bindings manually, use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityAdviseBinding>inflateInternal(inflater, R.layout.activity_advise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to create the bindings. The object must be a the
   * DataBindingComponent declared in the app (or the DataBindingUtil.getDefaultComponent()). If you
   * want to create the bindings manually, use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivityAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdviseBinding>inflateInternal(inflater, R.layout.activity_advise, null, false, component);
  }

  public static ActivityAdviseBinding bind(@NonNull View view) {
    // The view must come from inflating activity_advise, because the binding is looked up by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to create the bindings. The object must be a the
   * DataBindingComponent declared in the app (or the DataBindingUtil.getDefaultComponent()). If you
   * want to create the bindings manually, use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityAdviseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdviseBinding)bind(component, view, R.layout.activity_advise);
  }
}
