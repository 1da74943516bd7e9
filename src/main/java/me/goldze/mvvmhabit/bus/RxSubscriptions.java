/*
 * One static CompositeDisposable holds subscriptions for the whole process. add registers a
 * subscription, and remove takes it out and disposes it.
 */
package me.goldze.mvvmhabit.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Holds the app's bus subscriptions; remove disposes one. Both accept null. */
public class RxSubscriptions {
    private static final CompositeDisposable mSubscriptions = new CompositeDisposable();

    public static void add(Disposable s) {
        if (s != null) mSubscriptions.add(s);
    }

    public static void remove(Disposable s) {
        if (s != null) {
            mSubscriptions.remove(s);
            // s is disposed even if it was never added here.
            s.dispose();
        }
    }
}
