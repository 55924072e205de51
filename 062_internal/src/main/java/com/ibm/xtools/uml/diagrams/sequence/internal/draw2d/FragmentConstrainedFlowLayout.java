package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * The layout of an interaction operand: stacks its title and its fragments
 * like a toolbar, but never makes the operand shorter than the messages drawn
 * in it.
 */
public class FragmentConstrainedFlowLayout
	extends ConstrainedToolbarLayout {

	/** The space kept below the lowest message. */
	private static final int MARGIN = MapMode.DPtoLP(10);

	/** The operand laid out. */
	private IGraphicalEditPart editPart;

	/**
	 * @param editPart the operand laid out
	 */
	public void setEditPart(IGraphicalEditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * At least high enough for the operand's messages.
	 */
	protected Dimension calculateMinimumSize(IFigure container, int wHint,
			int hHint) {
		return fitMessages(container, super.calculateMinimumSize(container,
			wHint, hHint));
	}

	/**
	 * At least high enough for the operand's messages.
	 */
	protected Dimension calculatePreferredSize(IFigure container, int wHint,
			int hHint) {
		return fitMessages(container, super.calculatePreferredSize(container,
			wHint, hHint));
	}

	/**
	 * Stretches a size down to the lowest message of the operand.
	 */
	private Dimension fitMessages(IFigure container, Dimension size) {
		// Without an operand edit part, or when its figure is not an operand, the toolbar size is
		// used as it is.
		if (editPart == null
			|| !(editPart.getFigure() instanceof InteractionOperandFigure))
			return size;
		int height = size.height;
		for (Iterator i = ((InteractionOperandFigure) editPart.getFigure())
			.getMessageFigures().iterator(); i.hasNext();) {
			IFigure message = (IFigure) i.next();
			// Move a copy of the message bounds through absolute coordinates into the container's
			// coordinates, so its bottom can be compared with the container's top.
			Rectangle bounds = message.getBounds().getCopy();
			message.translateToAbsolute(bounds);
			container.translateToRelative(bounds);
			// For example, with the container top at 100 and a message bottom at 180, the height
			// must be at least 80 plus MARGIN.
			height = Math.max(height, bounds.bottom() - container.getBounds().y
				+ MARGIN);
		}
		// When no message sets the height, the same instance comes back unchanged.
		return height == size.height ? size : new Dimension(size.width, height);
	}
}
