/*
 * Places relationship labels near a connector's ends. For SOURCE and TARGET alignment, a label
 * goes a fixed distance from the end point along an axis-aligned end segment; other cases fall
 * back to the standard ConnectionLocator placement.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * ConnectionLocator for placing labels in appropiate places in
 * relationships.
 *
 */
public class IDEF1XConnectionLocator extends ConnectionLocator
{
	/**
	 * Distance from the end point at which a label is placed when the end segment is straight up,
	 * down, left or right.
	 */
	private static final int LABELSPACING = 165;

	public IDEF1XConnectionLocator(Connection c) 
	{
		super(c);
	}

	public IDEF1XConnectionLocator(Connection connection, int alignment) 
	{
		super(connection, alignment);
		this.setAlignment(alignment);
	}

	protected Point getLocation(PointList points) 
	{
		Point reference;
		Dimension offset;
		switch (getAlignment())
		{
			case SOURCE: 
			{
				// Results are the shared Point.SINGLETON, so a caller must read the value before
				// the next call; the list needs at least two points.
				reference = points.getPoint(0);
				// offset runs from the first point toward the second. A segment going up (negative
				// height) puts the label 165 above the start, and a zero-length segment counts as
				// going down.
				offset = points.getPoint(1).getDifference(reference);

				if(offset.width == 0)
				{
					if(offset.height < 0)					
						return Point.SINGLETON.setLocation(reference.x, reference.y - LABELSPACING);
					else					
						return Point.SINGLETON.setLocation(reference.x, reference.y + LABELSPACING);
				}
				else if (offset.height == 0)
				{
					if(offset.width < 0)					
						return Point.SINGLETON.setLocation(reference.x - LABELSPACING, reference.y);
					else					
						return Point.SINGLETON.setLocation(reference.x + LABELSPACING, reference.y);
				}
				else 
				{
					// On a diagonal first segment, the label sits two tenths of the way along,
					// using integer division: an offset width of 57 gives 57 / 10 * 2 = 10.
					return Point.SINGLETON.setLocation(
							reference.x + offset.width / 10 * 2, 
							reference.y + offset.height / 10 * 2);
				}
			}
			case TARGET: 
			{
			    int listLen = points.size();
				reference = points.getPoint(listLen - 1);
				offset = points.getPoint(listLen - 2).getDifference(reference);

				if(offset.width == 0)
				{
					if(offset.height < 0)					
						return Point.SINGLETON.setLocation(reference.x, reference.y - LABELSPACING);
					else					
						return Point.SINGLETON.setLocation(reference.x, reference.y +LABELSPACING);
				}
				else if (offset.height == 0)
				{
					if(offset.width < 0)					
						return Point.SINGLETON.setLocation(reference.x - LABELSPACING, reference.y);
					else					
						return Point.SINGLETON.setLocation(reference.x + LABELSPACING, reference.y);
				}
				// A diagonal last segment leaves the switch and uses the inherited placement.
				break;
			}
				
		} 
		return super.getLocation(points);
	}
 
}
