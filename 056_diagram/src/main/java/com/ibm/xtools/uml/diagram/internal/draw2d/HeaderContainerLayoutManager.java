/*
 * Stacks a parent's children one after another along a main axis, which is vertical, or horizontal
 * when the transposer is enabled, and computes minimum and preferred sizes for that stack. All
 * arithmetic is written in vertical terms. The shared Transposer swaps width and height on the way
 * in and out, so height always means the main-axis extent. layout splits children into fixed and
 * compressible ones, derives a compression factor and a ratio total, and applies major alignment.
 * It then calls layoutChild for each child, passing the running position from one call to the
 * next.
 */
package com.ibm.xtools.uml.diagram.internal.draw2d;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

public class HeaderContainerLayoutManager extends AbstractLayout {
	public static final int ALIGN_CENTER = 0;

	public static final int ALIGN_TOPLEFT = 1;

	public static final int ALIGN_BOTTOMRIGHT = 2;

	public static final int ALIGN_TOP = 3;

	public static final int ALIGN_BOTTOM = 4;

	/**
	 * Cross-axis placement of each child; ALIGN_TOPLEFT, ALIGN_CENTER and ALIGN_BOTTOMRIGHT change
	 * the offset, and any other value leaves the child at the left edge.
	 */
	protected int minorAlignment = ALIGN_TOPLEFT;

	/**
	 * Main-axis placement of the whole stack, used only when spare height remains; ALIGN_BOTTOM
	 * and ALIGN_CENTER shift the start, and any other value keeps it at the top.
	 */
	protected int majorAlignment = ALIGN_TOP;

	/**
	 * Gap inserted between consecutive children; the constructor sets it to 1.
	 */
	protected int spacing = 0;

	protected boolean horizontal = false;

	/**
	 * When true, layout places children from the last list entry to the first.
	 */
	protected boolean layoutChildrenInReverseOrder = false;

	/** 
	 * The minimum value for the range value.  Used in layout calculation.
	 */
	private int minimumRangeValue = 0;

	/**
	 * Swaps x/y and width/height while enabled, which is the horizontal case; every size read and
	 * bounds write in this class passes through it.
	 */
	protected Transposer transposer = null;

	/**
	 * Figure-to-constraint map read by getConstraint; values must be Double because getConstraint
	 * casts them.
	 */
	protected Map constraints;

	public HeaderContainerLayoutManager() {
		this(false);
	}

	/**
	 * The second setEnabled call is the one that reflects the argument, because the first runs
	 * before horizontal is assigned.
	 */
	public HeaderContainerLayoutManager(boolean isHorizontal) {
		transposer = new Transposer();
		transposer.setEnabled(isHorizontal());
		constraints = new HashMap();
		horizontal = isHorizontal;
		transposer.setEnabled(isHorizontal());
		setSpacing(1);
	}

	/**
	 * Invisible children count as 0x0, so they add nothing to the size totals.
	 */
	private Dimension getChildMinimumSize(IFigure child) {
		return child.isVisible() ? child.getMinimumSize() : new Dimension(0, 0);
	}

	private Dimension getChildPreferredSize(IFigure child) {
		return child.isVisible() ? child.getPreferredSize() : new Dimension(0, 0);
	}

	/**
	 * Throws ClassCastException if a constraint that is not a Double was stored.
	 */
	public Object getConstraint(IFigure figure) {
		return (Double) constraints.get(figure);
	}

	/**
	 * Width is the largest child minimum width plus insets; height is the sum of child minimum
	 * heights plus insets plus one spacing per gap between visible children, e.g. three visible
	 * children of height 10 with spacing 1 and no insets give 32.
	 */
	public Dimension getMinimumSize(IFigure parent, int wHint, int hHint) {
		// do minimumSize 
		Dimension parentInsets = transposer.t(new Dimension(parent.getInsets().getWidth(), parent.getInsets().getHeight()));

		Dimension d = new Dimension(0, parentInsets.height);

		// minimum size of children with transposed dimensions
		List children = parent.getChildren();
		int numChildrenVisible = 0;
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Dimension cSize = transposer.t(new Dimension(getChildMinimumSize(child)));
			d.expand(0, cSize.height); // Add heights
			d.width = Math.max(d.width, cSize.width); // Compute the maxWidth
			if (child.isVisible()) {
				numChildrenVisible++;
			}
		}

		d.width += parentInsets.width;
		if (numChildrenVisible > 0) {
			d.height += (numChildrenVisible - 1) * spacing;
		}

		// transpose dimensions before returning
		return transposer.t(d);
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	/**
	 * Returns the main-axis position for the next child. A fixed child keeps its preferred height.
	 * A compressible child without a constraint is scaled by compressionFactor, and one with a
	 * ratio gets ratio * availHeight / ratiosTotal. The height is then raised to the minimum if
	 * needed, e.g. preferred 40 with factor 0.5 gives 20, raised to 25 if that is the minimum.
	 */
	private int layoutChild(Rectangle r, int availHeight, int yPosition, boolean compressable, double ratiosTotal,
			double compressionFactor, IFigure child) {

		int minSize = transposer.t(new Dimension(getChildMinimumSize(child))).height;

		int myHeight = transposer.t(new Dimension(getChildPreferredSize(child))).height;

		double childHeight = myHeight;

		int childWidth = r.width;

		int minorAdjustment = 0;

		if (compressable) {
			Object constraint = getConstraint(child);
			double ratio = constraint == null ? -1 : ((Double) constraint).doubleValue();

			if (ratio == -1) {
				childHeight = myHeight * compressionFactor;
			} else {
				childHeight = (ratio * availHeight) / ratiosTotal;
			}
		}

		if (childHeight < minSize) {
			childHeight = minSize;
		}

		// Cross-axis width is the client width capped by the child's maximum width.
		if (childWidth > transposer.t(child.getMaximumSize()).width) {
			childWidth = transposer.t(child.getMaximumSize()).width;
		}

		if (minorAlignment == ALIGN_TOPLEFT) {
			minorAdjustment = 0;
		}

		if (minorAlignment == ALIGN_CENTER) {
			minorAdjustment = (r.width - childWidth) / 2;
			//Round!
			if (minorAdjustment % 2 == 1) {
				// An odd offset is bumped by one to make it even, e.g. a spare width of 10 gives 5
				// and then 6.
				++minorAdjustment;
			}
		}

		if (minorAlignment == ALIGN_BOTTOMRIGHT) {
			minorAdjustment = r.width - childWidth;
		}

		if (minorAdjustment < 0) {
			minorAdjustment = 0;
		}

		// Bounds are built in vertical terms and transposed back; the double height is truncated
		// to int.
		child.setBounds(transposer.t(new Rectangle(minorAdjustment + r.x, yPosition, childWidth, (int) childHeight)));

		// Zero-height children do not advance the position, so they take no spacing; the compound
		// assignment truncates the sum to int.
		if (childHeight > 0) {
			yPosition += childHeight + spacing;
		}
		return yPosition;
	}

	public void remove(IFigure figure) {
		super.remove(figure);
		constraints.remove(figure);
	}

	/**
	 * A null constraint still reaches the superclass but leaves any earlier map entry in place.
	 */
	public void setConstraint(IFigure figure, Object newConstraint) {
		super.setConstraint(figure, newConstraint);
		if (newConstraint != null) {
			constraints.put(figure, newConstraint);
		}
	}

	/**
	 * Returns early if the orientation is unchanged; otherwise invalidates cached sizes and flips
	 * the transposer.
	 */
	protected void setHorizontal(boolean isHorizontal) {
		if (horizontal == isHorizontal) {
			return;
		}
		horizontal = isHorizontal;
		invalidate();
		transposer.setEnabled(isHorizontal());
	}

	public void setMinorAlignment(int minorAlignment) {
		this.minorAlignment = minorAlignment;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	protected boolean isLayoutChildrenInReverseOrder() {
		return layoutChildrenInReverseOrder;
	}

	protected void setLayoutChildrenInReverseOrder(boolean layoutChildrenInReverseOrder) {
		this.layoutChildrenInReverseOrder = layoutChildrenInReverseOrder;
	}

	public int getMajorAlignment() {
		return majorAlignment;
	}

	public void setMajorAlignment(int majorAlignment) {
		this.majorAlignment = majorAlignment;
	}

	/**
	 * Set the minimum range value.  The minimum value for the range value to be positioned 
	 * outside of.  Used during layout calculations.
	 * 
	 * @param value
	 * 		The minimum range value.
	 */
	public void setMinimumRangeValue(int value) {
		// layout adds this value to the client area's top to get the first child's position.
		minimumRangeValue = value;
	}

	/**
	 * Returns the minimumRangeValue.
	 * 
	 * @return	the minimumRangeValue.
	 */
	public int getMinimumRangeValue() {
		return minimumRangeValue;
	}

	/**
	 * Calculates the preferred <code>Dimension</code> that this layout would need in order to display all child
	 * Figures.
	 * @param parent the container
	 * @param wHint the width hint
	 * @param hHint the height hint
	 * @return calculated preferredSize
	 */
	protected Dimension calculatePreferredSize(IFigure parent, int wHint, int hHint) {
		// Same accumulation as getMinimumSize, using preferred sizes instead of minimum ones.
		Dimension parentInsets = transposer.t(new Dimension(parent.getInsets().getWidth(), parent.getInsets().getHeight()));

		Dimension d = transposer.t(new Dimension(0, parentInsets.height));

		// prefSize of children with transposed dimensions
		List children = parent.getChildren();
		int numChildrenVisible = 0;
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Dimension childSize = transposer.t(new Dimension(getChildPreferredSize(child)));
			d.expand(0, childSize.height); // Add heights
			d.width = Math.max(d.width, childSize.width); // Compute the maxWidth
			if (child.isVisible()) {
				numChildrenVisible++;
			}
		}

		d.width += parentInsets.width;
		if (numChildrenVisible > 0) {
			d.height += (numChildrenVisible - 1) * spacing;
		}

		// transpose dimensions before returning
		return transposer.t(d);
	}

	/**
	 * @see org.eclipse.draw2d.LayoutManager#layout(IFigure)
	 */
	public void layout(IFigure parent) {
		List children = parent.getChildren();
		// Client area in vertical terms; its height is the main-axis extent to share out.
		Rectangle r = transposer.t(new Rectangle(parent.getClientArea()));
		int numberOfChildren = children.size();

		// Calculate available height
		int availHeight = r.height;
		int requiredHeight = 0;

		int yPosition = r.y + getMinimumRangeValue();
		boolean[] compressable = new boolean[children.size()];

		// Reserves one spacing for each gap between children.
		availHeight -= (numberOfChildren - 1) * spacing;

		for (int i = 0; i < numberOfChildren; i++) {
			IFigure ch = (IFigure) children.get(i);
			Dimension cd = transposer.t(new Dimension(getChildPreferredSize(ch)));
			Dimension cm = transposer.t(new Dimension(getChildMinimumSize(ch)));
			// A child whose preferred and minimum heights match is fixed and its height comes out
			// of availHeight; otherwise its preferred height adds to requiredHeight.
			if (cd.height == cm.height) {
				availHeight -= cd.height;
				compressable[i] = false;
			} else {
				compressable[i] = true;
				requiredHeight += cd.height;
			}
		}

		// Starts at 1.0 and loses the ratio of each fixed child that has a constraint;
		// compressible ratio children divide their share by it.
		double ratiosTotal = 1.0;
		for (int i = 0; i < numberOfChildren; i++) {
			IFigure ch = (IFigure) children.get(i);
			Object constraint = getConstraint(ch);

			if (!compressable[i] && constraint != null) {
				double ratio = constraint == null ? -1 : ((Double) constraint).doubleValue();
				if (ratio != -1) {
					ratiosTotal -= (Double) constraint;
				}
			}
		}

		// E.g. 100 available for 200 required gives 0.5; with no compressible children the factor
		// is 1, which avoids dividing by zero.
		double compressionFactor = requiredHeight == 0 ? 1 : (double) availHeight / requiredHeight;
		//Take care of major alignment
		if (availHeight > requiredHeight) {
			if (majorAlignment == ALIGN_BOTTOM) {
				yPosition += availHeight - requiredHeight;
			} else if (majorAlignment == ALIGN_CENTER) {
				//Round!
				int adjustment = (availHeight - requiredHeight) / 2;
				if (adjustment % 2 == 1) {
					++adjustment;
				}
				yPosition += adjustment;
			}
		}
		// Each call places one child and returns the position for the next one.
		if (!isLayoutChildrenInReverseOrder()) {
			for (int i = 0; i < numberOfChildren; i++) {
				IFigure ch = (IFigure) children.get(i);
				yPosition = layoutChild(r, availHeight, yPosition, compressable[i], ratiosTotal,
						compressionFactor, ch);
			}
		} else {
			for (int i = numberOfChildren - 1; i >= 0; i--) {
				IFigure ch = (IFigure) children.get(i);
				yPosition = layoutChild(r, availHeight, yPosition, compressable[i], ratiosTotal,
						compressionFactor, ch);
			}
		}
	}
}
