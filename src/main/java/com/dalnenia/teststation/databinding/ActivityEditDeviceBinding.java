/*
 * Declares the typed view references and the view-model slot for the edit-device layout, plus
 * static factories that inflate or attach that layout. The concrete subclass supplies setViewModel
 * and all binding logic. Every factory resolves R.layout.activity_edit_device through
 * ViewDataBinding, using the default DataBindingComponent unless a caller passes one.
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public abstract class ActivityEditDeviceBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once from the constructor, so it refers to the same
     * view for the life of the binding.
     */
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
    @Bindable
    protected EditDeviceViewModel mViewModel;

    /**
     * _localFieldCount sets how many observables the subclass can register on. The views arrive
     * already cast, in the order the subclass's constructor passes them.
     */
    protected ActivityEditDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSave, Button btnSousuo, EditText etLat, EditText etLon, EditText etName,
        EditText etQudao, EditText etZhahheight, EditText etZhaqheight, TextView isjieruleida,
        LinearLayout llIrriinfo, LinearLayout llIsjieruleida, LinearLayout llQudao,
        LinearLayout llZhahheight, LinearLayout llZhaqheight, MapView mapView,
        RelativeLayout rlToolbar, BGASortableNinePhotoLayout snplPhotos, TextView tvBack,
        TextView tvIrriinfo, TextView tvTitle) {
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
     * The subclass stores the model, marks every field read as dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable EditDeviceViewModel viewModel);

    /**
     * Returns null until setViewModel has been called with a model.
     */
    @Nullable
    public EditDeviceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater: when true, the inflated layout is added to root as a
     * child.
     */
    @NonNull
    public static ActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets a caller supply its own DataBindingComponent for custom adapters; the overloads without
     * it use the default.
     */
    @NonNull
    @Deprecated
    public static ActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditDeviceBinding>inflateInternal(inflater, R.layout.activity_edit_device, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout root is not attached anywhere and is returned on its
     * own.
     */
    @NonNull
    public static ActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityEditDeviceBinding>inflateInternal(inflater, R.layout.activity_edit_device, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_edit_device instead of inflating a new one.
     */
    public static ActivityEditDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditDeviceBinding)bind(component, view, R.layout.activity_edit_device);
    }
}
