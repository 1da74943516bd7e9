/*
 * Declares the edit-device screen's binding: each final field holds one view from the
 * activity_edit_dev layout, filled in by the constructor, and mViewModel holds an optional
 * EditDeviceViewModel that subclasses store through setViewModel. The static inflate overloads
 * create the view tree and the binding together, either attached to a parent or standalone. The
 * bind methods wrap a view tree already inflated from that layout. The overloads without a
 * component argument pass DataBindingUtil's default component, so callers normally supply only the
 * inflater or the view.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.baidu.mapapi.map.MapView;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel;

public abstract class ActivityEditDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSousuo;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLon;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etQudao;

  @NonNull
  public final EditText etZhahheight;

  @NonNull
  public final EditText etZhaqheight;

  @NonNull
  public final TextView isjieruleida;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llIrriinfo;

  @NonNull
  public final LinearLayout llIsjieruleida;

  @NonNull
  public final LinearLayout llQudao;

  @NonNull
  public final LinearLayout llZhahheight;

  @NonNull
  public final LinearLayout llZhaqheight;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvIrriinfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected EditDeviceViewModel mViewModel;

  protected ActivityEditDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Button btnSousuo, EditText etLat, EditText etLon, EditText etName,
      EditText etQudao, EditText etZhahheight, EditText etZhaqheight, TextView isjieruleida,
      ImageView ivLocation, LinearLayout llIrriinfo, LinearLayout llIsjieruleida,
      LinearLayout llQudao, LinearLayout llZhahheight, LinearLayout llZhaqheight, MapView mapView,
      RelativeLayout rlToolbar, BGASortableNinePhotoLayout snplPhotos, TextView tvBack,
      TextView tvIrriinfo, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks. The
    // views are then stored exactly as passed, so a subclass must supply them in parameter order
    // or fields will hold the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSousuo = btnSousuo;
    this.etLat = etLat;
    this.etLon = etLon;
    this.etName = etName;
    this.etQudao = etQudao;
    this.etZhahheight = etZhahheight;
    this.etZhaqheight = etZhaqheight;
    this.isjieruleida = isjieruleida;
    this.ivLocation = ivLocation;
    this.llIrriinfo = llIrriinfo;
    this.llIsjieruleida = llIsjieruleida;
    this.llQudao = llQudao;
    this.llZhahheight = llZhahheight;
    this.llZhaqheight = llZhaqheight;
    this.mapView = mapView;
    this.rlToolbar = rlToolbar;
    this.snplPhotos = snplPhotos;
    this.tvBack = tvBack;
    this.tvIrriinfo = tvIrriinfo;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared abstract, so each concrete subclass decides how the model is stored; null is an
   * allowed argument.
   */
  public abstract void setViewModel(@Nullable EditDeviceViewModel viewModel);

  @Nullable
  public EditDeviceViewModel getViewModel() {
    // Returns null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityEditDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true the new tree is added to
    // root; otherwise root, if given, only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditDevBinding>inflateInternal(inflater, R.layout.activity_edit_dev, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree starts detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityEditDevBinding>inflateInternal(inflater, R.layout.activity_edit_dev, null, false, component);
  }

  public static ActivityEditDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_edit_dev, whose layout id is
    // passed to the base bind.
    return (ActivityEditDevBinding)bind(component, view, R.layout.activity_edit_dev);
  }
}
