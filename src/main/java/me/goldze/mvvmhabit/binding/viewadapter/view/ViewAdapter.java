/*
 * Data-binding adapter that wires a view's onClickCommand attribute to a click listener,
 * optionally dropping rapid repeat clicks.
 */
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** Binding adapters for any View. */
public class ViewAdapter {
    /** Repeated clicks within this many ms are dropped when throttled. */
    public static final int CLICK_INTERVAL = 1000;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // A null command clears the listener, so a rebound view stops running its old command.
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own time, so every view throttles on its own. -1 means the
            // view has never been clicked.
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // With throttling on, clicks at 5000, 5400 and 6100 ms run, drop (400 < 1000) and
                // run (1100). last moves only on accepted clicks. When isThrottleFirst is absent
                // it is false, so every click runs.
                if (isThrottleFirst && last >= 0 && now - last < CLICK_INTERVAL) return;
                last = now;
                clickCommand.execute();
            }
        });
    }
}
