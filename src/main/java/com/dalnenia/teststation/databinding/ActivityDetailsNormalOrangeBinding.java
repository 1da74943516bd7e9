/*
 * Declares the typed view fields and the view-model slot for the activity_details_normal_orange
 * layout, plus static factories that inflate that layout or bind a view that is already inflated.
 * Each inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. That twin then calls ViewDataBinding's shared inflate or
 * bind logic with this layout id. A subclass supplies setViewModel and the binding behaviour,
 * while the constructor only stores the 23 views it is handed.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.details.DetailsNormalOrangViewModel;

import me.goldze.mvvmhabit.widget.RoundImageView;
import me.goldze.mvvmhabit.widget.ScaleImageTextButton;
import me.goldze.mvvmhabit.widget.SignalView;

/**
 * Abstract, so instances come from inflate or bind, which return the subclass tied to this layout.
 */
public abstract class ActivityDetailsNormalOrangeBinding extends ViewDataBinding {
  @NonNull
  public final ScaleImageTextButton btnSet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSim;

  @NonNull
  public final RoundImageView ivStation;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SignalView signal;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDischarge;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVoltage;

  @Bindable
  protected DetailsNormalOrangViewModel mViewModel;

  /**
   * _localFieldCount is passed to the parent and tells it how many observables the subclass may
   * register. Each view argument is stored in its matching final field.
   */
  protected ActivityDetailsNormalOrangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScaleImageTextButton btnSet, ImageView ivBack, ImageView ivHead,
      ImageView ivMode, ImageView ivSim, RoundImageView ivStation, LinearLayout llBottom,
      LinearLayout llLeft, LinearLayout llRight, RecyclerView recyclerView, SignalView signal,
      TextView tvAddress, TextView tvDischarge, TextView tvEdit, TextView tvLink, TextView tvName,
      TextView tvNo, TextView tvRecharge, TextView tvTemp, TextView tvTitle, TextView tvType,
      TextView tvVersion, TextView tvVoltage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSet = btnSet;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivMode = ivMode;
    this.ivSim = ivSim;
    this.ivStation = ivStation;
    this.llBottom = llBottom;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.recyclerView = recyclerView;
    this.signal = signal;
    this.tvAddress = tvAddress;
    this.tvDischarge = tvDischarge;
    this.tvEdit = tvEdit;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvRecharge = tvRecharge;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvVersion = tvVersion;
    this.tvVoltage = tvVoltage;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable DetailsNormalOrangViewModel viewModel);

  @Nullable
  public DetailsNormalOrangViewModel getViewModel() {
    // Returns null until setViewModel has been given a non-null model.
    return mViewModel;
  }

  @NonNull
  public static ActivityDetailsNormalOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsNormalOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument sets the return type of inflateInternal, so no cast is needed
    // here.
    return ViewDataBinding.<ActivityDetailsNormalOrangeBinding>inflateInternal(inflater, R.layout.activity_details_normal_orange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailsNormalOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsNormalOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, which the caller must add itself, for example
    // through setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityDetailsNormalOrangeBinding>inflateInternal(inflater, R.layout.activity_details_normal_orange, null, false, component);
  }

  public static ActivityDetailsNormalOrangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailsNormalOrangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from activity_details_normal_orange.
    return (ActivityDetailsNormalOrangeBinding)bind(component, view, R.layout.activity_details_normal_orange);
  }
}
