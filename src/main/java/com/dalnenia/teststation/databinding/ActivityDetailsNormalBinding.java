/*
 * Declares the view references and the view model slot for the activity_details_normal layout,
 * plus static factories that inflate or bind it. The inflate and bind overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those pass R.layout.activity_details_normal to the base class helpers. The
 * constructor only stores the views a subclass hands in. Pushing view model values into them is
 * left to the subclass's setViewModel and its bindings.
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

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.details.DetailsNormalViewModel;

import me.goldze.mvvmhabit.widget.RoundImageView;
import me.goldze.mvvmhabit.widget.SignalView;

public abstract class ActivityDetailsNormalBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a Button. Click handling set on it covers the whole container.
   */
  @NonNull
  public final LinearLayout btnSet;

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
  public final LinearLayout llGuangFuDianLiu;

  @NonNull
  public final LinearLayout llGuangFuDianYa;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llZongFaDianLiang;

  @NonNull
  public final TextView lvDianwangHz;

  @NonNull
  public final TextView lvDianwangVolt;

  @NonNull
  public final SignalView signal;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGuangfudianliu;

  @NonNull
  public final TextView tvGuangfudianya;

  /**
   * Like the other fields here whose names end in Icon, this is declared as a LinearLayout. Code
   * using it can rely only on LinearLayout and View methods.
   */
  @NonNull
  public final LinearLayout tvGuodaobaohuIcon;

  @NonNull
  public final LinearLayout tvGuorebaohuIcon;

  @NonNull
  public final LinearLayout tvJiaoliuguoyaIcon;

  @NonNull
  public final LinearLayout tvJiaoliuqianyaIcon;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final LinearLayout tvPinlvguodiIcon;

  @NonNull
  public final LinearLayout tvPinlvguogaoIcon;

  @NonNull
  public final TextView tvShiShiGongLv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final LinearLayout tvZhiliuguoyaIcon;

  @NonNull
  public final LinearLayout tvZhiliuqianyaIcon;

  @NonNull
  public final TextView tvZongfadianliang;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It is null until a model
   * is assigned.
   */
  @Bindable
  protected DetailsNormalViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will register with the base
   * class. Each view argument is stored unchanged in the field of the same name.
   */
  protected ActivityDetailsNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSet, ImageView ivBack, ImageView ivHead, ImageView ivMode, ImageView ivSim,
      RoundImageView ivStation, LinearLayout llGuangFuDianLiu, LinearLayout llGuangFuDianYa,
      LinearLayout llLeft, LinearLayout llZongFaDianLiang, TextView lvDianwangHz,
      TextView lvDianwangVolt, SignalView signal, TextView tvAddress, TextView tvEdit,
      TextView tvGuangfudianliu, TextView tvGuangfudianya, LinearLayout tvGuodaobaohuIcon,
      LinearLayout tvGuorebaohuIcon, LinearLayout tvJiaoliuguoyaIcon,
      LinearLayout tvJiaoliuqianyaIcon, TextView tvLink, TextView tvName, TextView tvNo,
      LinearLayout tvPinlvguodiIcon, LinearLayout tvPinlvguogaoIcon, TextView tvShiShiGongLv,
      TextView tvTitle, TextView tvType, TextView tvVersion, TextView tvVoltage,
      LinearLayout tvZhiliuguoyaIcon, LinearLayout tvZhiliuqianyaIcon, TextView tvZongfadianliang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSet = btnSet;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivMode = ivMode;
    this.ivSim = ivSim;
    this.ivStation = ivStation;
    this.llGuangFuDianLiu = llGuangFuDianLiu;
    this.llGuangFuDianYa = llGuangFuDianYa;
    this.llLeft = llLeft;
    this.llZongFaDianLiang = llZongFaDianLiang;
    this.lvDianwangHz = lvDianwangHz;
    this.lvDianwangVolt = lvDianwangVolt;
    this.signal = signal;
    this.tvAddress = tvAddress;
    this.tvEdit = tvEdit;
    this.tvGuangfudianliu = tvGuangfudianliu;
    this.tvGuangfudianya = tvGuangfudianya;
    this.tvGuodaobaohuIcon = tvGuodaobaohuIcon;
    this.tvGuorebaohuIcon = tvGuorebaohuIcon;
    this.tvJiaoliuguoyaIcon = tvJiaoliuguoyaIcon;
    this.tvJiaoliuqianyaIcon = tvJiaoliuqianyaIcon;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPinlvguodiIcon = tvPinlvguodiIcon;
    this.tvPinlvguogaoIcon = tvPinlvguogaoIcon;
    this.tvShiShiGongLv = tvShiShiGongLv;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvVersion = tvVersion;
    this.tvVoltage = tvVoltage;
    this.tvZhiliuguoyaIcon = tvZhiliuguoyaIcon;
    this.tvZhiliuqianyaIcon = tvZhiliuqianyaIcon;
    this.tvZongfadianliang = tvZongfadianliang;
  }

  /**
   * Implementations store the model and schedule a rebind. The views change on the next binding
   * pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable DetailsNormalViewModel viewModel);

  @Nullable
  public DetailsNormalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDetailsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, so callers without a custom DataBindingComponent can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. When attachToRoot is true the inflated views are also added to
    // root.
    return ViewDataBinding.<ActivityDetailsNormalBinding>inflateInternal(inflater, R.layout.activity_details_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view is given, so container layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached. The caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ActivityDetailsNormalBinding>inflateInternal(inflater, R.layout.activity_details_normal, null, false, component);
  }

  public static ActivityDetailsNormalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_details_normal in this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailsNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the requested layout id is the one this class belongs to.
    return (ActivityDetailsNormalBinding)bind(component, view, R.layout.activity_details_normal);
  }
}
