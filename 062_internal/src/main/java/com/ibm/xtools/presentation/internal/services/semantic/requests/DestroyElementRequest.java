package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Asks to destroy a semantic element (and, with it, the view it was deleted
 * from, if any).
 */
public class DestroyElementRequest
	extends SemanticRequest {

	/** The request type. */
	public static final String DESTROY_ELEMENT = "destroy_element"; //$NON-NLS-1$

	/**
	 * May be null. A reference connector has no element of its own, and the request then carries
	 * only its view.
	 */
	private final EObject object;

	private final IView view;

	/**
	 * @param object the element to destroy
	 */
	public DestroyElementRequest(EObject object) {
		this(object, null);
	}

	/**
	 * @param object the element to destroy
	 * @param view the view it is deleted from, or <code>null</code>
	 */
	public DestroyElementRequest(EObject object, IView view) {
		super(DESTROY_ELEMENT);
		this.object = object;
		this.view = view;
	}

	/**
	 * @return the element to destroy
	 */
	public EObject getObject() {
		return object;
	}

	/**
	 * @return the view it is deleted from, or <code>null</code>
	 */
	public IView getView() {
		return view;
	}

	/**
	 * The element holding the reference that a reference connector (a
	 * connector without an element of its own, e.g. a comment's link) shows:
	 * the element of the connector's source.
	 * 
	 * @return the element holding the reference, or <code>null</code> if the
	 *         request is not about a reference connector
	 */
	public EObject getReferenceObjectOwner() {
		IConnectorView connector = getReferenceConnector();
		// Null when the view is not a reference connector or has no source view. Otherwise it is
		// the source's element, which may itself be null.
		return connector == null || connector.getSourceView() == null ? null
			: connector.getSourceView().resolveSemanticElement();
	}

	/**
	 * The referenced element that a reference connector shows: the element
	 * of the connector's target.
	 * 
	 * @return the referenced element, or <code>null</code> if the request is
	 *         not about a reference connector
	 */
	public EObject getReferenceObject() {
		IConnectorView connector = getReferenceConnector();
		// Same rule as the owner, but read from the target view.
		return connector == null || connector.getTargetView() == null ? null
			: connector.getTargetView().resolveSemanticElement();
	}

	/**
	 * @return the view if it is a connector with no element of its own, else
	 *         <code>null</code>
	 */
	private IConnectorView getReferenceConnector() {
		// Counts only when the request has no element and the view is a connector with no element.
		// Any other case gives null from both reference getters.
		if (object == null && view instanceof IConnectorView
			&& view.resolveSemanticElement() == null)
			return (IConnectorView) view;
		return null;
	}
}
