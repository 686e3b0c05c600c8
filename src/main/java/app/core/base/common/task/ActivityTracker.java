/*
 * Callback pair a pool task reports to around its work.
 */
package app.core.base.common.task;

public interface ActivityTracker {
	
	//START, END 필요함
	public void onTaskEnd(PoolTask task);
	
	public void onTaskStart(PoolTask task);
	
}
