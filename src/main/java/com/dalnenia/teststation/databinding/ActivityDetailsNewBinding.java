/*
 * Declares the view references and the view model slot for the activity_details_new layout, with
 * static ways to create or attach a binding. Each inflate or bind overload without a component
 * argument uses the default component and delegates to an overload that takes one. The
 * layout-specific ones pass R.layout.activity_details_new to the base class helpers, so the result
 * is this binding for that layout. Subclasses supply setViewModel and the logic that pushes view
 * model values into the views.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.details.DetailsNewViewModel;

import me.goldze.mvvmhabit.widget.RoundImageView;
import me.goldze.mvvmhabit.widget.SignalView;

public abstract class ActivityDetailsNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSim;

  @NonNull
  public final RoundImageView ivStation;

  @NonNull
  public final SignalView signal;

  @NonNull
  public final SlidingScaleTabLayout slTab;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final ViewPager vp;

  /**
   * Set only through the subclass's setViewModel. Reading it through getViewModel returns null
   * until a model is assigned.
   */
  @Bindable
  protected DetailsNewViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * The view arguments come from the subclass's bindings array, one per declared field.
   */
  protected ActivityDetailsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivHead, ImageView ivSim, RoundImageView ivStation,
      SignalView signal, SlidingScaleTabLayout slTab, TextView tvAddress, TextView tvEdit,
      TextView tvLink, TextView tvName, TextView tvNo, TextView tvTitle, TextView tvType,
      TextView tvVoltage, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivSim = ivSim;
    this.ivStation = ivStation;
    this.signal = signal;
    this.slTab = slTab;
    this.tvAddress = tvAddress;
    this.tvEdit = tvEdit;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvVoltage = tvVoltage;
    this.vp = vp;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. They do not update the
   * views right away.
   */
  public abstract void setViewModel(@Nullable DetailsNewViewModel viewModel);

  @Nullable
  public DetailsNewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component defaults to DataBindingUtil's default, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's meaning. When it is true the inflated tree is added to
    // root.
    return ViewDataBinding.<ActivityDetailsNewBinding>inflateInternal(inflater, R.layout.activity_details_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params from a container are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<ActivityDetailsNewBinding>inflateInternal(inflater, R.layout.activity_details_new, null, false, component);
  }

  public static ActivityDetailsNewBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_details_new, for example one inflated without
    // data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding class.
    return (ActivityDetailsNewBinding)bind(component, view, R.layout.activity_details_new);
  }
}
