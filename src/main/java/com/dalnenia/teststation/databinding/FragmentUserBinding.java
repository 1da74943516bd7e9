/*
 * Gives the profile layout a typed binding with eight views found by id, all set once in the
 * constructor. Among them are the ScrollView sv, the TextViews tvVersion, userName and userPhone,
 * and the LinearLayouts llBinding, llUser and logout. The static overloads inflate or bind with
 * R.layout.fragment_user through ViewDataBinding, taking the default component from
 * DataBindingUtil.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.user.UserModel;

import me.goldze.mvvmhabit.widget.CircleImageView;

/**
 * Binding for R.layout.fragment_user: the profile views and the bound UserModel.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * The views are public and final, so a fragment reads them directly instead of calling
   * findViewById.
   */
  @NonNull
  public final CircleImageView cvTop;

  @NonNull
  public final LinearLayout llBinding;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * A UserModel rather than a ViewModel type. It is set through the abstract setViewModel and is
   * null until then.
   */
  @Bindable
  protected UserModel mViewModel;

  /**
   * Arguments are matched by position, so two of the same type, such as the LinearLayouts, could
   * be swapped without a compile error.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cvTop, LinearLayout llBinding, LinearLayout llUser, LinearLayout logout,
      ScrollView sv, TextView tvVersion, TextView userName, TextView userPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTop = cvTop;
    this.llBinding = llBinding;
    this.llUser = llUser;
    this.logout = logout;
    this.sv = sv;
    this.tvVersion = tvVersion;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  public abstract void setViewModel(@Nullable UserModel viewModel);

  @Nullable
  public UserModel getViewModel() {
    return mViewModel;
  }

  /**
   * Suits a fragment's onCreateView: pass the container with attachToRoot false and let the
   * fragment manager add the view.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  /**
   * Returns this layout's binding for a view already inflated from fragment_user.
   */
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
