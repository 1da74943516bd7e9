/*
 * Gives the QR-code record screen typed access to a RecyclerView, a SmartRefreshLayout and two
 * TextViews, and holds its QrcodeRecordViewModel. Static inflate methods create the tree from
 * R.layout.activity_qrcode_record, and bind methods wrap a view already inflated from it. Either
 * way ViewDataBinding builds the concrete subclass, which passes the views to the protected
 * constructor. setViewModel is left to that subclass, and getViewModel returns what it stored.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.qrcoderecord.QrcodeRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_qrcode_record: the QR-code record screen's views found by id, and its QrcodeRecordViewModel.
 */
public abstract class ActivityQrcodeRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as SmartRefreshLayout, so the layout's view with this id must be that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Stays null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected QrcodeRecordViewModel mViewModel;

  /**
   * Parameters follow slots 1-4 of the subclass's bindings array, in the same order.
   */
  protected ActivityQrcodeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setViewModel(@Nullable QrcodeRecordViewModel viewModel);

  @Nullable
  public QrcodeRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrcodeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot is passed on to LayoutInflater, which adds the
    // layout to root only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeRecordBinding>inflateInternal(inflater, R.layout.activity_qrcode_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityQrcodeRecordBinding>inflateInternal(inflater, R.layout.activity_qrcode_record, null, false, component);
  }

  public static ActivityQrcodeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_qrcode_record, since the binding is resolved by
    // that layout id.
    return (ActivityQrcodeRecordBinding)bind(component, view, R.layout.activity_qrcode_record);
  }
}
