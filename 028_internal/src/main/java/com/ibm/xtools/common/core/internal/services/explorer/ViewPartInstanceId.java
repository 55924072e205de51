package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * Identifies a particular shared explorer instance
 */
public class ViewPartInstanceId {
	/**
	 * Identity is meant to come from viewPartId and identifier only; initialInput carries no
	 * identity.
	 */
	private String viewPartId;
	private Object identifier;
	private IViewerElement initialInput;

	/**
	 * @param viewPartId Must be set to the safe viewpart id.
	 * @param identifier Can be set to the instance of the viewpart if the safe id causes an
	 * 			 ambiguous identity (due to multiple instances of the same view)
	 * 
	 * @param initialInput
	 *  	Not used to compose the identity of this ViewPartId instance. 
	 */
	public ViewPartInstanceId(String viewPartId, Object identifier,
	        IViewerElement initialInput) {
		// No equals or hashCode is defined, so map lookups keyed by this object compare by
		// reference.
		this.viewPartId = viewPartId;
		this.identifier = identifier;
		this.initialInput = initialInput;
	}

	/**
	 * @return content of viewPartId attribute.
	 */
	public String getViewPartId() {
		return viewPartId;
	}

	/**
	 * @return content of identifier attribute
	 */
	public Object getIdentifier() {
		return identifier;
	}

	/**
	 * Optional attribute associated to the shared explorer.
	 * 
	 * @return The initial input element provided when creating the instance of the shared explorer,
	 * such as the selected diagram if the shared explorer was opened against a diagram selection.
	 */
	public IViewerElement getInitialInput() {
		return initialInput;
	}

}
