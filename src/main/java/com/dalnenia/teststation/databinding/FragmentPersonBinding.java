/*
 * Holds the views of the fragment_person layout together with one bindable UserModel variable,
 * mViewModel. Fifteen view references are set once in the protected constructor. The model is
 * supplied through the abstract setViewModel, which a concrete subclass implements, and is read
 * back through getViewModel. Every inflate and bind path goes through ViewDataBinding for
 * R.layout.fragment_person, so callers always receive an instance of the concrete subclass.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.user.UserModel;

import me.goldze.mvvmhabit.widget.CircleImageView;

public abstract class FragmentPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnXieyi;

  @NonNull
  public final TextView btnXieyiYinsi;

  @NonNull
  public final CircleImageView cvTop;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout llAdvise;

  @NonNull
  public final LinearLayout llBinding;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @Bindable
  protected UserModel mViewModel;

  /**
   * Views are taken by position in the same order as the fields. Several neighbours share a type,
   * for example tvVersion, userName and userPhone, so swapping two of them would still compile.
   */
  protected FragmentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnXieyi, TextView btnXieyiYinsi, CircleImageView cvTop, ImageView ivDelete,
      ImageView ivTest, LinearLayout llAdvise, LinearLayout llBinding, LinearLayout llConfig,
      LinearLayout llLanguage, LinearLayout llUser, LinearLayout logout, RelativeLayout rlTop,
      TextView tvVersion, TextView userName, TextView userPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnXieyi = btnXieyi;
    this.btnXieyiYinsi = btnXieyiYinsi;
    this.cvTop = cvTop;
    this.ivDelete = ivDelete;
    this.ivTest = ivTest;
    this.llAdvise = llAdvise;
    this.llBinding = llBinding;
    this.llConfig = llConfig;
    this.llLanguage = llLanguage;
    this.llUser = llUser;
    this.logout = logout;
    this.rlTop = rlTop;
    this.tvVersion = tvVersion;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  /**
   * Left to the concrete subclass; the annotation allows null as the argument.
   */
  public abstract void setViewModel(@Nullable UserModel viewModel);

  @Nullable
  public UserModel getViewModel() {
    // Returns whatever model is currently stored, which may be null as annotated.
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, R.layout.fragment_person, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached tree for the caller to place.
    return ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, R.layout.fragment_person, null, false, component);
  }

  public static FragmentPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving the binding class for R.layout.fragment_person.
    return (FragmentPersonBinding)bind(component, view, R.layout.fragment_person);
  }
}
