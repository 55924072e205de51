package com.ibm.xtools.uml.diagrams.ie.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.IPolygonAnchorableFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.PolygonAnchor;
import com.ibm.xtools.uml.diagrams.ie.internal.IeConstants;
import com.ibm.xtools.uml.diagrams.ie.internal.model.IEEntity;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class IEEntityNodeFigure extends NodeFigure implements IPolygonAnchorableFigure {

	/**
	 * @param ieEntity
	 *            the IE entity.
	 */
	public IEEntityNodeFigure(IEEntity ieEntity) {
		referencedEntity = ieEntity;

		setOpaque(false);
		setLayoutManager(new ConstrainedToolbarLayout());

		// Nesting order is entity, then keys container, then text pane and list pane; the getters
		// build each pane lazily on first use.
		getShapeTextContentPane().add(getTextContainerPane());
		getShapeTextContentPane().setMaximumSize(
			new Dimension(getMaximumSize().width, 20 * getShapeTextContentPane().getSize().height));
		getKeysContainerFigure().add(getShapeTextContentPane());
		getKeysContainerFigure().add(getListContainerContentPane());
		getEntityFigure().add(getKeysContainerFigure());
		add(getEntityFigure());

		// Created here, after the panes, and only emptied by release(), never replaced.
		sourceAnchorCollection = new HashMap();
		targetAnchorCollection = new HashMap();

	}

	/**
	 * Releases references held by the Figure.
	 */
	public void release() {
		sourceAnchorCollection.clear();
		targetAnchorCollection.clear();
	}

	/**
	 * Height of a tab in pixels.
	 */
	public static final int TAB_HEIGHT = 24;

	/** TextContainerPane is used to contain UMLText* */
	private IFigure textContainerFigure = null;

	/** listContainerFigure contains list elements * */
	private IFigure listContainerFigure = null;

	/** shapeTextContentPane contains the text container * */
	private IFigure shapeTextContentPane = null;

	/** keysContainerFigure contains shapeTextContentPane and listContainerFigure * */
	private IFigure keysContainerFigure = null;

	/** entityFigure contains keysContainerFigure * */
	private IFigure entityFigure = null;

	/**
	 * Returns the TextContainerPane being used to contain all the child Shape's
	 * and text label.
	 * 
	 * @return the container.
	 */
	public IFigure getTextContainerPane() {
		if (textContainerFigure == null)
			textContainerFigure = createTextContainerFigure();
		return textContainerFigure;
	}

	/**
	 * This is the default implementation for creating the text container.
	 * Subclasses should override if they want to change the container's look
	 * (border, layoutManager, etc.).
	 * 
	 * @return the container.
	 */
	protected IFigure createTextContainerFigure() {
		Figure f = new Figure();
		ConstrainedToolbarLayout layoutManager = new ConstrainedToolbarLayout();
		// A minor alignment of 1 is passed straight to ConstrainedToolbarLayout; the same value is
		// used for list items.
		layoutManager.setMinorAlignment(1);
		f.setLayoutManager(layoutManager);
		f.setBorder(new LineBorder());
		f.setOpaque(false);
		return f;
	}

	/**
	 * Returns the ListContainerContentPane being used to contain all the child
	 * Shape's text label.
	 * 
	 * @return the container.
	 */
	public IFigure getListContainerContentPane() {
		if (listContainerFigure == null)
			listContainerFigure = createListContainerFigure();
		return listContainerFigure;
	}

	/**
	 * Returns the pane holding the text container.
	 * 
	 * @return the container.
	 */
	public IFigure getShapeTextContentPane() {
		if (shapeTextContentPane == null)
			shapeTextContentPane = createEntityFigure();
		return shapeTextContentPane;
	}

	public ConstrainedToolbarLayout getTextContainerFigureLayout() {
		// Casts without a check, so this fails if createTextContainerFigure is overridden to use
		// another layout manager.
		return (ConstrainedToolbarLayout) getTextContainerPane().getLayoutManager();
	}

	/**
	 * @return the shape figure
	 */
	public IFigure getKeysContainerFigure() {
		if (keysContainerFigure == null)
			keysContainerFigure = createEntityFigure();
		return keysContainerFigure;
	}

	/**
	 * @return the shape figure
	 */
	public IFigure getEntityFigure() {
		if (entityFigure == null)
			entityFigure = createEntityFigure();
		return entityFigure;
	}

	/**
	 * @return the shape figure
	 */
	protected IFigure createEntityFigure() {
		Figure f = new Figure();
		f.setOpaque(false);
		f.setLayoutManager(new ConstrainedToolbarLayout());
		return f;
	}

	/**
	 * Contains a list of Attribute
	 */
	protected static class ListContainerFigure extends NodeFigure {
		private final IEEntityNodeFigure owner;

		/**
		 * Constructor
		 * 
		 * @param owner
		 *            Figure containing this figure.
		 */
		public ListContainerFigure(IEEntityNodeFigure owner) {
			this.owner = owner;
			setBorder(IeConstants.ENTITYMARGINBORDER);
			setOpaque(false);
			ConstrainedToolbarLayout manager = new ConstrainedToolbarLayout();
			manager.setSpacing(2);
			setLayoutManager(manager);
		}

		protected void paintFigure(Graphics graphics) {
			super.paintFigure(graphics);

			Rectangle rect = getBounds();
			graphics.setLineStyle(Graphics.LINE_SOLID);
			graphics.setLineWidth(1);

			// Width and height are reduced by 1 so the one-pixel outline stays inside the bounds;
			// for example a 120 by 50 box draws to x+119 and y+49.
			graphics.fillRectangle(rect.x, rect.y, rect.width - 1, rect.height - 1);
			graphics.drawRectangle(rect.x, rect.y, rect.width - 1, rect.height - 1);

			// Stops before the last child, so a separator line goes between items only and none is
			// drawn under the last one.
			for (int i = 0; i < getChildren().size() - 1; i++) {
				if (getChildren().get(i) instanceof IEListItemContainerFigure) {
					Rectangle childBounds = ((IEListItemContainerFigure) getChildren().get(i)).getBounds();
					// The line sits one pixel below the child and spans the whole container width,
					// not just the child's width.
					graphics.drawLine(rect.getBottomLeft().x, childBounds.getBottomLeft().y + 1, rect.getBottomRight().x,
						childBounds.getBottomRight().y + 1);
				}
			}
		}

	}

	/**
	 * Creates the ListContainer figure.
	 * 
	 * @return the ListContainer
	 */
	protected IFigure createListContainerFigure() {
		return new ListContainerFigure(this);
	}

	/**
	 * Ignores location; every connection gets a polygon anchor on the outline of this figure.
	 */
	protected ConnectionAnchor CreateConnectionAnchor(Point location) {
		return new PolygonAnchor(this);
	}

	protected IEEntity referencedEntity = null;

	/** Return points defining the polygon of the figure * */
	protected PointList points = null;

	public PointList getPolygonPoints() {
		// Points are filled in only by setBounds, so calling it with the current bounds builds
		// them lazily before the copy is taken.
		if (points == null) {
			setBounds(getBounds());
		}
		// Returns a copy so callers cannot change the stored outline.
		return points.getCopy();
	}

	/**
	 * Map of the source anchors * 
	 */
	private Map sourceAnchorCollection = null;

	/**
	 * Map of the target anchors * 
	 */
	private Map targetAnchorCollection = null;
	
	public static final String TERMINAL_SOURCE_ANCHOR = "terminal_source_anchor"; //$NON-NLS-1$

	public static final String TERMINAL_TARGET_ANCHOR = "terminal_target_anchor"; //$NON-NLS-1$

	/**
	 * Rebuilds the outline on every bounds change, before the superclass update, so
	 * getPolygonPoints always matches the new bounds.
	 */
	public void setBounds(Rectangle rect) {
	
			points = new PointList();
			Rectangle rectCopy = new Rectangle(rect.x, rect.y, rect.width, rect.height);
			Point r = new Point(rectCopy.x, rectCopy.y);
			Point s = new Point(rectCopy.x + rectCopy.width, rectCopy.y);
			Point t = new Point(rectCopy.x + rectCopy.width, rectCopy.y + rectCopy.height);
			Point u = new Point(rectCopy.x, rectCopy.y + rectCopy.height);

			points.addPoint(r);
			points.addPoint(s);
			points.addPoint(t);
			points.addPoint(u);
			// The first corner is repeated to close the polygon: five points for four corners,
			// clockwise from the top left.
			points.addPoint(r);
		
		super.setBounds(rect);

	}
}
