package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;

/**
 * An edit part that connections attach to; the anchors are stored in the
 * connector views as terminal strings.
 */
public interface INodeEditPart
	extends NodeEditPart, IGraphicalEditPart {

	/**
	 * @param anchor one of this part's anchors
	 * @return the terminal to store for it
	 */
	public String mapConnectionAnchorToTerminal(ConnectionAnchor anchor);

	/**
	 * @param terminal a stored terminal
	 * @return the anchor it names
	 */
	public ConnectionAnchor mapTerminalToConnectionAnchor(String terminal);
}
