/*
 * Fans out every engine and progress-monitor callback to two listeners, always calling the first
 * and then the second with the same arguments. Both listeners are shared state that each callback
 * reads, so both must be set before the engine reports anything. If the first listener throws, the
 * exception propagates and the second never receives that callback. Cancellation is the one case
 * where results are combined rather than just forwarded.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;

import org.eclipse.core.resources.IFile;

/**
 * This class is a listener that delegates callbacks to a pair of other listeners.</p>
 * <p>This class should never be used externally.</p>
 */
public class MultiEngineListener implements IEngineListener {

	/**
	 * Both fields start null and every callback dereferences them without a check, so a missing
	 * listener causes a NullPointerException on the first callback.
	 */
	private IEngineListener listener1, listener2;

	/**
	 * Leaves both listeners null, so setFirstListener and setSecondListener must both be called
	 * before the instance is handed to the engine.
	 */
	public MultiEngineListener() {
		// do nothing
	}

	/**
	 * Assigns through the setters, so the two-argument form matches calling the no-argument
	 * constructor followed by both setters.
	 */
	public MultiEngineListener(final IEngineListener listener1, final IEngineListener listener2) {
		setFirstListener(listener1);
		setSecondListener(listener2);
	}

	public void setFirstListener(final IEngineListener listener) {
		this.listener1 = listener;
	}

	public void setSecondListener(final IEngineListener listener) {
		this.listener2 = listener;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#processingFile(org.eclipse.core.resources.IFile)
	 */
	public void processingFile(final IFile file) {
		listener1.processingFile(file);
		listener2.processingFile(file);
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#foundMatch(com.ibm.r2a.internal.engine.IMatch)
	 */
	public void foundMatch(final IMatch match) {
		listener1.foundMatch(match);
		listener2.foundMatch(match);
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#computedMetric(com.ibm.r2a.internal.engine.IMetric)
	 */
	public void computedMetric(final IMetric metric) {
		listener1.computedMetric(metric);
		listener2.computedMetric(metric);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
	 */
	public void beginTask(final String name, final int totalWork) {
		listener1.beginTask(name, totalWork);
		listener2.beginTask(name, totalWork);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#done()
	 */
	public void done() {
		listener1.done();
		listener2.done();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
	 */
	public void internalWorked(final double work) {
		listener1.internalWorked(work);
		listener2.internalWorked(work);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
	 */
	public boolean isCanceled() {
		// Reports canceled if either listener is canceled. The OR short-circuits: first true gives
		// true without asking the second, while first false and second true also gives true.
		return listener1.isCanceled() || listener2.isCanceled();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
	 */
	public void setCanceled(final boolean value) {
		// Sends the same flag to both listeners, so setting it to false is also forwarded to both.
		listener1.setCanceled(value);
		listener2.setCanceled(value);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
	 */
	public void setTaskName(final String name) {
		listener1.setTaskName(name);
		listener2.setTaskName(name);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
	 */
	public void subTask(final String name) {
		listener1.subTask(name);
		listener2.subTask(name);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
	 */
	public void worked(final int work) {
		listener1.worked(work);
		listener2.worked(work);
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#error(java.lang.Throwable, java.lang.String)
	 */
	public void error(final Throwable throwable, final String phase) {
		listener1.error(throwable, phase);
		listener2.error(throwable, phase);
	}

}
