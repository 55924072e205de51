package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.publish.core.internal.XSLT.ICancelTransform;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Class that implements the isCanceled interface.
 * An instance of this class is passed to the XSLT transform so it can check for cancellation.
 */
  class CancelTransform implements ICancelTransform {
	
	/**
	 * Constructor
	 * @param monitor The progress monitor
	 */
	CancelTransform(IProgressMonitor monitor) {
		 // A null monitor is allowed; isCanceled then always returns false.
		 mMonitor = monitor;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.publish.core.internal.XSLT.ICancelTransform#isCanceled()
	 */
	public boolean isCanceled() {
		if (mMonitor != null) {
			return mMonitor.isCanceled();
		}
		
		return false;
	}
	
	IProgressMonitor mMonitor = null;

}
