/*
 * Declares the grouping screen's button, list and text view as final fields, fixed when the
 * binding is built. It also holds a view model slot, which a subclass fills through setViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_grouping; the shorter overloads pass DataBindingUtil's default component.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.grouping.GroupingViewModel;

/**
 * Binding for R.layout.activity_grouping: the grouping screen's views found by id, and its GroupingViewModel.
 */
public abstract class ActivityGroupingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView rvStations;

  @NonNull
  public final TextView tvType;

  /**
   * Protected so that the concrete subclass's setViewModel can write it; getViewModel returns it,
   * and it is null until set.
   */
  @Bindable
  protected GroupingViewModel mViewModel;

  protected ActivityGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, RecyclerView rvStations, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.rvStations = rvStations;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable GroupingViewModel viewModel);

  @Nullable
  public GroupingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; with attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupingBinding>inflateInternal(inflater, R.layout.activity_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ActivityGroupingBinding>inflateInternal(inflater, R.layout.activity_grouping, null, false, component);
  }

  public static ActivityGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_grouping; the layout id lets the
    // library pick the matching binding class.
    return (ActivityGroupingBinding)bind(component, view, R.layout.activity_grouping);
  }
}
