package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * Base class for any operation processed by the {@link ViewerService viewer service} that
 * targets an attribute of a set of {@link IViewerElement}s.
 */
public abstract class ViewerElementAttributeOperation extends ViewerOperation {

	private String attributeId;
	
	private ViewPartInstanceId viewPartInstanceId;
	
	private IViewerElement[] elements;

	
	public ViewPartInstanceId getViewPartInstanceId() {
		return viewPartInstanceId;
	}

	public String getAttributeId() {
		return attributeId;
	}

	private void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	/**
	 * targetViewerId must not be null; its view part id becomes the operation's target viewer id.
	 */
	protected ViewerElementAttributeOperation(ViewPartInstanceId targetViewerId, String attributeId, IViewerElement[] elements) {
		super(targetViewerId.getViewPartId());
		setAttributeId(attributeId);
		setElements(elements);
		// The full instance id is kept as well so providers can distinguish several instances of
		// one view.
		this.viewPartInstanceId = targetViewerId;
	}

	/**
	 * @return list of elements hosting the target attribute 
	 */
	public IViewerElement[] getElements() {
		// Returns the stored array itself, not a copy.
		return elements;
	}

	private void setElements(IViewerElement[] elements) {
		this.elements = elements;
	}

}
