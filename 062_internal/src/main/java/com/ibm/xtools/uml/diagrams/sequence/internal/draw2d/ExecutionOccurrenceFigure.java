package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;

/**
 * The figure of an execution occurrence: a narrow bar on the stem of its
 * lifeline, from the fragment that starts it to the fragment that ends it.
 */
public class ExecutionOccurrenceFigure
	extends NodeFigure {

	/** The fragment the bar starts at. */
	private IFragment startFragment;

	/** The fragment the bar ends at. */
	private IFragment endFragment;

	/** The figure of the lifeline the bar is drawn on. */
	private LifelineFigure lifelineFigure;

	/**
	 * Creates an opaque white bar.
	 */
	public ExecutionOccurrenceFigure() {
		// Because the figure is opaque, its white fill covers whatever lies behind the bar, such
		// as the lifeline stem.
		setOpaque(true);
		setBackgroundColor(ColorConstants.white);
		setForegroundColor(ColorConstants.black);
	}

	/**
	 * Paints the bar and its outline.
	 */
	protected void paintFigure(Graphics graphics) {
		// The background is filled first, so the outline is drawn over it.
		super.paintFigure(graphics);
		// Work on a copy so the figure's own bounds are not shrunk.
		Rectangle r = getBounds().getCopy();
		// drawRectangle strokes one pixel past the width and height, so shrink by one to keep the
		// outline inside the bounds. For example, a 10 by 40 bar is outlined from 0 to 9 and from
		// 0 to 39.
		r.width--;
		r.height--;
		graphics.drawRectangle(r);
	}

	/**
	 * @return the fragment the bar starts at
	 */
	public IFragment getStartFragment() {
		return startFragment;
	}

	/**
	 * @param startFragment the fragment the bar starts at
	 */
	public void setStartFragment(IFragment startFragment) {
		this.startFragment = startFragment;
	}

	/**
	 * @return the fragment the bar ends at
	 */
	public IFragment getEndFragment() {
		return endFragment;
	}

	/**
	 * @param endFragment the fragment the bar ends at
	 */
	public void setEndFragment(IFragment endFragment) {
		this.endFragment = endFragment;
	}

	/**
	 * @return the figure of the lifeline the bar is drawn on
	 */
	public LifelineFigure getLifelineFigure() {
		return lifelineFigure;
	}

	/**
	 * @param lifelineFigure the figure of the lifeline the bar is drawn on
	 */
	public void setLifelineFigure(LifelineFigure lifelineFigure) {
		this.lifelineFigure = lifelineFigure;
	}
}
