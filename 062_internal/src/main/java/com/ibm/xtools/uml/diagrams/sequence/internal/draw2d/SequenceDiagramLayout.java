/*
 * Lays out the children of a freeform diagram figure and first centers each InteractionFrameFigure
 * inside the root bounds. The root bounds are the explicitly set parentBounds when present,
 * otherwise the parent's own bounds. Negative positions are clamped to 0. A frame's constraint and
 * bounds change only when its position actually moves, and the inherited FreeformLayout then
 * places all children from their constraints.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import java.util.Iterator;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Rectangle;

public class SequenceDiagramLayout extends FreeformLayout
{

	private Rectangle parentBounds = null;

	/**
	 * BumpThresholdDown is 46 * 46 = 2116, and BumpThresholdUp is 5290.
	 */
	static final int BumpThresholdDown = 46 * 46;

	static final int BumpThresholdUp = 5290;

	public SequenceDiagramLayout()
	{
		super();
	}

	public void layout(IFigure parent)
	{
		int maxBottom = 0;

		Iterator interator = parent.getChildren().iterator();
		while (interator.hasNext())
		{
			Object o = interator.next();
			if (o instanceof InteractionOperandFigure || o instanceof CombinedFragmentFrameFigure || o instanceof LifelineFigure)
			{
				IFigure figure = (IFigure) o;
				int bottom = figure.getBounds().y + figure.getBounds().height;
				if (bottom > maxBottom)
				{
					maxBottom = bottom;
				}
			}
			if (o instanceof InteractionFrameFigure)
			{
				InteractionFrameFigure frameFigure = (InteractionFrameFigure) o;
				int newX1Location = frameFigure.getBounds().x;
				int newY1Location = frameFigure.getBounds().y;

				// Root bounds are fetched again for each frame child, so a subclass overriding
				// getRootFigureBounds controls the centering area.
				Rectangle rootFigureBounds = getRootFigureBounds(parent);
				// to center the interactionFrameFigure horizontally and vertically
				if (rootFigureBounds.width > frameFigure.getBounds().width)
				{
					// Example: parent x 0, root width 1000 and frame width 400 give 0 + 500 - 200
					// = 300.
					newX1Location = parent.getBounds().x + rootFigureBounds.width / 2 - frameFigure.getBounds().width / 2;
				}
				else
				{
					// A frame as wide as the root area or wider is aligned to the root's left edge
					// instead of centered.
					newX1Location = rootFigureBounds.x;
				}

				if (rootFigureBounds.height > frameFigure.getBounds().height)
				{
					newY1Location = parent.getBounds().y + rootFigureBounds.height / 2 - frameFigure.getBounds().height / 2;
				}
				else
				{
					newY1Location = rootFigureBounds.y;
				}
				// Clamping keeps a frame from being placed above or left of the origin.
				if (newX1Location < 0)
				{
					newX1Location = 0;
				}
				if (newY1Location < 0)
				{
					newY1Location = 0;
				}

				if (newX1Location != frameFigure.getBounds().x || newY1Location != frameFigure.getBounds().y)
				{
					// A width and height of -1 tell the XY-style layout to use the frame's
					// preferred size.
					Rectangle rect = new Rectangle(newX1Location, newY1Location, -1, -1);
					setConstraint(frameFigure, rect);
					frameFigure.setBounds(rect);
				}

			}
		}

		// Runs last so the constraints just set for frames are the ones applied.
		super.layout(parent);
	}

	/**
	 * Returns the connection layer if the layer exists on the given parent figure.
	 * 
	 * @param parent
	 *            The parent figure which might contain the connection layer
	 * @return if the connection layer exists
	 */
	protected Layer getConnectionLayer(IFigure parent)
	{
		Layer layer = null;
		// Searches the children of the parent's grandparent, so the parent must have two ancestor
		// levels. It returns the first ConnectionLayer found, or null.
		Iterator layerIter = parent.getParent().getParent().getChildren().iterator();
		while (layerIter.hasNext())
		{
			Object o = layerIter.next();
			if (o instanceof ConnectionLayer)
			{
				layer = (Layer) o;
				break;
			}
		}
		return layer;
	}

	protected Rectangle getRootFigureBounds(IFigure parent)
	{
		if (getParentBounds() == null)
		{
			// Without explicit bounds, a copy of the parent's bounds is returned, so callers
			// cannot alter the parent's rectangle through it.
			return parent.getBounds().getCopy();
		}
		return getParentBounds();
	}

	public Rectangle getParentBounds()
	{
		return parentBounds;
	}

	public void setParentBounds(Rectangle parentBounds)
	{
		this.parentBounds = parentBounds;
	}
}
