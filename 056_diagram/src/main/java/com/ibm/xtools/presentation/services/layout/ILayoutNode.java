package com.ibm.xtools.presentation.services.layout;

import com.ibm.xtools.notation.Node;

/**
 * A node to lay out, with its size as it is drawn.
 */
public interface ILayoutNode {

	/**
	 * @return the notation node
	 */
	public Node getNode();

	/**
	 * @return its width as drawn
	 */
	public int getWidth();

	/**
	 * @return its height as drawn
	 */
	public int getHeight();
}
