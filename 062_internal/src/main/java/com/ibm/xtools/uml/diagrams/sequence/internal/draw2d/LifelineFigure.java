package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.InsetChopboxAnchor;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.WeakHashMap;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

/**
 * @canBeSeenBy %level1
 * 
 * This class depicts a Lifeline. ILifelineFigures must be UML2 complaint hence
 * are not resizable or movable. This is an implementation class and can be
 * extended for future UML2 updates but should not be directly used
 */
public class LifelineFigure
		extends DefaultSizeNodeFigure
		implements ILifelineFigure, Comparable {

	/** The figure to be used for the head portion of this lifeline figure */
	private LifelineFigure.HeadFigure headFigure;

	/** Figure to be used for the stem portion of the line figure */
	private StemFigure stemFigure;

	/** List containing the constraints of this lifeline */
	private List constraints = new ArrayList();

	/** Map containing the anchors for this lifeline Figure */
	private WeakHashMap relativeAnchorHashMap = new WeakHashMap();

	/** HEAD_HEIGHT - default */
	public static final int HEAD_HEIGHT = 396;
	
	/** Height of the headFigure */
	protected int fHeadHeight;

	/** MIN_HEIGHT - default */
	private static final int MIN_HEIGHT = 15875;

	private boolean gradientFill = true;
	
	/**
	 * Create a new Lifeline figure.
	 */
	public LifelineFigure() {
		super(IFigure.MIN_DIMENSION.width, MIN_HEIGHT);

		setOpaque(false);

		// The head must stay child 0 and the stem child 1; the vertical layout stacks them in that
		// order, and getToolTip reads the head's first child.
		headFigure = new HeadFigure(this, HEAD_HEIGHT);		
		headFigure.setOpaque(true);
		add(headFigure, 0);

		stemFigure = new StemFigure(this);
		add(stemFigure, 1);
	
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setStretchMajorAxis(true);
		layout.setStretchMinorAxis(true);
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);

		setLayoutManager(layout);
		// Only the height has a floor; the width minimum is left at the draw2d default.
		setMinimumSize(new Dimension(IFigure.MIN_DIMENSION.width, MIN_HEIGHT));
	}

	/**
	 * @see org.eclipse.draw2d.Figure#useLocalCoordinates()
	 */
	protected boolean useLocalCoordinates() {
		return super.useLocalCoordinates();
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#addConstraint(
	 *      org.eclipse.draw2d.geometry.Rectangle)
	 */
	public void addConstraint(Rectangle constraint) {
		getConstraints().add(constraint);
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#addConstraints(
	 *      java.util.List)
	 */
	public void addConstraints(List constraintsArg) {

		for (ListIterator it = constraintsArg.listIterator(); it.hasNext();)
			getConstraints().add(it.next());
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#getConstraints()
	 */
	public List getConstraints() {
		return constraints;
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#removeAllConstraints()
	 */
	public void removeAllConstraints() {
		getConstraints().clear();
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#removeConstraint(
	 *      org.eclipse.draw2d.geometry.Rectangle)
	 */
	public void removeConstraint(Rectangle contraint) {

		getConstraints().remove(contraint);
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#setConstraints(
	 *      java.util.List)
	 */
	public void setConstraints(List constraints) {
		// The given list is kept as is rather than copied, so later changes made by the caller
		// show in the stem gaps.
		this.constraints = constraints;
	}




	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#getConnectionAnchor(
	 *      com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment, int)
	 */
	public RelativeAnchor getConnectionAnchor(IFragment previous, int delta) {
		RelativeAnchor anchor = new RelativeAnchor();
		anchor.setOwner(this);
		anchor.setPrevFragment(previous);
		anchor.setDeltaDistance(delta);
		return anchor;
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#getConnectionAnchorTerminal(
	 *      org.eclipse.draw2d.ConnectionAnchor)
	 */
	public String getConnectionAnchorTerminal(ConnectionAnchor c) {
		if (c instanceof RelativeAnchor)
			return ((RelativeAnchor) c).getTerminal();

		return super.getConnectionAnchorTerminal(c);
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#getConnectionAnchor(
	 *      java.lang.String)
	 */
	public ConnectionAnchor getConnectionAnchor(String terminal) {

		// A null terminal yields no anchor at all, and an empty terminal is passed to the
		// superclass.
		if (terminal == null)
			return null;

		// This is an identity comparison, so only the very same empty string instance takes this
		// branch; an equal string built elsewhere falls through to the map lookups.
		if (terminal == "")
			return super.getConnectionAnchor(terminal);

		// Relative anchors registered through addRelativeAnchor take precedence over the anchors
		// held by the superclass for the same terminal.
		ConnectionAnchor anchor = (ConnectionAnchor) relativeAnchorHashMap
			.get(terminal);
		if (anchor == null)
			anchor = (ConnectionAnchor) getConnectionAnchors().get(terminal);

		return anchor;		

	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#addRelativeAnchor(java.lang.String,
	 *      com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor)
	 */
	public void addRelativeAnchor(String terminal, RelativeAnchor anchor) {

		// The map has weak keys, so an entry may disappear once nothing else holds the terminal
		// string.
		relativeAnchorHashMap.put(terminal, anchor);

	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#getRelativeLifelineAnchors()
	 */
	public List getRelativeLifelineAnchors() {
		List relativeAnchors;

		// Despite the name, this returns a copy of the superclass anchor table only and leaves out
		// the relative anchors map.
		relativeAnchors = new ArrayList(getConnectionAnchors().values());

		return relativeAnchors;
	}

	/**
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure#getConnectionAnchors()
	 */
	public Hashtable getConnectionAnchors() {
		return super.getConnectionAnchors();
	}
	
	/** 
	  * @see org.eclipse.draw2d.Figure#getToolTip()
	  */
	public IFigure getToolTip() {
		// The tooltip text is refreshed from the head's first child on every call, and that child
		// is cast to WrapLabel.
		IFigure tip = super.getToolTip();
		if (tip instanceof Label){
			((Label)tip).setText(((WrapLabel)headFigure.getChildren().get(0)).getText());
	}
		return tip;
	}
	
	/**
	 * A point is contained if it lies within the head figure or within the
	 * stem's hit area.
	 * 
	 * @see org.eclipse.draw2d.Figure#containsPoint(int, int)
	 */
	public boolean containsPoint(int x, int y) {

	    Point pt = new Point(x,y);
	    // The point is converted from this figure's coordinates to the head's own frame before the
	    // head test; the stem test gets that same converted point.
	    translateToAbsolute(pt);
		
		headFigure.translateToRelative(pt);
		if(headFigure.containsPoint(pt))
			return true;

		if(stemFigure.containsPoint(pt))
			return true;

		return false;
	}
	
	/**
	 * @canBeSeenBy %level1
	 * 
	 * This class depicts a Figure for a Head Lifeline
	 */
	public static class HeadFigure
            extends Figure {

		/** The parent lifelineFigure */
		final LifelineFigure lifelineFigure;

		public HeadFigure(LifelineFigure lifeLineFigure, int nHeight) {
			super();

			this.lifelineFigure = lifeLineFigure;

			ConstrainedToolbarLayout headLayoutManager = new ConstrainedToolbarLayout();
			headLayoutManager.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
			setLayoutManager(headLayoutManager);
			setOpaque(false);
			setBorder(new LineBorder());
		}

		/**
		 * @see org.eclipse.draw2d.ToolbarLayout#getPreferredSize(IFigure, int,
		 *      int)
		 */
		public Dimension getPreferredSize(int wHint, int hHint) {
            // Adds fixed padding around the content: 530 wide and 132 high.
            Dimension di = super.getPreferredSize(wHint, hHint).getCopy();
            di.expand(530, 132);
            return di;
		}

		/**
		 * @see org.eclipse.draw2d.Figure#getMaximumSize()
		 */
		public Dimension getMaximumSize() {
            Dimension di = super.getMaximumSize().getCopy();
            // The head's height is fixed at its preferred height, so stretching the lifeline grows
            // only the stem.
            di.height = getPreferredSize(-1, -1).height;
            return di;
		}

		/**
		 * @see org.eclipse.draw2d.Figure#getMinimumSize()
		 */
		public Dimension getMinimumSize(int wHint, int hHint) {
            Dimension di = super.getMinimumSize(wHint, hHint).getCopy();
            di.height = getPreferredSize(-1, -1).height;
            return di;
		}

		/**
		 * @see org.eclipse.draw2d.Figure#paintFigure(Graphics)
		 */
		protected void paintFigure(Graphics graphics) {
			super.paintFigure(graphics);

			if ( lifelineFigure.isGradientFill() ) {
				Rectangle temp = getBounds().getCopy();
				// The gradient runs vertically from a blend of the foreground and background
				// colours down to the background.
				RGB foreRGB = graphics.getForegroundColor().getRGB();
				RGB backRGB = graphics.getBackgroundColor().getRGB();
				RGB newForeRGB = FormColors.blend(foreRGB, backRGB, 50);
				graphics.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
				graphics.fillGradient(temp, true);
			}
		}

	}

	/**
	 * 
	 * @canBeSeenBy %level1
	 * 
	 * This class depicts a Figure for a Lifeline stem
	 */
	public static class StemFigure
            extends Figure {

		/** List containing the intersections */
		private List intersections;

		/** The parent lifelineFigure */
		final LifelineFigure lifelineFigure;

		public StemFigure(LifelineFigure lifeLineFigure) {

			lifelineFigure = lifeLineFigure;

			intersections = new ArrayList();

			ConstrainedToolbarLayout stemLayoutManager = new ConstrainedToolbarLayout();
			stemLayoutManager.setStretchMajorAxis(true);
			stemLayoutManager.setStretchMinorAxis(true);

			setLayoutManager(stemLayoutManager);
			// The stem has no size bounds of its own, so the parent layout can stretch it to fill
			// the whole height below the head.
			setMinimumSize(IFigure.MIN_DIMENSION);
			setMaximumSize(IFigure.MAX_DIMENSION);
		}

		/**
		 * @see org.eclipse.draw2d.ToolbarLayout#getPreferredSize(IFigure, int,
		 *      int)
		 */
		public Dimension getPreferredSize(int wHint, int hHint) {

			return new Dimension(132, 132);
		}

		/**
		 * Draws the dashed stem, leaving gaps where constraints cross it.
		 * 
		 * @see org.eclipse.draw2d.Figure#paint(org.eclipse.draw2d.Graphics)
		 */
		public void paint(Graphics graphics) {

			graphics.pushState();

			int lineStyle = Graphics.LINE_DASH;
			graphics.setLineStyle(lineStyle);
			
			// Gaps are recomputed on every paint, since constraints may change between paints.
			calculateIntersections();
	
			Rectangle bounds = getBounds();
	
			Point start = bounds.getTop();
			int x = start.x;
			Point end = null;			
	
			// Intersections are sorted by top y, so each dash segment runs from the previous gap's
			// bottom to the next gap's top. Overlapping constraints can make a segment run upward.
			for (int i = 0; i < intersections.size(); i++) {
				end = new Point(x, ((Rectangle) intersections.get(i)).getTop().y);
				graphics.drawLine(start, end);
				start = new Point(x, ((Rectangle) intersections.get(i))
					.getBottom().y);
			}		
	
			end = bounds.getBottom();
			graphics.drawLine(start, end);
	
			graphics.popState();
		}

		/**
		 * Clear List of intersections and make note of the
		 * contraints/intersections that cross the lifeline stem
		 */
		private void calculateIntersections() {

			intersections.clear();

			for (ListIterator it = lifelineFigure.getConstraints().listIterator(); it
				.hasNext();) {

				Rectangle constraint = ((Rectangle) it.next()).getCopy();
 
				Rectangle testBox = getBounds().getCopy();
				// Only constraints that cross a strip 2 device pixels wide at the stem centre
				// count as gaps.
				testBox.x = testBox.getCenter().x;
				testBox.width = MapMode.DPtoLP(2);
				if (testBox.intersects(constraint))
					intersections.add(new CompareableRectangle(this, constraint
						.getLocation().getCopy(), constraint.getSize().getCopy()));
			}

			/* Sort intersections based on their y-position */
			Collections.sort(intersections);

		}

		/**
		 * Obtain the list of intersections if they've already been generated
		 * 
		 * @return List of intersections / if there aren't any intersections an
		 *         empty list will be returned
		 */
		public List getIntersections() {
			// This recalculates only when the list is already non-empty; an empty list stays empty
			// until the next paint.
			if (intersections != null && intersections.size() != 0) {
                calculateIntersections();
                return intersections;
			} else {
                return Collections.EMPTY_LIST;
			}
		}

		/**
		 * @see org.eclipse.draw2d.Figure#containsPoint(int, int)
		 */
		public boolean containsPoint(int x, int y) {

			Point containMe = new Point(x, y);
			// The hit area is a band 530 wide centred on the stem and spanning the stem's full
			// height.
			Point stemCheck = new Point(getBounds().getCenter().x - 265, getBounds().y);
			Dimension dim = new Dimension(530, getSize().height);
			Rectangle bounds = new Rectangle(stemCheck, dim);
			
			if(bounds.contains(containMe))
				return true;
			
			return false;
		}

		/**
		 * Private method used to compare constraints
		 * 
		 * @canBeSeenBy %level1
		 */
		private static class CompareableRectangle
				extends Rectangle
				implements Comparable {

			
			/** The parent stemFigure */
			final StemFigure stemFigure;
			
			/**
			 * Creates a CompareableRectangle from the given location and size.
			 */
			public CompareableRectangle(StemFigure stemFigureArg, Point p, Dimension size) {
				super(p, size);
				stemFigure = stemFigureArg;
			}

			/**
			 * @see java.lang.Comparable#compareTo(java.lang.Object)
			 */
			public int compareTo(Object o) {
				if (o instanceof Rectangle) {
					Rectangle r = (Rectangle) o;
					// Orders by top y only, so rectangles with the same y compare equal and keep
					// their relative order in the stable sort.
					if (y > r.y)
						return 1;
					if (y < r.y)
						return -1;
					return 0;
				}

				return 0;
			}
		}
	}
	
	/**
	 * Get the headFigure of this Lifeline Figure
	 * 
	 * @return IFigure
	 */
	public HeadFigure getHeadFigure(){
		return headFigure;
	}
	
	/**
	 * Get the stemFigure of this Lifeline Figure
	 * 
	 * @return IFigure
	 */
	public StemFigure getStemFigure(){
		return stemFigure;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {	
		if (o == this)
			return 0;

		// Sorts lifelines by their bounds' x in descending order, with the rightmost first;
		// anything that is not a lifeline compares equal.
		if (o instanceof LifelineFigure) {
			final Rectangle r1 = ((LifelineFigure) o).getBounds();
			if (r1.x > getBounds().x)
				return -1;
			if (r1.x < getBounds().x)
				return 1;
			return 0;
		}
		
		return 0;
	}

	protected ConnectionAnchor createConnectionAnchor(Point p)
	{
		// The point is ignored; every anchor created here attaches to the head box.
		return new LifelineHeadChopBoxAnchor(this, this);
	}
	
	/**
	 * IF the fill of this lifeline should be gradient
	 * @param isGradient
	 */
	public void setGradientFill(boolean isGradient) {
		gradientFill = isGradient;
	}
	
	/**
	 * Whether the fill of this figure is gradient
	 * @return true is it is, false otherwise
	 */
	private boolean isGradientFill() {
		return gradientFill ;
	}

	static class LifelineHeadChopBoxAnchor
            extends InsetChopboxAnchor {

		/** LifelineFigure to be used */
		final LifelineFigure lifelineFigure;

		public LifelineHeadChopBoxAnchor(LifelineFigure lifelineFigureArg) {

			lifelineFigure = lifelineFigureArg;
		}

		public LifelineHeadChopBoxAnchor(LifelineFigure lifelineFigureArg,
				IFigure owner) {
			super(owner);
			lifelineFigure = lifelineFigureArg;
		}

		protected Rectangle getBox() {
			if (getOwner() instanceof LifelineFigure) {
				LifelineFigure lifelineFigureTemp = (LifelineFigure) getOwner();
                // The head bounds are mapped into the lifeline's coordinate frame, which is the
                // frame the anchor expects its box in.
                Rectangle rect = lifelineFigureTemp.getHeadFigure().getBounds().getCopy();
                lifelineFigureTemp.getHeadFigure().translateToParent(rect);
                return rect;
			} else {
                return super.getBox();
			}
		}
	}
}
