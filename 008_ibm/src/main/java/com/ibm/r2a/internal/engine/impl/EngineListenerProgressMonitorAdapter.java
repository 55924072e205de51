/*
 * Adapts the rule engine's listener callbacks to an Eclipse IProgressMonitor. processingFile turns
 * each file into a subtask label plus one unit of work, and the match, metric and error callbacks
 * are ignored. The monitor-style methods pass straight through to the wrapped monitor, which is
 * the only state the adapter holds and which every forwarding call uses.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Forwards engine progress to a progress monitor.
 */
public class EngineListenerProgressMonitorAdapter implements IEngineListener {
	/**
	 * Set once in the constructor and never reassigned. A null monitor fails on the first
	 * forwarded call.
	 */
	private IProgressMonitor monitor;

	public EngineListenerProgressMonitorAdapter(IProgressMonitor monitor) {
		super();
		this.monitor = monitor;
	}

	/**
	 * @see com.ibm.r2a.internal.engine.IEngineListener#processingFile(IFile)
	 */
	public void processingFile(IFile file) {
		// The label comes from the plugin's localized "PROCESSING_FILE" string for this class,
		// with the file's full workspace path as its only argument.
		monitor.subTask(
			R2ARuleEnginePlugin.getDefault().getString(
				getClass(), 
				"PROCESSING_FILE", 
				new String[] {
					file.getFullPath().toString()
				}
			)
		);
		// Each processingFile call advances the monitor by exactly one unit.
		monitor.worked(1);
	}

	/**
	 * @see com.ibm.r2a.internal.engine.IEngineListener#foundMatch(IMatch)
	 */
	public void foundMatch(IMatch match) {
		// Do nothing now
	}

	/**
	 * @see com.ibm.r2a.internal.engine.IEngineListener#computedMetric(IMetric)
	 */
	public void computedMetric(IMetric metric) {
		// Do nothing now
	}

	/**
	 * @see com.ibm.r2a.internal.engine.IEngineListener#error(Throwable, String)
	 */
	public void error(Throwable t, String file) {
		// Do nothing now
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(String, int)
	 */
	public void beginTask(String name, int totalWork) {
		// Because processingFile adds one unit per call and worked() adds units directly to the
		// same monitor, totalWork should count both.
		monitor.beginTask(name, totalWork);
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#done()
	 */
	public void done() {
		monitor.done();
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
	 */
	public void internalWorked(double work) {
		monitor.internalWorked(work);
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
	 */
	public boolean isCanceled() {
		// Cancellation lives in the wrapped monitor. setCanceled here and on the monitor itself
		// change the same flag, and this reads it back.
		return monitor.isCanceled();
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
	 */
	public void setCanceled(boolean value) {
		monitor.setCanceled(value);
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(String)
	 */
	public void setTaskName(String name) {
		monitor.setTaskName(name);
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(String)
	 */
	public void subTask(String name) {
		monitor.subTask(name);
	}

	/**
	 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
	 */
	public void worked(int work) {
		monitor.worked(work);
	}

}
