package com.ibm.xtools.presentation.internal.figures;

import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * The freeform layout of a shape compartment that places children not
 * positioned yet ({@link #UNDEFINED}): each goes to the right of the
 * placed children, in a row, wrapping below when the row is full.
 */
public class CanonicalShapeCompartmentLayout
	extends FreeformLayout
	implements ICanonicalShapeCompartmentLayout {

	/** Gap between placed children. */
	private static final int GAP = MapMode.DPtoLP(20);

	/** Width of a row of placed children. */
	private static final int ROW_WIDTH = MapMode.DPtoLP(600);

	/** Figure to edit part, of the viewer. */
	private final Map visualPartMap;

	/**
	 * Creates the layout.
	 * 
	 * @param visualPartMap figure to edit part, of the viewer
	 */
	public CanonicalShapeCompartmentLayout(Map visualPartMap) {
		this.visualPartMap = visualPartMap;
	}

	/**
	 * @return figure to edit part, of the viewer
	 */
	protected Map getVisualPartMap() {
		return visualPartMap;
	}

	/**
	 * Places the undefined children, then lays everything out.
	 */
	public void layout(IFigure parent) {
		List children = parent.getChildren();
		Rectangle placed = null;
		// The first pass takes the union of the already positioned children, so that new children
		// go below all of them.
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Object c = getConstraint(child);
			if (c instanceof Rectangle && !isUndefined((Rectangle) c)) {
				Rectangle r = ((Rectangle) c).getCopy();
				// A negative size stands for the preferred size, which is what the union must
				// cover.
				if (r.width < 0 || r.height < 0)
					r.setSize(child.getPreferredSize());
				placed = placed == null ? r : placed.getUnion(r);
			}
		}
		int x = GAP;
		// If the positioned children end at y=300, new children start at y=300+GAP. With none
		// positioned, they start at (GAP, GAP).
		int y = placed == null ? GAP : placed.bottom() + GAP;
		int rowHeight = 0;
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Object c = getConstraint(child);
			// A child with no constraint is placed too, just like one at UNDEFINED.
			if (c == null || (c instanceof Rectangle && isUndefined((Rectangle) c))) {
				Dimension size = child.getPreferredSize();
				// A row wraps only once it holds a child (x > GAP), so a child wider than
				// ROW_WIDTH still gets a row to itself. With GAP 20 and ROW_WIDTH 600, children
				// 250 wide go at x=20 and x=290. A third would end at 560+250=810 > 600, so it
				// wraps.
				if (x > GAP && x + size.width > ROW_WIDTH) {
					x = GAP;
					y += rowHeight + GAP;
					rowHeight = 0;
				}
				// A size of -1,-1 lets the freeform layout use the preferred size. The stored
				// constraint keeps the child at this place on later layouts.
				setConstraint(child, new Rectangle(new Point(x, y), new Dimension(
					-1, -1)));
				x += size.width + GAP;
				rowHeight = Math.max(rowHeight, size.height);
			}
		}
		super.layout(parent);
	}

	/**
	 * Tells whether a constraint is the undefined one.
	 */
	private static boolean isUndefined(Rectangle r) {
		// Only x and y are compared, so the size of an undefined constraint does not matter.
		return r.x == UNDEFINED.x && r.y == UNDEFINED.y;
	}
}
