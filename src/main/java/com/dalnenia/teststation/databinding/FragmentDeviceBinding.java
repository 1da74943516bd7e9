/*
 * Holds typed references to the views of the fragment_device layout: an app bar, an add icon, a
 * map container, a list inside a pull-to-refresh container, and four text views. Callers reach
 * these views through the binding instead of looking each one up. Every static inflate and bind
 * method ends in ViewDataBinding for R.layout.fragment_device. That call builds the concrete
 * subclass and passes the mapped views to the protected constructor. The fields are final and set
 * once there, so a binding stays tied to one inflated view tree.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnenia.teststation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and tells it how many observable fields to
   * track; the concrete subclass passes 0.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView ivAdd, RelativeLayout mapLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvList, TextView tvMap, TextView tvTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.ivAdd = ivAdd;
    this.mapLayout = mapLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvList = tvList;
    this.tvMap = tvMap;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, so callers need not pass one; the
    // deprecated overload below takes it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the tree comes back detached, and the caller adds
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, and the cast to this type holds
    // for views inflated from fragment_device.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
