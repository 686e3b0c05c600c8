package sdk.core.lib.common.task;

/** A unit of background work for the task pool. */
public abstract class Task implements Runnable {
}
