/*
 * A callback with no arguments and no result. BindingCommand wraps it and view adapters run it.
 */
package me.goldze.mvvmhabit.binding.command;

/** An action a view runs, e.g. on click. */
public interface BindingAction {
    void call();
}
