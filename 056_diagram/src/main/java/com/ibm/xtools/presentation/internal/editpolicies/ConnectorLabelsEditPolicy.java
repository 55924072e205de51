package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.Iterator;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;

/**
 * Keeps the labels of a shape that moves on its own (a gate, a port) with
 * it: whenever the host's figure moves or is resized, its label children
 * are placed again.
 */
public class ConnectorLabelsEditPolicy
	extends GraphicalEditPolicy {

	/** Places the labels again when the host's figure moves. */
	private final FigureListener figureListener = new FigureListener() {

		// Draw2d reports moves and resizes through this one callback, so both place the labels
		// again.
		public void figureMoved(IFigure source) {
			refreshLabels();
		}
	};

	/**
	 * Starts following the host's figure.
	 */
	public void activate() {
		super.activate();
		// The same listener instance is added here and removed in deactivate, so activating the
		// policy again leaves no second listener behind.
		getHostFigure().addFigureListener(figureListener);
	}

	/**
	 * Stops following the host's figure.
	 */
	public void deactivate() {
		// The mirror of activate: the listener goes before the superclass deactivates.
		getHostFigure().removeFigureListener(figureListener);
		super.deactivate();
	}

	/**
	 * Refreshes the label children of the host, so that their locators place
	 * them against the host's new bounds.
	 */
	protected void refreshLabels() {
		for (Iterator i = getHost().getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			// Inactive labels are skipped; revalidate queues a new layout, in which each label's
			// locator places it against the host's bounds.
			if (child instanceof LabelEditPart && child.isActive())
				((GraphicalEditPart) child).getFigure().revalidate();
		}
	}
}
