package com.ibm.xtools.common.ui.internal.dnd.drop;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The part dropped on, and where in it the pointer is.
 */
public interface IDropTargetContext {

	/**
	 * @return the part
	 */
	public IWorkbenchPart getActivePart();

	/**
	 * @return the object under the pointer, or <code>null</code>
	 */
	public Object getCurrentTarget();

	/**
	 * @return the pointer's location in the target control
	 */
	public Point getCurrentLocation();
}
