package com.ibm.xtools.gef.internal.figures;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A toolbar layout whose children are constrained to the container: when
 * the children's preferred sizes along the major axis don't fit, each child
 * gives up space in proportion to what it has above its minimum; when they
 * leave room and the major axis is stretched, the room is shared out equally
 * among the children whose maximum size lets them grow.
 * By default both axes are stretched, so compartments fill their shape.
 */
public class ConstrainedToolbarLayout
	extends ToolbarLayout {

	/** Whether spare room along the major axis is shared out. */
	private boolean stretchMajorAxis = true;

	/**
	 * Creates a vertical layout.
	 */
	public ConstrainedToolbarLayout() {
		super();
		setStretchMinorAxis(true);
	}

	/**
	 * Creates a layout.
	 * 
	 * @param isHorizontal <code>true</code> to lay the children out left to
	 *            right
	 */
	public ConstrainedToolbarLayout(boolean isHorizontal) {
		super(isHorizontal);
		setStretchMinorAxis(true);
	}

	/**
	 * Sets whether spare room along the major axis is shared out among the
	 * children.
	 * 
	 * @param stretch <code>true</code> to stretch
	 */
	public void setStretchMajorAxis(boolean stretch) {
		stretchMajorAxis = stretch;
	}

	/**
	 * @return whether spare room along the major axis is shared out
	 */
	public boolean getStretchMajorAxis() {
		return stretchMajorAxis;
	}

	/**
	 * Lays the visible children out along the major axis within the client
	 * area.
	 */
	public void layout(IFigure parent) {
		List children = parent.getChildren();
		int n = children.size();
		Rectangle clientArea = transposer.t(parent.getClientArea());
		int x = clientArea.x;
		int y = clientArea.y;
		int availableHeight = clientArea.height;
		// The minor-axis width is passed as the hint for whichever real axis it maps to. The major
		// axis stays unconstrained at -1.
		int wHint = isHorizontal() ? -1 : clientArea.width;
		int hHint = isHorizontal() ? clientArea.width : -1;

		Dimension[] prefSizes = new Dimension[n];
		Dimension[] minSizes = new Dimension[n];
		int totalPref = 0;
		int totalMin = 0;
		int visible = 0;
		int growing = 0;
		for (int i = 0; i < n; i++) {
			IFigure child = (IFigure) children.get(i);
			if (!child.isVisible())
				continue;
			prefSizes[i] = transposer.t(getChildPreferredSize(child, wHint,
				hHint));
			minSizes[i] = transposer.t(getChildMinimumSize(child, wHint,
				hHint));
			// A minimum above the preferred size is capped, so no child has negative slack to give
			// up.
			if (minSizes[i].height > prefSizes[i].height)
				minSizes[i].height = prefSizes[i].height;
			totalPref += prefSizes[i].height;
			totalMin += minSizes[i].height;
			visible++;
			// Counts the children allowed to grow; the second loop splits the spare room among
			// them.
			if (transposer.t(child.getMaximumSize()).height > prefSizes[i].height)
				growing++;
		}
		if (visible == 0)
			return;
		int totalSpacing = (visible - 1) * spacing;
		int room = availableHeight - totalSpacing;
		int extra = room - totalPref;
		int shrinkable = totalPref - totalMin;
		int shared = 0;

		for (int i = 0; i < n; i++) {
			IFigure child = (IFigure) children.get(i);
			if (!child.isVisible())
				continue;
			int height = prefSizes[i].height;
			// Each child gives up space in proportion to its slack. E.g. 20 short with slacks 30
			// and 10: the children give 15 and 5. The long product avoids int overflow, and
			// rounding down can leave a few pixels over.
			if (extra < 0 && shrinkable > 0) {
				int give = (int) ((long) -extra
					* (prefSizes[i].height - minSizes[i].height) / shrinkable);
				height = Math.max(minSizes[i].height, height - give);
			} else if (extra > 0 && stretchMajorAxis
				&& transposer.t(child.getMaximumSize()).height > height) {
				// The last growing child takes the remainder, so all the room is used. E.g. 10
				// among 3 children gives 3, 3 and 4.
				int share = extra / growing;
				if (++shared == growing)
					share = extra - share * (growing - 1);
				height += share;
			}
			int width = Math.min(prefSizes[i].width, clientArea.width);
			if (getStretchMinorAxis())
				width = clientArea.width;
			int offset = 0;
			if (getMinorAlignment() == ALIGN_CENTER)
				offset = (clientArea.width - width) / 2;
			else if (getMinorAlignment() == ALIGN_BOTTOMRIGHT)
				offset = clientArea.width - width;
			Rectangle bounds = new Rectangle(x + offset, y, width, height);
			child.setBounds(transposer.t(bounds));
			y += height + spacing;
		}
	}

	/**
	 * The insets of the parent are added to the children's minimum sizes.
	 */
	protected Dimension calculateMinimumSize(IFigure container, int wHint,
			int hHint) {
		Insets insets = container.getInsets();
		Dimension d = super.calculateMinimumSize(container, wHint, hHint);
		// The union keeps the minimum at least as large as the insets in each dimension.
		return d.getUnioned(new Dimension(insets.getWidth(), insets
			.getHeight()));
	}
}
