package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A combination shape of an arrow polyline and a diamond polygon.
 * 
 * 
 */
public class DiamondArrowShape extends Polyline {
	
	private PointList diamondOutlinePoints = new PointList();
	/**
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	protected void fillShape(Graphics g) {
		// The fill covers only the diamond; the arrow part is outline only.
		g.fillPolygon(getDiamondOutlinePoints());
	}

	/**
	 * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
	 */
	protected void outlineShape(Graphics g) {
		g.drawPolyline(getPoints());
		g.drawPolygon(getDiamondOutlinePoints());
	}

	/**
	 * Returns the points making up the Diamond outline shape of this DiamondArrowShape.
	 * @return the vertices of the diamond decoration
	 */
	protected PointList getDiamondOutlinePoints() {
		return diamondOutlinePoints;
	}
	
	/**
	 * Adds a point to the diamond decoration outline
	 * @param p the point to add 
	 */
	protected void addDiamondOutlinePoint(Point p) {
		diamondOutlinePoints.addPoint(p);
	}
	

	/**
	 * @see Polyline#removeAllPoints()
	 */
	public void removeAllPoints() {
		super.removeAllPoints();
		
		diamondOutlinePoints.removeAllPoints();
	}

	/**
	 * Bounds of both the arrow and the diamond points, expanded by half the line width.
	 * 
	 * @see org.eclipse.draw2d.Polyline#getBounds()
	 */
	public Rectangle getBounds() {
		if (bounds == null) {

			// Bounds are cached until reset to null; they are widened by half the line width so
			// the stroke isn't clipped.
			bounds = getAllPoints().getBounds()
				.getExpanded(lineWidth / 2, lineWidth / 2);
		}
		return bounds;
	}
	
	private PointList getAllPoints() {
		PointList allPoints = new PointList();
		// Calling getPoints fills the lazily built points before they are copied.
		int size = getPoints().size();
		PointList listOfPoints = getPoints();
		Point point;
		for(int i=0; i < size; i++) {
			point = listOfPoints.getPoint(i);
			allPoints.addPoint(point);
		}
		listOfPoints = getDiamondOutlinePoints();
		size = listOfPoints.size();
		for(int i=0; i < size; i++) {
			point = listOfPoints.getPoint(i);
			allPoints.addPoint(point);
		}
		
		return allPoints;
	}

	public void setFill(boolean b)
	{
		super.setFill(b);
	}
	
}
