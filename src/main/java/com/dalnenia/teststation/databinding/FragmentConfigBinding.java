/*
 * Gives typed access to the views of the fragment_config layout: a refresh container, the root
 * RelativeLayout and a RecyclerView, held as final fields. An instance comes either from an
 * inflate overload, which builds the layout from scratch, or from bind, which attaches to a view
 * that is already inflated. Both paths go through the data binding library, which creates the
 * concrete subclass and passes in the views it found. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent().
 */
package com.dalnenia.teststation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenia.teststation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentConfigBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RecyclerView rvDevices;

    /**
     * Takes views the subclass has already resolved. The local field count goes unchanged to the
     * base class, which watches that many observable fields; the subclass passes 0.
     */
    protected FragmentConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout refreshLayout, RelativeLayout rlRoot, RecyclerView rvDevices) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rlRoot = rlRoot;
        this.rvDevices = rvDevices;
    }

    /**
     * Inflates into root and attaches the result only when attachToRoot is true. A null root gives
     * a layout with no parent to size it against.
     */
    @NonNull
    public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which view tree is built, so the library can only return the
        // subclass registered for fragment_config.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_config, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, then delegates with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_config, null, false, component);
    }

    /**
     * Expects a view that was inflated from fragment_config. The result is cast to this type.
     */
    public static FragmentConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfigBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class's static bind, which looks up the binding class for the
        // layout id and creates it for the given view.
        return (FragmentConfigBinding)bind(component, view, R.layout.fragment_config);
    }
}
