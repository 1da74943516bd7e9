/*
 * Runs a screen's setup in a fixed order in onCreate. It links the view model to the activity
 * through a UiOwner that is attached after binding and detached on destroy. The chosen language is
 * applied to the context before any resource is read. setAppExit gives a press-twice-to-close
 * guard.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

/**
 * Screen base: inflates initContentView through data binding, creates the view model of the VM type
 * argument, binds it as variable initVariableId(), then runs initParam, initData and
 * initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    /**
     * -1 means no Back press has been seen yet.
     */
    private long exitPressedAt = -1;
    /**
     * Carries out the view model's navigation on this activity. Bundle extras are copied only when
     * a bundle is given.
     */
    private final BaseViewModel.UiOwner ui = new BaseViewModel.UiOwner() {
        @Override
        public void startActivity(Class<?> clz, Bundle bundle) {
            Intent intent = new Intent(BaseActivity.this, clz);
            if (bundle != null) intent.putExtras(bundle);
            BaseActivity.this.startActivity(intent);
        }

        @Override
        public void finish() {
            BaseActivity.this.finish();
        }
    };

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParam runs before the layout exists, so it must not use binding or viewModel.
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // The type comes from BaseViewModel.create, which walks up to the generic BaseActivity
        // superclass. The instance lives in this activity's ViewModelStore.
        viewModel = BaseViewModel.create(this, getClass(), BaseActivity.class);
        binding.setVariable(initVariableId(), viewModel);
        // The owner is attached before viewModel.onCreate, so navigation requested inside onCreate
        // reaches this screen.
        viewModel.attach(ui);
        viewModel.onCreate();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModel is null when onCreate failed before creating it. detach clears the owner only
        // if it is still this one.
        if (viewModel != null) viewModel.detach(ui);
    }

    /** The first Back shows tip; a second Back within seconds closes the screen. */
    public void setAppExit(int seconds, String tip) {
        long now = SystemClock.uptimeMillis();
        // With seconds = 2, a first press at 10000 ms shows tip. A press at 11500 is within 2000
        // ms, so the screen finishes. A press at 12500 instead restarts the window and shows tip
        // again.
        if (exitPressedAt < 0 || now - exitPressedAt > seconds * 1000L) {
            exitPressedAt = now;
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
