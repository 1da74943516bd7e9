/*
 * Gives typed access to the views of the fragment_control layout: a RecyclerView, a refresh
 * container and the root RelativeLayout, held as final fields. Callers either inflate the layout
 * through an inflate overload or attach to an already inflated view through bind. Both paths go
 * through the data binding library, which creates the concrete subclass and supplies the views.
 * The shorter overloads fill in DataBindingUtil.getDefaultComponent(), so they behave like the
 * component-taking forms called with that default.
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

public abstract class FragmentControlBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlRoot;

    /**
     * Receives views the subclass has resolved. The local field count is passed to the base class
     * unchanged, and the subclass passes 0 because no observable fields are bound.
     */
    protected FragmentControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlRoot = rlRoot;
    }

    /**
     * Inflates into root and attaches the result only when attachToRoot is true. A null root
     * leaves layout parameters without a parent to resolve against.
     */
    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which view tree is built and which registered binding class the
        // library returns.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, delegating with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_control, null, false, component);
    }

    /**
     * The view must come from fragment_control, since the result is cast to this type.
     */
    public static FragmentControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentControlBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class's static bind, which creates the binding class registered
        // for this layout id around the given view.
        return (FragmentControlBinding)bind(component, view, R.layout.fragment_control);
    }
}
