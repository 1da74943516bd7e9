/*
 * Gives the privacy screen typed access to four TextViews and holds its PrivacyViewModel. The
 * static inflate methods create the view tree from R.layout.activity_privacy, and the bind methods
 * wrap a view already inflated from it. Every path ends in ViewDataBinding, which builds the
 * concrete subclass and passes the found views to the protected constructor. The view model goes
 * in through the abstract setViewModel and comes back through getViewModel.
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

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.privacy.PrivacyViewModel;

/**
 * Binding for R.layout.activity_privacy: the privacy screen's views found by id, and its PrivacyViewModel.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnXieyi;

  @NonNull
  public final TextView btnXieyiYinsi;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected PrivacyViewModel mViewModel;

  /**
   * The four views must arrive in the order the subclass reads them from its bindings array, slots
   * 1 to 4.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnXieyi, TextView btnXieyiYinsi, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnXieyi = btnXieyi;
    this.btnXieyiYinsi = btnXieyiYinsi;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

  @Nullable
  public PrivacyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot follows LayoutInflater: when true the layout is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout gets no container layout parameters and stays unattached.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_privacy, because the binding is
    // resolved by that layout id.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
