package com.ibm.xtools.uml.diagrams.structure.internal.figures;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.GravityDirectionType;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.util.DrawConstant;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.SocketFigure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * Figure used to represent the required interface on a port.
 * 
 */
public class InterfaceRequiredFigure
	extends GateFigure {

	private SocketFigure socketFigure = new SocketFigure();

	/**
	 * Create a new instance of the required interface figure for the given side of the port.
	 * 
	 * @param side
	 *            <code>DrawConstant</code> indicating the side of the port that the required
	 *            interface is to be drawn on.
	 */
	public InterfaceRequiredFigure(DrawConstant side) {
		super(side);
		prefSize = new Dimension(MapMode.DPtoLP(10), MapMode.DPtoLP(10));
		setSize(prefSize);
		setPreferredSize(prefSize);
		setMinimumSize(prefSize);
		setOpaque(false);
		setGateOffset(new Dimension(0, 0));
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(Graphics)
	 */
	public void paintFigure(Graphics graphics) {
		// The socket is drawn by a helper figure that gets this figure's bounds on every paint.
		socketFigure.setBounds(getBounds());
		socketFigure.setArchSize(new Dimension(MapMode.DPtoLP(1), MapMode.DPtoLP(1)));
		DrawConstant side = ((GateFigure) getParent()).getCurrentSide();
		// The socket opens away from the port side, so each side maps to its opposite direction;
		// any other side opens west.
		if (side == DrawConstant.WEST)
			socketFigure.setSocketOrientation(GravityDirectionType.EAST);
		else if (side == DrawConstant.SOUTH)
			socketFigure.setSocketOrientation(GravityDirectionType.NORTH);
		else if (side == DrawConstant.NORTH)
			socketFigure.setSocketOrientation(GravityDirectionType.SOUTH);
		else
			socketFigure.setSocketOrientation(GravityDirectionType.WEST);
		socketFigure.paint(graphics);
	}
}
