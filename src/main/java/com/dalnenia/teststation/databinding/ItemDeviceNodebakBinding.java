/*
 * Exposes the four view fields of item_device_nodebak and the static factories that return a
 * binding for it. The inflate overloads create the layout and the bind overloads wrap an existing
 * view; all of them go through ViewDataBinding with R.layout.item_device_nodebak and cast the
 * result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;

public abstract class ItemDeviceNodebakBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Each view reference is set once here from the values the subclass read out of its bindings
   * array.
   */
  protected ItemDeviceNodebakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llRoot, TextView tvName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llRoot = llRoot;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  /**
   * Delegates using DataBindingUtil's default component.
   */
  @NonNull
  public static ItemDeviceNodebakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceNodebakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceNodebakBinding>inflateInternal(inflater, R.layout.item_device_nodebak, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceNodebakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, the returned root is not added to any view group.
   */
  @NonNull
  @Deprecated
  public static ItemDeviceNodebakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceNodebakBinding>inflateInternal(inflater, R.layout.item_device_nodebak, null, false, component);
  }

  /**
   * Builds a binding around a view that was already inflated from item_device_nodebak.
   */
  public static ItemDeviceNodebakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceNodebakBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceNodebakBinding)bind(component, view, R.layout.item_device_nodebak);
  }
}
