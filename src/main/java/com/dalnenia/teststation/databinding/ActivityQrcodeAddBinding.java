/*
 * Gives the QR-code add screen typed access to nine views of several widget types and holds its
 * QrcodeAddViewModel. Inflating R.layout.activity_qrcode_add, or binding a view already inflated
 * from it, both go through ViewDataBinding. ViewDataBinding creates the concrete subclass, which
 * feeds the found views to the protected constructor in a fixed order. Callers set the view model
 * through the abstract setViewModel and read it with getViewModel.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.qrcodeadd.QrcodeAddViewModel;

/**
 * Binding for R.layout.activity_qrcode_add: the QR-code add screen's views found by id, and its QrcodeAddViewModel.
 */
public abstract class ActivityQrcodeAddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBinding;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImei;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivImei;

  /**
   * Only a reference; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected QrcodeAddViewModel mViewModel;

  /**
   * Argument order mirrors slots 1-9 of the subclass's bindings array; reordering either side
   * assigns views to the wrong fields or fails a cast.
   */
  protected ActivityQrcodeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBinding, EditText etCode, EditText etImei, ImageView ivCode, ImageView ivImei, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBinding = btnBinding;
    this.etCode = etCode;
    this.etImei = etImei;
    this.ivCode = ivCode;
    this.ivImei = ivImei;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setViewModel(@Nullable QrcodeAddViewModel viewModel);

  @Nullable
  public QrcodeAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrcodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the layout is added to root;
    // otherwise root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding made for
    // it, cast to this type.
    return ViewDataBinding.<ActivityQrcodeAddBinding>inflateInternal(inflater, R.layout.activity_qrcode_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view gets no container layout parameters and no
    // attachment.
    return ViewDataBinding.<ActivityQrcodeAddBinding>inflateInternal(inflater, R.layout.activity_qrcode_add, null, false, component);
  }

  public static ActivityQrcodeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_qrcode_add, because the binding is looked up by
    // that layout id before the cast.
    return (ActivityQrcodeAddBinding)bind(component, view, R.layout.activity_qrcode_add);
  }
}
