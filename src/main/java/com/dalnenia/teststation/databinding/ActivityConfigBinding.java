/*
 * Holds the view handles and the view model slot for the activity_config layout, with static
 * factories that inflate or bind it. Overloads without a component forward to their deprecated
 * twins using DataBindingUtil.getDefaultComponent(), and those pass R.layout.activity_config to
 * ViewDataBinding.inflateInternal or bind. Its view set differs from the activity_config_bak
 * binding. It adds keyboardPlace, llEnd, llRoot, tvNetwork and tvRight, and it lacks etHour,
 * etMinute, sb, spLeixing and spShuchu among others.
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
import com.dalnenia.teststation.ui.paramconfig.ConfigViewModel;

/**
 * Abstract because setViewModel has no body here, so the factories return some subclass built for
 * activity_config.
 */
public abstract class ActivityConfigBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ConfigViewModel mViewModel;
  @NonNull
  public final EditText etChongman;
  @NonNull
  public final EditText etHuifu;
  @NonNull
  public final EditText etJiezhi;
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
  public final LinearLayout llEnd;
  @NonNull
  public final LinearLayout llLeft;
  @NonNull
  public final LinearLayout llRight;
  /**
   * Typed RelativeLayout despite its ll prefix, while rlRoot below is the ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout llRoot;
  @NonNull
  public final ConstraintLayout rlRoot;
  @NonNull
  public final RelativeLayout rlTitle;
  @NonNull
  public final Spinner spJiance;
  @NonNull
  public final TextView tvChongmantitle;
  @NonNull
  public final TextView tvHuifutitle;
  @NonNull
  public final TextView tvJiancetitle;
  @NonNull
  public final TextView tvJiezhititle;
  @NonNull
  public final TextView tvMinute;
  @NonNull
  public final TextView tvNetwork;
  @NonNull
  public final TextView tvRight;
  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order. A subclass must pass each view to its own name,
   * since several share a type and a swap would still compile.
   */
  protected ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etChongman, EditText etHuifu, EditText etJiezhi, ImageView flFront, ImageView ivBack,
      LinearLayout keyboardPlace, LinearLayout llBleft, LinearLayout llBright, LinearLayout llEnd,
      LinearLayout llLeft, LinearLayout llRight, RelativeLayout llRoot, ConstraintLayout rlRoot,
      RelativeLayout rlTitle, Spinner spJiance, TextView tvChongmantitle, TextView tvHuifutitle,
      TextView tvJiancetitle, TextView tvJiezhititle, TextView tvMinute, TextView tvNetwork,
      TextView tvRight, TextView tvTitle) {
    // _localFieldCount sizes the superclass's observable field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.etChongman = etChongman;
    this.etHuifu = etHuifu;
    this.etJiezhi = etJiezhi;
    this.flFront = flFront;
    this.ivBack = ivBack;
    this.keyboardPlace = keyboardPlace;
    this.llBleft = llBleft;
    this.llBright = llBright;
    this.llEnd = llEnd;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llRoot = llRoot;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.spJiance = spJiance;
    this.tvChongmantitle = tvChongmantitle;
    this.tvHuifutitle = tvHuifutitle;
    this.tvJiancetitle = tvJiancetitle;
    this.tvJiezhititle = tvJiezhititle;
    this.tvMinute = tvMinute;
    this.tvNetwork = tvNetwork;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * getViewModel returns whatever a subclass stores in mViewModel, or null before that.
   */
  public abstract void setViewModel(@Nullable ConfigViewModel ViewModel);

  @Nullable
  public ConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: null root and attachToRoot false.
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, null, false, component);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an activity_config layout.
    return (ActivityConfigBinding)bind(component, view, R.layout.activity_config);
  }
}
