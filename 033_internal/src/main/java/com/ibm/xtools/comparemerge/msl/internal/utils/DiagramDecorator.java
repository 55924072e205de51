/*
 * Draws a red, unfilled ellipse around a highlighted diagram element. Each refresh drops the old
 * decoration, then decorates only graphical edit parts whose view is a primary view. Shapes get an
 * ellipse built from the figure bounds plus a margin and centred on the shape. Connectors get a
 * fixed-size circle attached to the connection.
 */
package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DecorationEditPolicy;
import com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * Decorator used with DiagramDecorationEditPolicy
 */
public class DiagramDecorator
	extends AbstractDecorator {

	/*
	 * magic numbers
	 */
	private static final int MARGIN = 250;

	/**
	 * Width and height of the circle used for connectors.
	 */
	private static final int DIAMETER = 500;

	/**
	 * @see AbstractDecorator#AbstractDecorator(IDecoratorTarget)
	 */
	public DiagramDecorator(IDecoratorTarget decoratorTarget) {
		super(decoratorTarget);
	}

	/**
	 * @see com.ibm.xtools.presentation.services.decorator.IDecorator#refresh()
	 */
	public void refresh() {
		// Removing the old decoration first keeps repeated refreshes from stacking ellipses.
		removeDecoration();

		DecorationEditPolicy.DecoratorTarget editPartTarget = getDecoratorTarget();
		EditPart editPart = (EditPart) editPartTarget
			.getAdapter(EditPart.class);
		// Non-graphical edit parts have no figure bounds to size an ellipse from.
		if (!(editPart instanceof IGraphicalEditPart)) {
			return;
		}

		DecorationEditPolicy.DecoratorTarget viewTarget = getDecoratorTarget();
		IView view = (IView) viewTarget.getAdapter(IView.class);

		// Views that are not primary views are left undecorated.
		if (!(view instanceof IPrimaryView)) {
			return;
		}

		// Create the ellipse figure decoration
		Rectangle area = ((IGraphicalEditPart) editPart).getFigure()
			.getBounds();

		if (view instanceof IShapeView) {
			Ellipse ellipse = new Ellipse();
			// The margin is added to each dimension. For example, a 1000 by 400 figure gets a 1250
			// by 650 ellipse, centred on the shape.
			ellipse.setSize(new Dimension(area.width + MARGIN, area.height + MARGIN));
			ellipse.setMaximumSize(new Dimension(area.width + MARGIN, area.height
				+ MARGIN));
			ellipse.setFill(false);
			ellipse.setForegroundColor(ColorConstants.red);
			setDecoration(getDecoratorTarget().addShapeDecoration(ellipse,
				IDecoratorTarget.Direction.CENTER, 0,
				false));
		}
		else if (view instanceof IConnectorView) {
			Ellipse ellipse = new Ellipse();
			// Connectors use a fixed 500 by 500 circle whatever the connection's length, because
			// their bounds are not used here.
			ellipse.setSize(new Dimension(DIAMETER, DIAMETER));
			ellipse.setMaximumSize(new Dimension(DIAMETER, DIAMETER));
			ellipse.setFill(false);
			ellipse.setForegroundColor(ColorConstants.red);
			setDecoration(getDecoratorTarget().addConnectionDecoration(
				ellipse, 50, false));
		}
	}

	/**
	 * @see com.ibm.xtools.presentation.services.decorator.IDecorator#activate()
	 */
	public void activate() {
		// Activation only rebuilds the decoration through refresh.
		refresh();

	}
}
