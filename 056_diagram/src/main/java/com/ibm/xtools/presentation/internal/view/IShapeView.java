package com.ibm.xtools.presentation.internal.view;

/**
 * A node view drawn as a shape, with its own bounds.
 */
public interface IShapeView
	extends INodeView, IPrimaryView {

	/**
	 * @return the child that shows the element's name, or <code>null</code>
	 */
	public IView getPrimaryChild();
}
