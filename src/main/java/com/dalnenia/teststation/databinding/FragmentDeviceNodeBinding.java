/*
 * Exposes the views of the fragment_device_node layout as final fields: a refresh container, a
 * device list, two relative layouts and two text views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_device_node, and bind goes through the
 * base lookup for the same id. Both paths build the concrete subclass, whose constructor fills
 * these fields once.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDeviceNodeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvStatus;

  /**
   * rlRoot receives slot 0 of the mapped views, which is the layout's root view, so it is the same
   * view as getRoot().
   */
  protected FragmentDeviceNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RelativeLayout rlRoot, RelativeLayout rlTime,
      RecyclerView rvDevices, TextView tvMore, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.rlTime = rlTime;
    this.rvDevices = rvDevices;
    this.tvMore = tvMore;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static FragmentDeviceNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceNodeBinding>inflateInternal(inflater, R.layout.fragment_device_node, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned tree is detached and its root's XML layout params
    // have no parent to apply to.
    return ViewDataBinding.<FragmentDeviceNodeBinding>inflateInternal(inflater, R.layout.fragment_device_node, null, false, component);
  }

  public static FragmentDeviceNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view was inflated from fragment_device_node, because bind resolves the
    // binding class from that layout id.
    return (FragmentDeviceNodeBinding)bind(component, view, R.layout.fragment_device_node);
  }
}
