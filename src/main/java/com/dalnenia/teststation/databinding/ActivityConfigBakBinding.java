/*
 * Holds the view handles and the view model slot for the activity_config_bak layout, and offers
 * static factories that inflate or bind it. Overloads without a component forward to their
 * deprecated twins with DataBindingUtil.getDefaultComponent(), and those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_config_bak. The constructor only
 * stores the views it is handed. ActivityConfigBakBindingImpl supplies them from its bindings
 * array and implements setViewModel to fill mViewModel.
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

import me.goldze.mvvmhabit.widget.SwitchButton;

/**
 * Abstract because setViewModel has no body here, so any instance the factories return is a
 * subclass for this layout.
 */
public abstract class ActivityConfigBakBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ConfigViewModel mViewModel;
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
  public final LinearLayout llBleft;
  @NonNull
  public final LinearLayout llBright;
  @NonNull
  public final LinearLayout llLeft;
  @NonNull
  public final LinearLayout llRight;
  @NonNull
  public final ConstraintLayout rlRoot;
  @NonNull
  public final RelativeLayout rlTitle;
  /**
   * A mvvmhabit SwitchButton, so the layout must declare that widget class at id sb.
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
  public final TextView tvShuchu;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvVtitle;

  /**
   * Parameters run in alphabetical field order, not layout order. The subclass maps each one to a
   * slot by name, so swapping two views of the same type still compiles but wires the wrong view.
   */
  protected ActivityConfigBakBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etChongman, EditText etHour, EditText etHuifu, EditText etJiezhi,
      EditText etMinute, ImageView flFront, ImageView ivBack, LinearLayout llBleft,
      LinearLayout llBright, LinearLayout llLeft, LinearLayout llRight, ConstraintLayout rlRoot,
      RelativeLayout rlTitle, SwitchButton sb, Spinner spJiance, Spinner spLeixing,
      Spinner spShuchu, TextView tvChongmantitle, TextView tvHour, TextView tvHuifutitle,
      TextView tvJiancetitle, TextView tvJiezhititle, TextView tvMinute, TextView tvMtitle,
      TextView tvShuchu, TextView tvTitle, TextView tvVtitle) {
    // _localFieldCount tells the superclass how many observable fields to track, and
    // ActivityConfigBakBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etChongman = etChongman;
    this.etHour = etHour;
    this.etHuifu = etHuifu;
    this.etJiezhi = etJiezhi;
    this.etMinute = etMinute;
    this.flFront = flFront;
    this.ivBack = ivBack;
    this.llBleft = llBleft;
    this.llBright = llBright;
    this.llLeft = llLeft;
    this.llRight = llRight;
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
    this.tvShuchu = tvShuchu;
    this.tvTitle = tvTitle;
    this.tvVtitle = tvVtitle;
  }

  /**
   * The implementation stores the model in mViewModel, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ConfigViewModel ViewModel);

  @Nullable
  public ConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfigBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the next overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityConfigBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityConfigBakBinding>inflateInternal(inflater, R.layout.activity_config_bak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityConfigBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigBakBinding>inflateInternal(inflater, R.layout.activity_config_bak, null, false, component);
  }

  @NonNull
  public static ActivityConfigBakBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityConfigBakBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an activity_config_bak layout.
    return (ActivityConfigBakBinding)bind(component, view, R.layout.activity_config_bak);
  }
}
