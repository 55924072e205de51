package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Asks to destroy a semantic element (and, with it, the view it was deleted
 * from, if any).
 */
public class DestroyElementRequest
	extends SemanticRequest {

	/** The request type. */
	public static final String DESTROY_ELEMENT = "destroy_element"; //$NON-NLS-1$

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
}
