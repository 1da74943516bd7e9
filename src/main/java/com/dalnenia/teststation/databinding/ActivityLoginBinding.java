/*
 * Declares the login screen's ten views as final fields, fixed when the binding is constructed.
 * These include the login button, two text links, a CheckBox with its RelativeLayout, the password
 * EditText and the etPhone field of type AutoCompleteEditText. The view model field is filled by a
 * subclass's setViewModel and returned by getViewModel. Every static inflate and bind overload
 * resolves to ViewDataBinding's inflateInternal or bind with R.layout.activity_login. The
 * undeprecated ones pass DataBindingUtil's default component.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.login.LoginViewModel;
import me.goldze.mvvmhabit.widget.AutoCompleteEditText;

/**
 * Binding for R.layout.activity_login: the login screen's views found by id, and its LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnXieyi;

  @NonNull
  public final TextView btnXieyiYinsi;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final AutoCompleteEditText etPhone;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RelativeLayout rlCb;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRegister;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Parameters arrive in slot order 1-10 from the subclass; swapping two of the same type, such as
   * the TextViews, would compile but bind the wrong views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView btnXieyi, TextView btnXieyiYinsi, CheckBox cb, EditText etPassword, AutoCompleteEditText etPhone, LinearLayout llService, RelativeLayout rlCb, TextView tvForget, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnXieyi = btnXieyi;
    this.btnXieyiYinsi = btnXieyiYinsi;
    this.cb = cb;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.llService = llService;
    this.rlCb = rlCb;
    this.tvForget = tvForget;
    this.tvRegister = tvRegister;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null, and then attachToRoot has no parent
    // to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached root, which the caller places, for example with
    // setContentView.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast without a check, so view must come from activity_login for the cast to
    // hold.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
