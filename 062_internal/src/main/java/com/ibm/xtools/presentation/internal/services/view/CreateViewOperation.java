package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * An operation of the view service: makes a view for a semantic element.
 */
public abstract class CreateViewOperation
	implements IOperation {

	private final IAdaptable semanticAdapter;

	/**
	 * @param semanticAdapter adapts to the semantic element, or
	 *            <code>null</code>
	 */
	protected CreateViewOperation(IAdaptable semanticAdapter) {
		this.semanticAdapter = semanticAdapter;
	}

	/**
	 * @return what adapts to the semantic element, or <code>null</code>
	 */
	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}

	public Object execute(IProvider provider) {
		// The provider must be an IViewProvider. Any other provider throws ClassCastException
		// here.
		return ((IViewProvider) provider).createView(this);
	}
}
