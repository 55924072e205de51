package com.ibm.xtools.presentation.internal.figures;

import java.util.List;

import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;

/**
 * The pane holding the gates of a figure, laid over it: each gate is
 * placed by its {@link GateFigure.GateLocator}. Only the gates take mouse
 * events; the rest falls through to the figure below.
 */
public class GatedFigure
	extends Figure {

	/**
	 * Creates a gate pane.
	 */
	public GatedFigure() {
		// DelegatingLayout places each child by the Locator it was added with, which here is the
		// gate's GateLocator.
		setLayoutManager(new DelegatingLayout());
	}

	/**
	 * Adds a gate placed by a locator.
	 * 
	 * @param gate the gate
	 * @param locator keeps it on the boundary
	 */
	public void addGate(GateFigure gate, GateFigure.GateLocator locator) {
		// The locator is set before the gate is added, so getBoundaryFigure answers as soon as the
		// gate is in.
		gate.setLocator(locator);
		add(gate, locator);
	}

	/**
	 * Only the gates contain points.
	 */
	public boolean containsPoint(int x, int y) {
		// Hidden gates do not count, so a point anywhere else is not contained.
		List children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			if (child.isVisible() && child.containsPoint(x, y))
				return true;
		}
		return false;
	}

	/**
	 * Removes a gate added before.
	 * 
	 * @param gate the gate
	 */
	public void removeGate(GateFigure gate) {
		// The guard makes removing a gate that is not a child a no-op; remove would fail for a
		// figure that is not a child.
		if (gate.getParent() == this)
			remove(gate);
	}
}
