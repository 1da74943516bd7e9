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
 * Binding for R.layout.activity_config_auto. It exposes 27 views from that layout and one bindable
 * ConfigViewModel variable. Every view field is final and set only in the constructor.
 */
public abstract class ActivityConfigAutoBinding extends ViewDataBinding {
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

  /**
   * flFront holds an ImageView. The field's type follows the view class in the layout, so changing
   * one means changing the other.
   */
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

  /**
   * rlRoot is a ConstraintLayout despite its prefix. Casting it to RelativeLayout would fail at
   * run time.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * sb is the SwitchButton widget from the mvvmhabit library, not a framework view.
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
   * Assigned through the subclass setViewModel. Direct writes bypass whatever rebind that setter
   * schedules.
   */
  @Bindable
  protected ConfigViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order. Many share a type (five
   * EditTexts, four LinearLayouts, ten TextViews), so a swapped argument still compiles and binds
   * the wrong view.
   */
  protected ActivityConfigAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChongman, EditText etHour, EditText etHuifu, EditText etJiezhi, EditText etMinute,
      ImageView flFront, ImageView ivBack, LinearLayout llBleft, LinearLayout llBright,
      LinearLayout llLeft, LinearLayout llRight, ConstraintLayout rlRoot, RelativeLayout rlTitle,
      SwitchButton sb, Spinner spJiance, Spinner spLeixing, Spinner spShuchu,
      TextView tvChongmantitle, TextView tvHour, TextView tvHuifutitle, TextView tvJiancetitle,
      TextView tvJiezhititle, TextView tvMinute, TextView tvMtitle, TextView tvShuchu,
      TextView tvTitle, TextView tvVtitle) {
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
   * Null is accepted. The subclass decides whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

  @Nullable
  public ConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfigAutoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityConfigAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityConfigAutoBinding>inflateInternal(inflater, R.layout.activity_config_auto, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigAutoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityConfigAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root means layout parameters in the layout's root element are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityConfigAutoBinding>inflateInternal(inflater, R.layout.activity_config_auto, null, false, component);
  }

  public static ActivityConfigAutoBinding bind(@NonNull View view) {
    // The view must come from inflating activity_config_auto, because the binding is looked up by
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
  public static ActivityConfigAutoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConfigAutoBinding)bind(component, view, R.layout.activity_config_auto);
  }
}
