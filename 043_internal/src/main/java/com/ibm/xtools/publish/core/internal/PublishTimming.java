/*
 * Adds up elapsed wall-clock milliseconds under named timers and prints the totals to standard
 * output. Each timer from newTimmingObj is registered in a shared static list. start and stop
 * bracket one measured span, and reportTimmingInfo prints every registered timer, then resets its
 * total to zero.
 */
package com.ibm.xtools.publish.core.internal;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Used to debug performance issues
 */
public class PublishTimming {
	static public final boolean DO_TIMMING = false;

	static public PublishTimming newTimmingObj(String name){
		PublishTimming tmp = new PublishTimming(name);
		objects.add(tmp);
		return tmp;
	}

	static public void reportTimmingInfo(){
		System.out.println("***** Starting timming info reporting *****"); //$NON-NLS-1$
		Iterator iter = objects.iterator();
		while(iter.hasNext()){
			PublishTimming timming = (PublishTimming)iter.next();
			StringBuffer buff = new StringBuffer(128);
			buff.append("   ").append(timming.name).append(" accumulated ").append(timming.getAccumulator()).append( " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			System.out.println(buff.toString());
			timming.resetAccumulator();
		}
		System.out.println("***** Stopping timming info reporting *****"); //$NON-NLS-1$
	}

	public long getAccumulator(){
		return this.accumulator;
	}

	public void resetAccumulator(){
		this.accumulator = 0;
	}

	public void start(){
		this.start = System.currentTimeMillis();
	}

	/**
	 * Must follow start: with start at 1000 and stop at 1250, 250 is added. Zeroing start
	 * afterwards means a stop without a new start adds the full current time.
	 */
	public void stop(){
		this.accumulator = this.accumulator + (System.currentTimeMillis() - this.start);
		this.start = 0;
	}

	private PublishTimming(String name){
		this.name = name;
	}

	private long start;
	private long accumulator;
	private String name;

	static private ArrayList objects = new ArrayList(20);
}
