package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.CircleNodeFigure;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A filled circle decoration drawn at an end of an IDEF1X relationship connector.
 */
public class IDEF1XCircleDecoration extends CircleNodeFigure {

	/** The IDEF1X relationship connector where the decoration will be applied **/
	PolylineConnectionEx connectionFigure = null;

	/**
	 * Construct a IDEF1XCircleDecoration
	 * 
	 * @param connectionFigure
	 * The IDEF1X relationship connector this decoration will be bound to
	 */
	public IDEF1XCircleDecoration(PolylineConnectionEx connectionFigure) {
		// Keeps the connector, although paint uses only this figure's bounds.
		super();

		this.connectionFigure = connectionFigure;
	}
		
	/**
	* Draw the required ellipse figure
	* 
	* @param graphics
	* The graphics context
	*/
	public void paint(Graphics graphics) {

		Rectangle rOut = getBounds();
		// The inner oval is inset 4 pixels per side. Example: with 16x16 bounds the inner oval is
		// 8x8.
		Rectangle rInner = new Rectangle(rOut.x+4, rOut.y+4, rOut.width-8, rOut.height-8);
		
		// Fill color is set to the line color, so both ovals come out solid in the connector's
		// color.
		graphics.setBackgroundColor(graphics.getForegroundColor());

		graphics.fillOval(rOut);
        graphics.fillOval(rInner);
        graphics.drawOval(rInner);
	}
	
}
