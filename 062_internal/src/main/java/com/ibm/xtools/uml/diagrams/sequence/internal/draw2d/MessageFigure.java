/*
 * Draws a sequence-diagram message as a polyline connection and orders messages by the height of
 * their source anchors. It also keeps a default-direction flag, applies its line color to both end
 * decorations, and reports itself hidden when a collapsed container holds it. isVisible starts
 * from the fragment container of a RelativeAnchor end. It then climbs parent edit parts until a
 * collapsed operand or the first InteractionCompartmentEditPart decides the answer.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;

import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.swt.graphics.Color;

/**
 * Used to represent message figure (dashed or solid line with open or solid arrow)
 */
public class MessageFigure extends PolylineConnectionEx implements Comparable
{
	public static final int LEFT_TO_RIGHT = 1;

	public static final int RIGHT_TO_LEFT = 2;

	/**
	 * Starts as RIGHT_TO_LEFT; the setter stores any int without checking it against the two
	 * constants.
	 */
	private int defaultDirection = RIGHT_TO_LEFT;

	public int compareTo(Object object)
	{
		// The argument must be a MessageFigure or the cast throws ClassCastException; if either
		// source anchor is null the result is 0. For example, source y 40 against 120 gives -1.
		if (getSourceAnchor() != null && ((MessageFigure) object).getSourceAnchor() != null)
		{
			int thisVal = getSourceAnchor().getReferencePoint().y;
			int anotherVal = ((MessageFigure) object).getSourceAnchor().getReferencePoint().y;
			return thisVal < anotherVal ? -1 : thisVal == anotherVal ? 0 : 1;
		}
		return 0;
	}

	public int getDefaultDirection()
	{
		return defaultDirection;
	}

	public void setDefaultDirection(int defaultDirection)
	{
		this.defaultDirection = defaultDirection;
	}

	/**
	 * Decorations get the color as both foreground and background, so a filled arrowhead is drawn
	 * solid in the line color rather than in its own background.
	 */
	public void setForegroundColor(Color fg)
	{
		super.setForegroundColor(fg);
		if (getTargetDecoration() != null)
		{
			this.getTargetDecoration().setForegroundColor(fg);
			this.getTargetDecoration().setBackgroundColor(fg);
		}
		if (getSourceDecoration() != null)
		{
			this.getSourceDecoration().setForegroundColor(fg);
			this.getSourceDecoration().setBackgroundColor(fg);
		}
	}

	public boolean isVisible()
	{
		// Only consider visibility if we have a RelativeAnchor
		RelativeAnchor sourceAnchor;
		// The source end wins when both ends are RelativeAnchors; the target end is used only when
		// the source is not one.
		if (getSourceAnchor() instanceof RelativeAnchor)
		{
			sourceAnchor = (RelativeAnchor) getSourceAnchor();
		}
		else if (getTargetAnchor() instanceof RelativeAnchor)
		{
			sourceAnchor = (RelativeAnchor) getTargetAnchor();
		}
		else
		{
			return super.isVisible();
		}
		// Check the collapse state of the containing InteractionCompartmentEditPart
		IFragmentContainer container = sourceAnchor.getFragmentContainer();
		// Without a container there is no collapse state to check, so the inherited visibility
		// stands.
		if (container == null) return super.isVisible();

		// The cast assumes every fragment container here is a ShapeCompartmentEditPart.
		ShapeCompartmentEditPart shapeCompartmentEditPart = (ShapeCompartmentEditPart) container;
		boolean viz = ((ShapeCompartmentFigure) shapeCompartmentEditPart.getFigure()).isExpanded();
		// A collapsed immediate container hides the message at once, with no need to look further
		// up.
		if (viz == false) return viz;
		// Check the collapse state of InteractionOperand's
		if (shapeCompartmentEditPart instanceof InteractionOperandEditPart)
		{
			IGraphicalEditPart parent = (IGraphicalEditPart) shapeCompartmentEditPart.getParent();
			// Any collapsed operand on the way up returns false; the first
			// InteractionCompartmentEditPart reached gives the final answer. If the chain ends
			// with no such part, the container's own expanded state is returned.
			while (parent != null)
			{
				if (parent instanceof InteractionOperandEditPart)
				{
					InteractionOperandFigure interactionOperandFigure = (InteractionOperandFigure) parent.getFigure();
					if (!interactionOperandFigure.isExpanded()) return false;
				}
				else if (parent instanceof InteractionCompartmentEditPart)
				{
					// Check the InteractionCompartmentEditPart
					ShapeCompartmentFigure shapeCompartmentFigure = (ShapeCompartmentFigure) ((ShapeCompartmentEditPart) parent)
							.getFigure();
					return shapeCompartmentFigure.isExpanded();
				}
				parent = (IGraphicalEditPart) parent.getParent();
			}
		}
		// Otherwise we don't know if we're visible or not
		return viz;
	}

	/**
	 * Only delegates to the superclass, making the accessor a public method of this class.
	 */
	public RotatableDecoration getTargetDecoration()
	{
		return super.getTargetDecoration();
	}

	/**
	 * Lays the line out again from its anchors and repaints it, after a property that
	 * changes its look has been set.
	 */
	public void refreshLine()
	{
		// Layout runs before repaint so the repaint uses the recomputed points.
		layout();
		repaint();
	}
}
