/*
 * Gives the register screen typed access to nine views and holds its RegisterViewModel; the views
 * include three EditTexts, a CheckBox, a Button and two layout containers. The inflate methods
 * build the tree from R.layout.activity_register, and the bind methods wrap one already inflated.
 * Both go through ViewDataBinding, which creates the concrete subclass and passes the views to the
 * protected constructor in slot order. setViewModel is abstract, so the subclass stores the view
 * model that getViewModel returns.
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
import com.dalnenia.teststation.ui.register.RegisterViewModel;

/**
 * Binding for R.layout.activity_register: the register screen's views found by id, and its RegisterViewModel.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnXieyi;

  @NonNull
  public final TextView btnXieyiYinsi;

  /**
   * Just the CheckBox reference; nothing here reads its checked state.
   */
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordCfm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RelativeLayout rlCb;

  /**
   * Null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Arguments follow slots 1-9 of the subclass's bindings array, so both orders must change
   * together.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView btnXieyi, TextView btnXieyiYinsi, CheckBox cb, EditText etPassword, EditText etPasswordCfm, EditText etPhone, LinearLayout llService, RelativeLayout rlCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnXieyi = btnXieyi;
    this.btnXieyiYinsi = btnXieyiYinsi;
    this.cb = cb;
    this.etPassword = etPassword;
    this.etPasswordCfm = etPasswordCfm;
    this.etPhone = etPhone;
    this.llService = llService;
    this.rlCb = rlCb;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding created for the
    // layout.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the view unattached.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from activity_register, since the binding is
    // looked up by that layout id.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
