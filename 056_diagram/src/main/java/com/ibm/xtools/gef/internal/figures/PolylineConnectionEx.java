package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ArrowLocator;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;

/**
 * A polyline connection that can report the bounds of its line alone,
 * without its decorations and labels.
 */
public class PolylineConnectionEx
	extends PolylineConnection {

	/**
	 * Creates a connection.
	 */
	public PolylineConnectionEx() {
		super();
		// a click within a few pixels hits the line; its points are in logical units
		setTolerance(MapMode.DPtoLP(3));
	}

	/** The decoration at the source end, if any. */
	private RotatableDecoration sourceDecoration;

	/** The decoration at the target end, if any. */
	private RotatableDecoration targetDecoration;

	/**
	 * Sets the decoration at the source end, placed by the default arrow
	 * locator.
	 */
	public void setSourceDecoration(RotatableDecoration dec) {
		// This overrides the inherited one-argument setter so the decoration is also kept in this
		// class's field.
		setSourceDecoration(dec, new ArrowLocator(this,
			ConnectionLocator.SOURCE));
	}

	/**
	 * Sets the decoration at the target end, placed by the default arrow
	 * locator.
	 */
	public void setTargetDecoration(RotatableDecoration dec) {
		setTargetDecoration(dec, new ArrowLocator(this,
			ConnectionLocator.TARGET));
	}

	/**
	 * Replaces the decoration at the source end.
	 * 
	 * @param dec the decoration, or <code>null</code> for none
	 * @param locator places the decoration
	 */
	public void setSourceDecoration(RotatableDecoration dec,
			ConnectionLocator locator) {
		// The old decoration is removed first so an end never carries two, and passing null just
		// clears the end.
		if (sourceDecoration != null)
			remove(sourceDecoration);
		sourceDecoration = dec;
		if (dec != null)
			add(dec, locator);
	}

	/**
	 * Replaces the decoration at the target end.
	 * 
	 * @param dec the decoration, or <code>null</code> for none
	 * @param locator places the decoration
	 */
	public void setTargetDecoration(RotatableDecoration dec,
			ConnectionLocator locator) {
		if (targetDecoration != null)
			remove(targetDecoration);
		targetDecoration = dec;
		if (dec != null)
			add(dec, locator);
	}

	/**
	 * @return the decoration at the source end, or <code>null</code>
	 */
	public RotatableDecoration getSourceDecoration() {
		return sourceDecoration;
	}

	/**
	 * @return the decoration at the target end, or <code>null</code>
	 */
	public RotatableDecoration getTargetDecoration() {
		return targetDecoration;
	}

	/**
	 * Returns the bounds of the line's points, grown by the line width.
	 * 
	 * @return the bounds of the line alone
	 */
	public Rectangle getSimpleBounds() {
		// The bounds are copied so expanding them does not change the point list's own bounds.
		Rectangle r = getPoints().getBounds().getCopy();
		int w = getLineWidth();
		// Each side grows by the line width, so width and height each grow by twice the line
		// width.
		return r.expand(w, w);
	}
}
