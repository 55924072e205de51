package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

/**
 * Works out where a lifeline goes among the lifelines of an interaction,
 * which stand left to right in the order of the interaction's lifelines.
 */
public class RelativeLifelineHelper {

	private RelativeLifelineHelper() {
		// static helpers only
	}

	/**
	 * Returns the index a lifeline placed at a point takes among the
	 * lifelines of a compartment: the number of lifelines whose centre is
	 * left of the point.
	 * 
	 * @param compartment the interaction compartment
	 * @param location the absolute point
	 * @return the index, from 0 to the number of lifelines
	 */
	public static int getIndex(InteractionCompartmentEditPart compartment,
			Point location) {
		int index = 0;
		for (Iterator i = compartment.getLifelinesEditParts().iterator(); i
			.hasNext();) {
			IFigure figure = ((LifelineEditPart) i.next()).getFigure();
			Point center = figure.getBounds().getCenter().getCopy();
			// Moved into absolute coordinates to compare with the absolute location.
			figure.translateToAbsolute(center);
			// Only centres strictly left of the point count. With centres at 100, 200 and 300 and
			// a point at 250, the index is 2; a point at 200 gives 1.
			if (center.x < location.x)
				index++;
		}
		return index;
	}
}
