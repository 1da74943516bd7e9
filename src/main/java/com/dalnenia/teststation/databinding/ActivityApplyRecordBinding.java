package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.applyrecord.ApplyRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_apply_record. It exposes the list, its refresh container and three
 * title-bar texts, plus an ApplyRecordViewModel variable.
 */
public abstract class ActivityApplyRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigned through the subclass setViewModel. The views here do not read it when they are bound.
   */
  @Bindable
  protected ApplyRecordViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name. Three share the TextView type, so a swapped
   * argument still compiles.
   */
  protected ActivityApplyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvLeft, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted and simply stored.
   */
  public abstract void setViewModel(@Nullable ApplyRecordViewModel viewModel);

  @Nullable
  public ApplyRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityApplyRecordBinding>inflateInternal(inflater, R.layout.activity_apply_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyRecordBinding>inflateInternal(inflater, R.layout.activity_apply_record, null, false, component);
  }

  public static ActivityApplyRecordBinding bind(@NonNull View view) {
    // The view must come from inflating activity_apply_record, since the binding is looked up by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to create the bindings. The object must be a the
   * DataBindingComponent declared in the app (or the DataBindingUtil.getDefaultComponent()). If you
   * want to create the bindings manually, use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityApplyRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplyRecordBinding)bind(component, view, R.layout.activity_apply_record);
  }
}
