package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.view.IContainerView;

/**
 * Makes a view inside a container view.
 */
public abstract class CreateChildViewOperation
	extends CreateViewOperation {

	private final IContainerView containerView;

	private final String semanticHint;

	private final int index;

	private final boolean persisted;

	/**
	 * @param semanticAdapter adapts to the semantic element, or
	 *            <code>null</code>
	 * @param containerView the container
	 * @param semanticHint the type of the view ("" to take it from the
	 *            element)
	 * @param index its position among the children, -1 for the end
	 * @param persisted whether it is saved with the diagram
	 */
	protected CreateChildViewOperation(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter);
		this.containerView = containerView;
		// Null becomes "", so getSemanticHint never returns null. An empty hint means the type is
		// taken from the element.
		this.semanticHint = semanticHint == null ? "" : semanticHint; //$NON-NLS-1$
		// Not checked here. A value of -1 places the view at the end.
		this.index = index;
		this.persisted = persisted;
	}

	/**
	 * @return the container
	 */
	public IContainerView getContainerView() {
		return containerView;
	}

	/**
	 * @return the type of the view, never <code>null</code>
	 */
	public String getSemanticHint() {
		return semanticHint;
	}

	/**
	 * @return its position among the children, -1 for the end
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return whether it is saved with the diagram
	 */
	public boolean isPersisted() {
		return persisted;
	}
}
