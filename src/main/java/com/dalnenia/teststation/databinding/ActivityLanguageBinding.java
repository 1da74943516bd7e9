/*
 * Declares the language screen's toolbar, three RelativeLayout rows and three ImageView marks as
 * final fields, assigned once from the constructor's arguments. A subclass supplies setViewModel
 * and stores into mViewModel, and getViewModel reads that field back. The static factories differ
 * only in parent, attach flag and component. Each overload delegates to inflateInternal or bind
 * with R.layout.activity_language, and the undeprecated ones supply DataBindingUtil's default
 * component.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.language.LanguageViewModel;

/**
 * Binding for R.layout.activity_language: the language screen's views found by id, and its LanguageViewModel.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivFollowsystem;

  @NonNull
  public final ImageView ivSimplifiedChinese;

  @NonNull
  public final RelativeLayout rlEnglish;

  @NonNull
  public final RelativeLayout rlFollowsytem;

  @NonNull
  public final RelativeLayout rlSimplifiedChinese;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until that has run.
   */
  @Bindable
  protected LanguageViewModel mViewModel;

  /**
   * The argument order has to match the subclass's slot casts: the ImageViews, then the
   * RelativeLayouts, then the Toolbar.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnglish, ImageView ivFollowsystem, ImageView ivSimplifiedChinese, RelativeLayout rlEnglish, RelativeLayout rlFollowsytem, RelativeLayout rlSimplifiedChinese, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnglish = ivEnglish;
    this.ivFollowsystem = ivFollowsystem;
    this.ivSimplifiedChinese = ivSimplifiedChinese;
    this.rlEnglish = rlEnglish;
    this.rlFollowsytem = rlFollowsytem;
    this.rlSimplifiedChinese = rlSimplifiedChinese;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view becomes a child of root; with false, root serves
    // only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned binding's root itself.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes view holds the activity_language tree; the layout id tells the library
    // which binding class to build.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
