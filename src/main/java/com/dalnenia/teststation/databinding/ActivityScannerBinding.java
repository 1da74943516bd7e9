/*
 * Gives the scanner screen typed access to two ImageViews, a TextView and a ScannerView. It holds
 * a view model typed only as BaseViewModel, so any subclass of it fits. Static inflate methods
 * create the tree from R.layout.activity_scanner, and bind methods wrap a view inflated from it.
 * ViewDataBinding builds the concrete subclass, which passes the views to the protected
 * constructor, and getViewModel returns whatever the subclass's setViewModel stored.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.mylhyl.zxing.scanner.ScannerView;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Binding for R.layout.activity_scanner: the scanner screen's views found by id, and its BaseViewModel.
 */
public abstract class ActivityScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView scanIvBack;

  @NonNull
  public final ImageView scanIvFlash;

  @NonNull
  public final TextView scanTvPictures;

  /**
   * Typed as ScannerView, so the layout's view with this id must be one or the subclass's cast
   * fails.
   */
  @NonNull
  public final ScannerView scannerView;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Argument order matches slots 1-4 of the subclass's bindings array.
   */
  protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView scanIvBack, ImageView scanIvFlash, TextView scanTvPictures, ScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanIvBack = scanIvBack;
    this.scanIvFlash = scanIvFlash;
    this.scanTvPictures = scanTvPictures;
    this.scannerView = scannerView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; as in LayoutInflater, attachToRoot decides whether the layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is left unattached with no container layout parameters.
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, null, false, component);
  }

  public static ActivityScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_scanner, since the binding is found by that
    // layout id.
    return (ActivityScannerBinding)bind(component, view, R.layout.activity_scanner);
  }
}
