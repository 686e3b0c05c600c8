/*
 * Runnable base for pooled work: run wraps doWork with optional tracker start and end calls;
 * priority is a plain settable value.
 */
package app.core.base.common.task;

public abstract class PoolTask implements Runnable{
	
	public ActivityTracker tracker = null;
	
	public int priority = 0;

	@Override
	public void run() {
		if(tracker != null){
			tracker.onTaskStart(this);
		}
		
		// If doWork throws, onTaskEnd is never reached for this task.
		doWork();
		
		if(tracker != null){
			tracker.onTaskEnd(this);
		}
	}
	
	/**
	 * 실제 작업들어갈 부분 
	 */
	public abstract void doWork();
	
	public void setPriority (int priority){
		this.priority = priority;
	}
	
	public int getPriority(){
		return priority;
	}
	
}
