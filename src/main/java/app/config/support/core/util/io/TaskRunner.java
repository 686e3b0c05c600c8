/*
 * Owns three executors created once per instance: a two-thread fixed pool, a cached pool and a
 * single thread. execute and executeDelayed wrap the runnable in a PoolTask that sleeps on a
 * cached-pool thread, then runs it; executeOn picks a pool by number.
 */
package app.config.support.core.util.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.codec.text.secure.cipher.StringDecoder;
import app.core.base.common.task.PoolTask;
import app.core.base.common.util.Logger2;

/** The app's thread pools (fixed, cached, single); execute(Runnable) runs on the cached one. */
public class TaskRunner {

	public ExecutorService fixedPool = null;
	public ExecutorService cachedPool = null;
	public ExecutorService singlePool = null;


	public TaskRunner() {
		fixedPool = Executors.newFixedThreadPool(2);
		cachedPool = Executors.newCachedThreadPool();
		singlePool = Executors.newSingleThreadExecutor();
	}

	
	public static final class InstanceHolder {

		public static final TaskRunner instance = new TaskRunner();

		public static TaskRunner getInstance() {
			return instance;
		}
	}


	public static TaskRunner getInstance() {
		return InstanceHolder.getInstance();
	}
	
	public void executeDelayed(final Runnable runnable , final long delay){
		if(runnable != null){
			PoolTask task = new PoolTask() {
				
				@Override
				public void doWork() {
					
					try {
						// The wait happens on the pool thread itself, so each pending delayed task
						// holds a cached thread; if interrupted, the runnable still runs early.
						Thread.sleep(delay);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					String log = StringDecoder.decode(new byte[]{}, 7) + getPriority();
					Logger2.warn(StringDecoder.decode(new byte[]{}, 88), log);
					runnable.run();
				}
			};
			
			//우선순위 부여
			task.setPriority(new Long(System.currentTimeMillis()/1000).intValue());
			
			executeOnCached(task);
		}
	}
	
	public void executeOn(PoolTask runnable, int threadPool) {
		
		ExecutorService executor = null;
		switch (threadPool) {
		case 1:
			executor = singlePool;
			break;
		case 2:
			executor = cachedPool;
			break;
		case 3:
			executor = fixedPool;
			break;
		default:
			// Any number other than 1, 2 or 3 returns without running the task.
			return;
		}
		
		executor.execute(runnable);
		
	}
	
	public void execute(Runnable runnable){
		// A zero delay still goes through the cached pool, so the runnable runs off the calling
		// thread.
		executeDelayed(runnable, 0);
	}
	
	public void executeOnCached(PoolTask runnable) {
		executeOn(runnable, 2);
	}
	

}
