/*
 * Fragment counterpart of BaseActivity, with setup spread over the fragment lifecycle. initParam
 * runs in onCreate, the binding is made in onCreateView, and the view model is bound in
 * onViewCreated. The UiOwner's finish closes the hosting activity.
 */
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Fragment base: initParam in onCreate; the view from initContentView through data binding; once
 * the view exists, the view model of the VM type argument is bound and initData and
 * initViewObservable run.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private final BaseViewModel.UiOwner ui = new BaseViewModel.UiOwner() {
        @Override
        public void startActivity(Class<?> clz, Bundle bundle) {
            // Delegates to this fragment's startActivity(Class, Bundle) below.
            BaseFragment.this.startActivity(clz, bundle);
        }

        @Override
        public void finish() {
            // Closes the whole host activity. It does nothing while the fragment is detached.
            if (getActivity() != null) getActivity().finish();
        }
    };

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model lives in this fragment's own ViewModelStore, not the activity's. Its type is
        // found by walking up to the generic BaseFragment superclass.
        viewModel = BaseViewModel.create(this, getClass(), BaseFragment.class);
        binding.setVariable(initVariableId(), viewModel);
        // The owner is attached before viewModel.onCreate, so navigation requested there is not
        // lost.
        viewModel.attach(ui);
        viewModel.onCreate();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The owner is released only in onDestroy, so it stays attached across view re-creation.
        if (viewModel != null) viewModel.detach(ui);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
