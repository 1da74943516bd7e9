/*
 * Typed holder for the activity_config_orang layout. Each mapped view becomes a public final
 * field, set once by the constructor, and a bindable view-model reference is kept for a subclass
 * to fill. The static inflate and bind methods all go through ViewDataBinding with
 * R.layout.activity_config_orang and either the default binding component or a supplied one.
 * setViewModel is abstract, so the concrete binding decides how the model reaches the views.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.paramconfig.ConfigOrangViewModel;

import me.goldze.mvvmhabit.widget.SwitchButton;

public abstract class ActivityConfigOrangBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, from the constructor argument of the same name, and the
   * annotation declares it non-null after construction.
   */
  @NonNull
  public final EditText etChongman;

  @NonNull
  public final EditText etHour;

  @NonNull
  public final EditText etHuifu;

  @NonNull
  public final EditText etJiezhi;

  @NonNull
  public final EditText etMinute;

  @NonNull
  public final ImageView flFront;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout keyboardPlace;

  @NonNull
  public final LinearLayout llBleft;

  @NonNull
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * sb is a SwitchButton from the mvvmhabit widget package; it is the only view type in this
   * holder taken from that library.
   */
  @NonNull
  public final SwitchButton sb;

  @NonNull
  public final Spinner spJiance;

  @NonNull
  public final Spinner spLeixing;

  @NonNull
  public final Spinner spShuchu;

  @NonNull
  public final TextView tvChongmantitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHuifutitle;

  @NonNull
  public final TextView tvJiancetitle;

  @NonNull
  public final TextView tvJiezhititle;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMtitle;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShuchu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVtitle;

  @Bindable
  protected ConfigOrangViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * concrete binding passes 0. A subclass must pass views in exactly this parameter order, because
   * several neighbours share a type and a swap would still compile.
   */
  protected ActivityConfigOrangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChongman, EditText etHour, EditText etHuifu, EditText etJiezhi,
      EditText etMinute, ImageView flFront, ImageView ivBack, LinearLayout keyboardPlace,
      LinearLayout llBleft, LinearLayout llBright, LinearLayout llLeft, LinearLayout llRight,
      RelativeLayout llRoot, ConstraintLayout rlRoot, RelativeLayout rlTitle, SwitchButton sb,
      Spinner spJiance, Spinner spLeixing, Spinner spShuchu, TextView tvChongmantitle,
      TextView tvHour, TextView tvHuifutitle, TextView tvJiancetitle, TextView tvJiezhititle,
      TextView tvMinute, TextView tvMtitle, TextView tvNetwork, TextView tvRight, TextView tvShuchu,
      TextView tvTitle, TextView tvVtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChongman = etChongman;
    this.etHour = etHour;
    this.etHuifu = etHuifu;
    this.etJiezhi = etJiezhi;
    this.etMinute = etMinute;
    this.flFront = flFront;
    this.ivBack = ivBack;
    this.keyboardPlace = keyboardPlace;
    this.llBleft = llBleft;
    this.llBright = llBright;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llRoot = llRoot;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.sb = sb;
    this.spJiance = spJiance;
    this.spLeixing = spLeixing;
    this.spShuchu = spShuchu;
    this.tvChongmantitle = tvChongmantitle;
    this.tvHour = tvHour;
    this.tvHuifutitle = tvHuifutitle;
    this.tvJiancetitle = tvJiancetitle;
    this.tvJiezhititle = tvJiezhititle;
    this.tvMinute = tvMinute;
    this.tvMtitle = tvMtitle;
    this.tvNetwork = tvNetwork;
    this.tvRight = tvRight;
    this.tvShuchu = tvShuchu;
    this.tvTitle = tvTitle;
    this.tvVtitle = tvVtitle;
  }

  /**
   * Implemented by the concrete binding, which stores the model, marks it dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ConfigOrangViewModel viewModel);

  @Nullable
  public ConfigOrangViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityConfigOrangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true the inflated view is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigOrangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for both the three- and four-argument inflate calls.
    return ViewDataBinding.<ActivityConfigOrangBinding>inflateInternal(inflater, R.layout.activity_config_orang, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigOrangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigOrangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is not attached, and its root layout parameters are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityConfigOrangBinding>inflateInternal(inflater, R.layout.activity_config_orang, null, false, component);
  }

  /**
   * view must already be the root of an inflated activity_config_orang layout.
   */
  public static ActivityConfigOrangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigOrangBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding created for this layout id.
    return (ActivityConfigOrangBinding)bind(component, view, R.layout.activity_config_orang);
  }
}
