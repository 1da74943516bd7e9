/*
 * Typed holder for the activity_details layout's views, plus a bindable DetailsViewModel. The
 * constructor stores each view once. The static inflate and bind methods go through
 * ViewDataBinding with R.layout.activity_details and either the default binding component or a
 * supplied one. setViewModel is abstract, so the concrete binding decides how the model reaches
 * the views.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.details.DetailsViewModel;

import me.goldze.mvvmhabit.widget.RoundImageView;

public abstract class ActivityDetailsBinding extends ViewDataBinding {
  /**
   * ivStation is a RoundImageView from the mvvmhabit widgets; rvValues is a RecyclerView whose
   * adapter is not set in this class.
   */
  @NonNull
  public final RoundImageView ivStation;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RecyclerView rvValues;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected DetailsViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the concrete
   * binding watches. Views must arrive in this parameter order, because most are TextViews and a
   * swap would still compile.
   */
  protected ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivStation, RelativeLayout rlTime, RecyclerView rvValues, TextView tvBack,
      TextView tvData, TextView tvDate, TextView tvEdit, TextView tvLink, TextView tvMore,
      TextView tvName, TextView tvStatus, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStation = ivStation;
    this.rlTime = rlTime;
    this.rvValues = rvValues;
    this.tvBack = tvBack;
    this.tvData = tvData;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.tvLink = tvLink;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

  @Nullable
  public DetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailsBinding>inflateInternal(inflater, R.layout.activity_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is neither attached nor given layout parameters from a parent.
    return ViewDataBinding.<ActivityDetailsBinding>inflateInternal(inflater, R.layout.activity_details, null, false, component);
  }

  public static ActivityDetailsBinding bind(@NonNull View view) {
    // view must already be the root of an inflated activity_details layout; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDetailsBinding)bind(component, view, R.layout.activity_details);
  }
}
