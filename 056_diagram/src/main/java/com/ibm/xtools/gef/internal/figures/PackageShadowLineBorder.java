package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * The border of a package: a shadowed line around the package body, which
 * starts below the tab that sits on the top left of the figure.
 */
public class PackageShadowLineBorder
	extends DropShadowLineBorder {

	/** Height of the tab in logical units. */
	public static final int TAB_HEIGHT = MapMode.DPtoLP(12);

	/**
	 * Creates a package border.
	 */
	public PackageShadowLineBorder() {
		super();
	}

	/**
	 * The body starts below the tab.
	 */
	public Rectangle getBorderRectangle(IFigure figure) {
		Rectangle r = super.getBorderRectangle(figure);
		// Moving the top down and shrinking the height by the same amount keeps the bottom edge in
		// place.
		r.y += TAB_HEIGHT;
		r.height -= TAB_HEIGHT;
		return r;
	}

	/**
	 * The tab is added to the top inset.
	 */
	public Insets getInsets(IFigure figure) {
		Insets insets = super.getInsets(figure);
		// This places children below the tab as well as inside the line.
		insets.top += TAB_HEIGHT;
		return insets;
	}
}
