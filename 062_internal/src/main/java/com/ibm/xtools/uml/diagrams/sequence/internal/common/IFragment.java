/*
 * A common contract for items laid out top to bottom in a fragment container, each placed by its
 * gap to a previous fragment and comparable to the others.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public interface IFragment
	extends Comparable
{

	public int getDeltaDistance();

	public IFragment getPrevFragment();

	public Rectangle calculateBounds();

	public void setPrevFragment(IFragment fragment);

	public IFragmentContainer getFragmentContainer();

	public Point getAbsoluteLocation();

	public void setFragmentContainer(IFragmentContainer fragmentContainer);

	public boolean isIndependant();

}
