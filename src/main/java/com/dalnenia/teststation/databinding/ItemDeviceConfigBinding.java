/*
 * Holds the final view fields for item_device_config and the static factories that produce a
 * binding for it, either by inflating the layout or by wrapping a view that already exists. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.item_device_config,
 * casting the result to this type.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;

public abstract class ItemDeviceConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llRadio;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner sp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final EditText tvValue;

  /**
   * The fields are final and set once here; the subclass supplies them from the bindings array it
   * built from the layout.
   */
  protected ItemDeviceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ImageView ivIcon, LinearLayout llInput, LinearLayout llRadio,
      RelativeLayout llRoot, LinearLayout llSelect, RecyclerView recyclerView, Spinner sp,
      TextView tvName, TextView tvUnit, EditText tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivIcon = ivIcon;
    this.llInput = llInput;
    this.llRadio = llRadio;
    this.llRoot = llRoot;
    this.llSelect = llSelect;
    this.recyclerView = recyclerView;
    this.sp = sp;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  /**
   * Uses DataBindingUtil's default component, so any adapters come from whatever component was set
   * as the default.
   */
  @NonNull
  public static ItemDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the new item is added to root. A null root with false gives a
   * detached view.
   */
  @NonNull
  @Deprecated
  public static ItemDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceConfigBinding>inflateInternal(inflater, R.layout.item_device_config, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceConfigBinding>inflateInternal(inflater, R.layout.item_device_config, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_device_config instead of inflating a new one.
   */
  public static ItemDeviceConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceConfigBinding)bind(component, view, R.layout.item_device_config);
  }
}
