package com.ibm.xtools.presentation.internal.handles;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.tools.DragEditPartsTracker;

import com.ibm.xtools.presentation.internal.editparts.ResizableCompartmentEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;

/**
 * The handle at the top left of a selected compartment that collapses or
 * expands it (a plus or minus sign); clicking it toggles the collapsed
 * property of the compartment's view.
 */
public class CompartmentCollapseHandle
	extends AbstractHandle {

	/** The handle's size, in pixels. */
	public static final Dimension SIZE = new Dimension(11, 11);

	/**
	 * Creates the handle of a compartment.
	 * 
	 * @param owner the compartment
	 */
	public CompartmentCollapseHandle(final ResizableCompartmentEditPart owner) {
		super(owner, new Locator() {

			public void relocate(IFigure target) {
				IFigure reference = owner.getFigure();
				// The owner's bounds go to absolute and then to the handle's coordinates, so the
				// handle lands on the owner's top left wherever the handle is drawn.
				Rectangle r = reference.getBounds().getCopy();
				reference.translateToAbsolute(r);
				target.translateToRelative(r);
				target.setBounds(new Rectangle(r.x, r.y, SIZE.width,
					SIZE.height));
			}
		});
		// The size is set now, so the handle has it before the locator first runs.
		setSize(SIZE);
	}

	/**
	 * @return whether the compartment is collapsed
	 */
	private boolean isCollapsed() {
		return ((ResizableCompartmentEditPart) getOwner()).isCollapsed();
	}

	/**
	 * Draws a box with a minus (expanded) or plus (collapsed) sign.
	 */
	protected void paintFigure(Graphics g) {
		Rectangle r = getBounds().getCopy();
		// Lessened by one so the box falls inside the 11x11 bounds. With r 10 wide, cx is x+5 and
		// the minus runs from x+2 to x+8; a collapsed state adds the vertical stroke, making a
		// plus.
		r.width--;
		r.height--;
		g.setBackgroundColor(ColorConstants.white);
		g.fillRectangle(r);
		g.setForegroundColor(ColorConstants.black);
		g.drawRectangle(r);
		int cx = r.x + r.width / 2;
		int cy = r.y + r.height / 2;
		g.drawLine(r.x + 2, cy, r.right() - 2, cy);
		if (isCollapsed())
			g.drawLine(cx, r.y + 2, cx, r.bottom() - 2);
	}

	/**
	 * A click toggles the collapsed property.
	 */
	protected DragTracker createDragTracker() {
		return new DragEditPartsTracker(getOwner()) {

			protected boolean handleButtonUp(int button) {
				// Only button 1 toggles, to the opposite of the state at the click; returning true
				// ends the handling there.
				if (button == 1) {
					GraphicalEditPart owner = getOwner();
					((ResizableCompartmentEditPart) owner).setPropertyValue(
						Properties.ID_COLLAPSED, Boolean.valueOf(!isCollapsed()));
					return true;
				}
				return super.handleButtonUp(button);
			}

			// Returning false keeps a drag from starting, so the handle never moves the
			// compartment.
			protected boolean handleDragStarted() {
				return false;
			}
		};
	}
}
