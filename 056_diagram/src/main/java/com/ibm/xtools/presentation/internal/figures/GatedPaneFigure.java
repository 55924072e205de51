package com.ibm.xtools.presentation.internal.figures;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figures.NodeFigure;

/**
 * A figure with gates on its boundary: an element pane (the figure
 * itself) with a gate pane laid over it. Connections to the figure use
 * the element pane's anchors.
 */
public class GatedPaneFigure
	extends NodeFigure {

	/** The figure the gates are on. */
	private final IFigure elementPane;

	/** The gates. */
	private final GatedFigure gatePane = new GatedFigure();

	/**
	 * Creates a gated figure around an element figure.
	 * 
	 * @param elementPane the element figure
	 */
	public GatedPaneFigure(IFigure elementPane) {
		this.elementPane = elementPane;
		setLayoutManager(new AbstractLayout() {

			protected Dimension calculatePreferredSize(IFigure container,
					int wHint, int hHint) {
				Dimension d = GatedPaneFigure.this.elementPane
					.getPreferredSize(wHint, hHint).getCopy();
				// The inset applies on both sides. Example: with an inset of 8, an element
				// preferring 100x60 gives 116x76.
				int inset = 2 * getElementInset();
				return d.expand(inset, inset);
			}

			public void layout(IFigure container) {
				Rectangle area = container.getClientArea();
				// The element pane is shrunk by the inset while the gate pane covers the whole
				// area, so gates half outside the element stay inside this figure. getElementInset
				// must give the same value here and in calculatePreferredSize.
				GatedPaneFigure.this.elementPane.setBounds(area.getCopy()
					.shrink(getElementInset(), getElementInset()));
				gatePane.setBounds(area);
			}
		});
		// The gate pane is added last, so it paints over the element pane.
		add(elementPane);
		add(gatePane);
	}

	/**
	 * @return the distance between this figure's bounds and the element
	 *         pane; none by default
	 */
	protected int getElementInset() {
		return 0;
	}

	/**
	 * @return the figure the gates are on
	 */
	public IFigure getElementPane() {
		return elementPane;
	}

	/**
	 * @return the pane holding the gates
	 */
	public GatedFigure getGatePane() {
		return gatePane;
	}

	/**
	 * The handles go around the element pane.
	 */
	public Rectangle getHandleBounds() {
		// Handles frame the element pane, not the inset ring around it.
		return elementPane instanceof NodeFigure ? ((NodeFigure) elementPane)
			.getHandleBounds() : elementPane.getBounds();
	}

	/**
	 * The element pane's anchors, when it has some.
	 */
	public ConnectionAnchor getConnectionAnchor(String terminal) {
		// Connections attach to the element pane, not to the larger outer bounds.
		if (elementPane instanceof NodeFigure)
			return ((NodeFigure) elementPane).getConnectionAnchor(terminal);
		return super.getConnectionAnchor(terminal);
	}

	public String getConnectionAnchorTerminal(ConnectionAnchor anchor) {
		if (elementPane instanceof NodeFigure)
			return ((NodeFigure) elementPane)
				.getConnectionAnchorTerminal(anchor);
		return super.getConnectionAnchorTerminal(anchor);
	}

	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		if (elementPane instanceof NodeFigure)
			return ((NodeFigure) elementPane).getSourceConnectionAnchorAt(p);
		return super.getSourceConnectionAnchorAt(p);
	}

	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		if (elementPane instanceof NodeFigure)
			return ((NodeFigure) elementPane).getTargetConnectionAnchorAt(p);
		return super.getTargetConnectionAnchorAt(p);
	}

	/**
	 * A point is in the figure when it is in the element pane or a gate.
	 */
	public boolean containsPoint(int x, int y) {
		Point p = new Point(x, y);
		// Brings the point from the parent's coordinates into this figure's own, where its
		// children's bounds lie.
		translateFromParent(p);
		List gates = gatePane.getChildren();
		for (int i = 0; i < gates.size(); i++)
			if (((IFigure) gates.get(i)).containsPoint(p))
				return true;
		// Gates are checked first; the inset ring outside the element pane and the gates holds no
		// points.
		return elementPane.containsPoint(p);
	}
}
