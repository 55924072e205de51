package com.ibm.r2a.internal.util;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Locks the thread until the task completes. 
 * There is no problem using this monitor with Eclipse passing
 * this monitor in does not result in any UI being actually shown.
 */
public final class BlockingProgressMonitor implements IProgressMonitor
{
	private boolean bDone = false;
	private boolean bCancelled;
    /**
     * Any object would do as the lock; it is only used for wait and notify.
     */
    private Object oLock  = new Boolean(true);
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
	 */
	public void beginTask(String name, int totalWork) {}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#done()
	 */
	public void done() 
	{
		// Set before notifying so a waiter woken by notifyAll sees the loop condition as false.
		bDone = true;
		synchronized (oLock)
		{
			oLock.notifyAll();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
	 */
	public void internalWorked(double work) {}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
	 */
	public boolean isCanceled() { return bCancelled; }

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
	 */
	public void setCanceled(boolean value) 
	{
        bCancelled = value;
        synchronized (oLock)
        {
            oLock.notifyAll();
        }
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
	 */
	public void setTaskName(String name) {}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
	 */
	public void subTask(String name) {}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
	 */
	public void worked(int work) {}

	/**
	 * Locks current thread until task being monitored completes.
	 */
	public void waitUntilDone()
	{
        synchronized (oLock)
        {
    		// Loops to absorb spurious wakeups; an interrupt is swallowed and waiting continues,
    		// so only done() or cancelling ends it.
    		while (!bDone && !bCancelled)
    		{
    		    try 
    			{ oLock.wait(); } 
                catch (InterruptedException e) 
                {}          
            }
        }
	}
}
