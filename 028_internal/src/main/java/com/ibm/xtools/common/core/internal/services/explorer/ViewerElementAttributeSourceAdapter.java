package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * Envelope class that maintains the link between and adapter and its source 
 * element and attributeId
 */
public class ViewerElementAttributeSourceAdapter {
	
	/**
	 * Plain holder; all fields are fixed at construction.
	 */
	private IViewerElement element;
	private String attributeId;
	private Object adapter;
	
	public ViewerElementAttributeSourceAdapter(IViewerElement element,
			String attributeId, Object adapter) {
		this.element = element;
		this.attributeId = attributeId;
		this.adapter = adapter;
	}

	public Object getAdapter() {
		return adapter;
	}

	public IViewerElement getElement() {
		return element;
	}

	public String getAttributeId() {
		return attributeId;
	}
}
