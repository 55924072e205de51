/*
 * Draws a UML package shape: a tab over the left 40% of the top edge, plus a body filled inside
 * the rectangle supplied by a PackageShadowLineBorder and optionally shaded with a vertical
 * gradient. The constructor adds one text pane child, created lazily by getTextPane, laid out with
 * ConstrainedToolbarLayout and padded by a margin border. Connections attach through a
 * PolygonAnchor that follows getPolygonPoints, which repeats the tab proportions used in painting.
 * When the icon shape is not in use, paintFigure casts the current border to
 * PackageShadowLineBorder, so such a border must be set before painting.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.IPolygonAnchorableFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.PackageShadowLineBorder;
import com.ibm.xtools.gef.internal.figures.PolygonAnchor;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

public class PackageFigure
	extends NodeFigure
	implements IPolygonAnchorableFigure {


	private static final int MARGIN_TOP_BOTTOM = MapMode.DPtoLP(3);
	private static final int MARGIN_LEFT_RIGHT = MapMode.DPtoLP(10);

	/**
	 * Share of the width given to the tab, used by both paintFigure and getPolygonPoints so the
	 * anchor outline matches the drawn tab; for example, a width of 200 gives an 80-unit tab.
	 */
	private static final double TAB_WIDTH_FACTOR = 0.4;
	protected static final int TAB_HEIGHT =
		MapMode.DPtoLP( 12);

	private IFigure textPane;
	private boolean isGradientFill;

	/**
	 * Constructor
	 */
	public PackageFigure(){
		textPane = null;
		isGradientFill = true;
		setOpaque(true);
		setLayoutManager(new ConstrainedToolbarLayout());
		// The field was just cleared, so this call creates the pane, and it becomes the figure's
		// only child at construction.
		add(getTextPane());
	}

	/**
	 * @return the classifier text pane
	 */
	public IFigure getTextPane(){
		if (textPane == null){
			textPane = new Figure(){
		        // Holds the hints from the latest getPreferredSize call, so getMaximumSize reports
		        // the preferred size for those same hints; it is 0 by 0 until the first call.
		        private Dimension prefHint = new Dimension();
		        public Dimension getPreferredSize(int wHint, int hHint) {
		            prefHint.width = wHint;
		            prefHint.height = hHint;
		        	return super.getPreferredSize(wHint, hHint);
		        }

		        public Dimension getMaximumSize() {
		            return getPreferredSize(prefHint.width, prefHint.height);
		        }
		    };

			textPane.setLayoutManager(new ConstrainedToolbarLayout());
			textPane.setBorder(new MarginBorder(
					MARGIN_TOP_BOTTOM, MARGIN_LEFT_RIGHT, MARGIN_TOP_BOTTOM, MARGIN_LEFT_RIGHT));
		}
		return textPane;
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(Graphics g) {
		if (!isUsingIconShape()){
		    Rectangle r = getBounds();
		    PackageShadowLineBorder packageBorder = (PackageShadowLineBorder) getBorder();
		    Rectangle borderRect = packageBorder.getBorderRectangle(this);
		    
		    // The tab is filled and outlined here, but the body is only filled within the border's
		    // rectangle, leaving its outline to the border.
		    g.fillRectangle(r.x, r.y, (int)(r.width * TAB_WIDTH_FACTOR), TAB_HEIGHT);
		    g.fillRectangle(borderRect);
		    g.drawRectangle(r.x, r.y, (int)(r.width * TAB_WIDTH_FACTOR), TAB_HEIGHT);
		    // Optionally do a gradient fill 
		    if (isGradientFill) {
		      // The saved state is restored after the gradient, so the blended foreground colour
		      // does not carry into later painting.
		      g.pushState();
		      RGB newForeRGB = FormColors.blend(
		    		  g.getForegroundColor().getRGB(),
		    		  g.getBackgroundColor().getRGB(), 50);
		      g.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
		      g.fillGradient(borderRect, true);  // true indicates vertical gradient fill
		      g.popState();
		    }
		} else
			super.paintFigure(g);
	}


	/**
	 * Turn gradient fill on/off - default is on
	 * @param isGradient
	 */
	public void setIsGradientFill(boolean isGradient) {
		isGradientFill = isGradient;
	}

	/**
	 * Creates a polygon anchor for this figure.
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		return new PolygonAnchor(this);
	}

	/**
	 * Returns a pointlist with the points defining the polygon
	 * @see com.ibm.xtools.gef.internal.figures.IPolygonAnchorableFigure
	 */
	public PointList getPolygonPoints() {
		PointList ptList = new PointList();
		// Growing the bounds by one device pixel on each side puts the anchor outline just outside
		// the drawn edges.
		Rectangle rect = getHandleBounds().getCopy().expand(
				MapMode.DPtoLP(1), MapMode.DPtoLP(1));
		Point p1 = rect.getLocation();
		// For an expanded rectangle at (0,0) of 100 by 60, the points run (0,0), (40,0),
		// (40,TAB_HEIGHT), (100,TAB_HEIGHT), (100,60), (0,60).
		Point p2 = p1.getTranslated((int)(rect.width * TAB_WIDTH_FACTOR), 0);
		Point p3 = p2.getTranslated(0, TAB_HEIGHT);
		Point p4 = p3.getTranslated((int)(rect.width * (1 - TAB_WIDTH_FACTOR)), 0);
		Point p5 = rect.getBottomRight();
		Point p6 = rect.getBottomLeft();

		ptList.addPoint(p1);
		ptList.addPoint(p2);
		ptList.addPoint(p3);
		ptList.addPoint(p4);
		ptList.addPoint(p5);
		ptList.addPoint(p6);
		// Repeating the first point closes the polygon.
		ptList.addPoint(p1);

		return ptList;
	}

	/**
	 * Revalidating makes layout run again with the new border's insets.
	 */
	public void setBorder(PackageShadowLineBorder border) {
		this.border = border;
		revalidate();
	}

}
