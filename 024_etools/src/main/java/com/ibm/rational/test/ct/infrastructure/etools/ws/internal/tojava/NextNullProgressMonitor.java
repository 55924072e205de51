package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.common.ProgressMonitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Progress monitor that prints reports to standard output and never cancels.
 */
public class NextNullProgressMonitor implements ProgressMonitor {

	IProgressMonitor monitor;
	/* (non-Javadoc)
	 * @see com.ibm.env.common.ProgressMonitor#getChildProgressMonitor()
	 */
	public ProgressMonitor getChildProgressMonitor() {
		// No child monitor is offered; callers get null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.env.common.ProgressMonitor#isCancelRequested()
	 */
	public boolean isCancelRequested() {
		// Never reports cancellation, so work runs to completion.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.env.common.ProgressMonitor#report(java.lang.String)
	 */
	public void report(String text) {
		// The monitor field is never read; every report goes only to standard output.
		System.out.println("Reporting progress: " + text);

	}

}
