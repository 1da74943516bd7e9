/*
 * Gives typed access to the thirteen named views of the fragment_dev_baidu layout. These include
 * an app bar with a title, tip and add icon, a refresh container around a RecyclerView, a
 * RelativeLayout named mapLayout, and two LinearLayout toggles, each holding an icon and a label
 * for list and map. Callers get an instance by inflating the layout through an inflate overload or
 * by attaching to an existing view with bind. Either way the data binding library builds the
 * concrete subclass, which resolves every view before the fields are set. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnenia.teststation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDevBaiduBinding extends ViewDataBinding {
    /**
     * Located by the subclass through a tag rather than an id, unlike the other twelve views.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivList;

    @NonNull
    public final ImageView ivMap;

    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final LinearLayout llMap;

    /**
     * A RelativeLayout that sits in the same layout as the refresh container and the list.
     */
    @NonNull
    public final RelativeLayout mapLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvList;

    @NonNull
    public final TextView tvMap;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters run alphabetically by field name. Each caller must pass the views in exactly this
     * order, because every argument is assigned straight to the field of the same name.
     */
    protected FragmentDevBaiduBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, ImageView ivAdd, ImageView ivList, ImageView ivMap,
            LinearLayout llList, LinearLayout llMap, RelativeLayout mapLayout,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvList,
            TextView tvMap, TextView tvTip, TextView tvTitle) {
        // The local field count is forwarded to the base class, which watches that many observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.ivAdd = ivAdd;
        this.ivList = ivList;
        this.ivMap = ivMap;
        this.llList = llList;
        this.llMap = llMap;
        this.mapLayout = mapLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvList = tvList;
        this.tvMap = tvMap;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates into root and attaches only when attachToRoot is true. When root is null, layout
     * parameters have no parent to resolve against.
     */
    @NonNull
    public static FragmentDevBaiduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDevBaiduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fragment_dev_baidu layout id selects both the view tree and the registered binding
        // class that is returned.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dev_baidu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDevBaiduBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDevBaiduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dev_baidu, null, false, component);
    }

    /**
     * The given view must have been inflated from fragment_dev_baidu, since the result is cast to
     * this type.
     */
    public static FragmentDevBaiduBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDevBaiduBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class's static bind, which creates the binding class registered
        // for this layout around the view.
        return (FragmentDevBaiduBinding)bind(component, view, R.layout.fragment_dev_baidu);
    }
}
