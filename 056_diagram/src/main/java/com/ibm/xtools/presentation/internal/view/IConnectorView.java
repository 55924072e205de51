package com.ibm.xtools.presentation.internal.view;

import com.ibm.xtools.notation.Anchor;

/**
 * A view that is an edge of the diagram, between a source and a target view.
 */
public interface IConnectorView
	extends IContainerView, IPrimaryView {

	/**
	 * @return the source view, or <code>null</code>
	 */
	public IView getSourceView();

	/**
	 * @return the target view, or <code>null</code>
	 */
	public IView getTargetView();

	/**
	 * @param view the new source view (call inside a write)
	 */
	public void setSourceView(IView view);

	/**
	 * @param view the new target view (call inside a write)
	 */
	public void setTargetView(IView view);

	/**
	 * @return where the connector meets its source, or <code>null</code>
	 */
	public Anchor getSourceAnchor();

	/**
	 * @return where the connector meets its target, or <code>null</code>
	 */
	public Anchor getTargetAnchor();

	/**
	 * @return the child that shows the element's name, or <code>null</code>
	 */
	public IView getPrimaryChild();
}
