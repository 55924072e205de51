package com.ibm.xtools.publish.core.internal.XSLT;

/**
 * ICancelTransform provides an abbreviated interface by which the xsl transform
 * operation can determine if an external request for cancellation has been
 * received.
 * 
 */
public interface ICancelTransform {

	/**
	 * Queried during the XSLTransform operation to find out whether it should
	 * stop.
	 * 
	 * @return boolean TRUE indicates that the XSLTransform can stop, and FALSE
	 *         indicates that it should continue processing.
	 */

	public boolean isCanceled();

}
