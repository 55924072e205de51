/*
 * Base for operations that carry a target view part instance and a viewer element. The superclass
 * receives only the view part id, while the full instance id is kept here for providers that need
 * the specific viewer instance.
 */
package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerOperation;

/**
 * An operation that involves a <code>IViewerElement</code> within a <code>ViewPart</code>.
 */
abstract public class ViewerContentOperation
	extends ViewerOperation {

	IViewerElement element;
	ViewPartInstanceId viewPartInstanceId;


	/**
	 * Constructor for ViewerContentOperation.
	 * @param viewPartInstanceId
	 * @param element
	 */
	protected ViewerContentOperation(ViewPartInstanceId viewPartInstanceId, IViewerElement element) {
		// Throws a NullPointerException if viewPartInstanceId is null, since its id is read first.
		super(viewPartInstanceId.getViewPartId());
		setElement(element);
		this.viewPartInstanceId = viewPartInstanceId;
	}


	public IViewerElement getElement() {
		return element;
	}


	/**
	 * @param object
	 */
	private void setElement(IViewerElement object) {
		element = object;
	}
	
	public ViewPartInstanceId getViewPartInstanceId() {
		return viewPartInstanceId;
	}

}
