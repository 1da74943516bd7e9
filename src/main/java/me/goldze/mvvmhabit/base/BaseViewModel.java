/*
 * Lets a view model navigate without holding a reference to a screen. The owning screen attaches a
 * UiOwner, and startActivity and finish run through it on the main thread. Requests made while no
 * owner is attached are dropped. create picks the model class from the screen's generic type
 * arguments.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * View model of a screen. startActivity and finish go to the activity or fragment that owns it,
 * on the main thread.
 */
public class BaseViewModel extends AndroidViewModel {
    /** What a screen does for its view model. */
    interface UiOwner {
        void startActivity(Class<?> clz, Bundle bundle);

        void finish();
    }

    /**
     * Read inside runnables that may run after the call, so the owner current at run time is the
     * one used.
     */
    private volatile UiOwner ui;

    /**
     * Layouts can bind this to a back button to close the owning screen.
     */
    public BindingCommand backOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Called once the owning screen has bound this model. */
    public void onCreate() {
    }

    public void startActivity(final Class<?> clz) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // A local copy is taken so that a detach between the check and the call cannot
                // null it.
                UiOwner u = ui;
                if (u != null) u.startActivity(clz, null);
            }
        });
    }

    public void finish() {
        onMain(new Runnable() {
            @Override
            public void run() {
                UiOwner u = ui;
                if (u != null) u.finish();
            }
        });
    }

    void attach(UiOwner owner) {
        ui = owner;
    }

    void detach(UiOwner owner) {
        // The owner is cleared only when it is the attached one, so a screen replaced as owner
        // cannot detach its successor.
        if (ui == owner) ui = null;
    }

    private static void onMain(Runnable r) {
        // On the main thread the runnable runs synchronously. From any other thread it is posted
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /** The view model of the type argument that cls gives base at index 1, from owner's store. */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM create(ViewModelStoreOwner owner, Class<?> cls, Class<?> base) {
        Class<? extends BaseViewModel> type = BaseViewModel.class;
        // For a class A declared as A extends BaseActivity<B, M>, the loop stops at A and picks M.
        // Deeper subclasses walk upward until they reach the class that names base directly.
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type a = ((ParameterizedType) t).getActualTypeArguments()[1];
                // When the argument is a type variable or a parameterized type, type stays
                // BaseViewModel.class.
                if (a instanceof Class) type = (Class<? extends BaseViewModel>) a;
                break;
            }
        }
        // ViewModelProvider returns the instance already in the owner's store for this class if
        // there is one, so a recreated screen gets the same model.
        return (VM) new ViewModelProvider(owner).get(type);
    }
}
