/*
 * Forwards draw2d mouse motion events received by a fragment's figure to the lifeline figure under
 * the pointer, so lifelines still react where a fragment is drawn over them. The constructor finds
 * the interaction compartment that owns the lifelines. On each event the location is converted to
 * absolute coordinates and looked up there with FragmentHelper. The lifeline found on enter or
 * move is kept in a field, and exit and hover go to that remembered lifeline, so they rely on an
 * earlier enter or move having set it.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;

/**
 * Listen for mouse events and forward any events over the lifelines on to the
 * lifelineEditParts
 */

public class CHandleMouseListener
	extends MouseMotionListener.Stub
{

	/**
	 * Owner of the lifeline edit parts searched on each event; stays null when the part's parent
	 * is neither an interaction compartment nor an operand.
	 */
	private InteractionCompartmentEditPart interactionCompartmentEditPart = null;

	private IGraphicalEditPart graphicalEditPart = null;

	/**
	 * Lifeline currently under the pointer, or null; set by mouseEntered and mouseMoved, and only
	 * read by exit and hover, which do not clear it.
	 */
	private LifelineEditPart lifelineEditPart = null;

	public CHandleMouseListener(IGraphicalEditPart graphicalEditPart_)
	{
		graphicalEditPart = graphicalEditPart_;
		if( graphicalEditPart_.getParent() instanceof InteractionCompartmentEditPart )
		{
			interactionCompartmentEditPart = (InteractionCompartmentEditPart) graphicalEditPart_
					.getParent();
		} else if( graphicalEditPart_.getParent() instanceof InteractionOperandEditPart )
		{
			// Only the local parameter is replaced here; the field keeps the original part, whose
			// figure is still used for coordinate translation.
			graphicalEditPart_ = (IGraphicalEditPart) graphicalEditPart_
					.getParent();
		}
		if( graphicalEditPart_ instanceof InteractionOperandEditPart )
		{
			// Even for combined fragments the lifeline editParts belong to the
			// interactionCompartment -- so we go up an extra level.
			CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) graphicalEditPart_
					.getParent();
			interactionCompartmentEditPart = combinedFragmentEditPart
					.getInteractionCompartment();

		}
	}

	public void mouseEntered(MouseEvent me)
	{
		Point location = me.getLocation();
		graphicalEditPart.getFigure().translateToAbsolute(location);
		lifelineEditPart = FragmentHelper.getUnderLyingLifeline(
			interactionCompartmentEditPart, location);
		if( lifelineEditPart != null )
		{
			LifelineFigure lifelineFigure = (LifelineFigure) lifelineEditPart
					.getFigure();
			lifelineFigure.handleMouseEntered(me);
		}
	}

	public void mouseExited(MouseEvent me)
	{
		Point location = me.getLocation();
		graphicalEditPart.getFigure().translateToAbsolute(location);
		if( lifelineEditPart != null )
		{
			LifelineFigure lifelineFigure = (LifelineFigure) lifelineEditPart
					.getFigure();
			lifelineFigure.handleMouseExited(me);
		}
	}

	public void mouseHover(MouseEvent me)
	{
		Point location = me.getLocation();
		graphicalEditPart.getFigure().translateToAbsolute(location);
		if( lifelineEditPart != null )
		{
			LifelineFigure lifelineFigure = (LifelineFigure) lifelineEditPart
					.getFigure();
			lifelineFigure.translateToRelative(location);
			// The event itself is rewritten to lifeline-relative coordinates before forwarding, so
			// the lifeline figure gets points in its own frame.
			me.x = location.x;
			me.y = location.y;
			lifelineFigure.handleMouseHover(me);
		}
	}

	public void mouseMoved(MouseEvent me)
	{
		Point location = me.getLocation();
		graphicalEditPart.getFigure().translateToAbsolute(location);
		LifelineEditPart lifelineEditPart2 = FragmentHelper
				.getUnderLyingLifeline(interactionCompartmentEditPart, location);
		// When the pointer crosses from lifeline A to lifeline B, A gets an exit, and B then gets
		// moves but no enter call from this method.
		if( lifelineEditPart != lifelineEditPart2 )
		{
			if( lifelineEditPart != null )
			{
				lifelineEditPart.getFigure().handleMouseExited(me);
			}
			lifelineEditPart = lifelineEditPart2;
		}
		if( lifelineEditPart != null )
		{
			LifelineFigure lifelineFigure = (LifelineFigure) lifelineEditPart
					.getFigure();
			lifelineFigure.handleMouseMoved(me);
		}
	}

}
