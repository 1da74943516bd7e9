/*
 * Process-wide event bus built on one PublishSubject behind a lazily created singleton. post
 * pushes an event to the current subscribers, and toObservable filters by type. An event posted
 * while nobody subscribes is lost. CaptureActivity posts scanned code strings this way.
 */
package me.goldze.mvvmhabit.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** App-wide event bus; post may be called from any thread. */
public class RxBus {
    private static volatile RxBus sDefault;
    /**
     * toSerialized orders onNext calls from several threads, which a plain PublishSubject does not
     * do.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        // Double-checked locking. volatile makes the newly created instance visible to other
        // threads.
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) sDefault = new RxBus();
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Events of eventType posted from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType);
    }
}
