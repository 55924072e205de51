package com.ibm.xtools.gef.internal.figures;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays the children out in a row (gravity east or west) or a column
 * (gravity north or south) at their preferred sizes, pulled towards the
 * gravity side of the client area.
 */
public class GravityConstrainedFlowLayout
	extends AbstractLayout {

	/** The side children gather at. */
	private GravityDirectionType gravity = GravityDirectionType.WEST;

	/** Gap between children. */
	private int spacing = 0;

	/**
	 * Sets the side children gather at.
	 * 
	 * @param direction the gravity
	 */
	public void setGravity(GravityDirectionType direction) {
		gravity = direction;
	}

	/**
	 * @return the side children gather at
	 */
	public GravityDirectionType getGravity() {
		return gravity;
	}

	/**
	 * Sets the gap between children.
	 * 
	 * @param spacing the gap
	 */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * @return whether the children run in a row
	 */
	private boolean isHorizontal() {
		// Any gravity other than EAST or WEST gives a column.
		return gravity == GravityDirectionType.EAST
			|| gravity == GravityDirectionType.WEST;
	}

	/**
	 * The preferred size is that of the row or column.
	 */
	protected Dimension calculatePreferredSize(IFigure container, int wHint,
			int hHint) {
		Dimension total = new Dimension();
		List children = container.getChildren();
		int count = 0;
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			// Invisible children take no room and add no spacing.
			if (!child.isVisible())
				continue;
			Dimension d = child.getPreferredSize();
			if (isHorizontal()) {
				total.width += d.width;
				total.height = Math.max(total.height, d.height);
			} else {
				total.height += d.height;
				total.width = Math.max(total.width, d.width);
			}
			count++;
		}
		// Spacing goes only between children. Widths of 10, 20 and 30 with spacing 5 give 60 + 2 ×
		// 5 = 70.
		if (count > 1) {
			if (isHorizontal())
				total.width += (count - 1) * spacing;
			else
				total.height += (count - 1) * spacing;
		}
		// The insets are added so the size covers the whole container, not just its client area.
		return total.expand(container.getInsets().getWidth(), container
			.getInsets().getHeight());
	}

	/**
	 * Places the children from the gravity side inwards.
	 */
	public void layout(IFigure container) {
		Rectangle area = container.getClientArea();
		List children = container.getChildren();
		int offset = 0;
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			if (!child.isVisible())
				continue;
			Dimension d = child.getPreferredSize();
			Rectangle r;
			// The last branch handles SOUTH and any other value. Children keep their preferred
			// size even when the area is smaller.
			if (gravity == GravityDirectionType.WEST)
				r = new Rectangle(area.x + offset, area.y, d.width, d.height);
			else if (gravity == GravityDirectionType.EAST)
				r = new Rectangle(area.right() - offset - d.width, area.y,
					d.width, d.height);
			else if (gravity == GravityDirectionType.NORTH)
				r = new Rectangle(area.x, area.y + offset, d.width, d.height);
			else
				r = new Rectangle(area.x, area.bottom() - offset - d.height,
					d.width, d.height);
			child.setBounds(r);
			// The offset grows only along the main axis. The cross position is always the area's
			// top or left edge.
			offset += (isHorizontal() ? d.width : d.height) + spacing;
		}
	}
}
