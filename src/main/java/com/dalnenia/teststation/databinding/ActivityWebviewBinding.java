/*
 * Gives the web page layout a typed binding with three views, pbWebView, tvBack and webview, which
 * the subclass hands to the constructor and which stay fixed for the binding's life. Every inflate
 * and bind overload ends in ViewDataBinding with R.layout.activity_webview. The overloads without
 * a component use DataBindingUtil's default one.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.webview.WebviewViewModel;

/**
 * Binding for R.layout.activity_webview: the web page screen's views found by id, and its WebviewViewModel.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbWebView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final WebView webview;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected WebviewViewModel mViewModel;

  /**
   * The three views are stored once here; _localFieldCount passes through to ViewDataBinding
   * unchanged.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbWebView, TextView tvBack, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbWebView = pbWebView;
    this.tvBack = tvBack;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable WebviewViewModel viewModel);

  @Nullable
  public WebviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root or set
   * it as content.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  /**
   * The view must be the root of an activity_webview hierarchy; the result is typed to this
   * layout's binding.
   */
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
