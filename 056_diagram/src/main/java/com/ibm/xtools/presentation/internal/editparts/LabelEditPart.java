package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.GraphicalEditPart;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.figures.LabelLocator;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a label attached to a connection (or another figure):
 * it sits at the offset its view stores from its reference point, by
 * default the key point of the connection. Offsets to snap labels back to
 * are kept by label type in {@link #snapBackMap}.
 */
public class LabelEditPart
	extends TopGraphicEditPart {

	/** Default offsets (Points) by label type, for snapping labels back. */
	public static final Map snapBackMap = new HashMap();

	/**
	 * Creates an edit part for a label view.
	 * 
	 * @param view the view
	 */
	public LabelEditPart(IView view) {
		super(view);
	}

	/**
	 * @return the key point of the connection the label is placed from; the
	 *         middle by default
	 */
	public int getKeyPoint() {
		return ConnectionLocator.MIDDLE;
	}

	/**
	 * @param semanticType a label type
	 * @return the offset to snap a label of that type back to, or
	 *         <code>null</code>
	 */
	public static Point getSnapBackPosition(String semanticType) {
		// A copy is returned so callers can move the point without changing the shared map entry.
		Point p = (Point) snapBackMap.get(semanticType);
		return p == null ? null : p.getCopy();
	}

	/**
	 * The figure holds the label's text compartments (a stereotype above a
	 * name), one below another, and is as large as they are.
	 */
	protected IFigure createFigure() {
		IFigure label = new Figure();
		label.setLayoutManager(new ConstrainedToolbarLayout());
		return label;
	}

	/**
	 * Refreshes the bounds too.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBounds();
	}

	/**
	 * @return the point the label is placed from, in the parent's
	 *         coordinates: the one its key point names
	 */
	public Point getReferencePoint() {
		if (!(getParent() instanceof GraphicalEditPart))
			return new Point();
		return new LabelLocator(((GraphicalEditPart) getParent()).getFigure(),
			new Point(), getKeyPoint()).getReferencePoint();
	}

	/**
	 * Places the label at the stored offset from its reference point.
	 */
	protected void refreshBounds() {
		Object x = getPropertyValue(Properties.ID_POSITIONX);
		Object y = getPropertyValue(Properties.ID_POSITIONY);
		// A missing or non-Integer position counts as 0, which places the label on its reference
		// point.
		Point offset = new Point(x instanceof Integer ? ((Integer) x)
			.intValue() : 0, y instanceof Integer ? ((Integer) y).intValue()
			: 0);
		if (getParent() instanceof GraphicalEditPart) {
			GraphicalEditPart parent = (GraphicalEditPart) getParent();
			// The constraint is replaced on each refresh. The anonymous locator defers to this
			// part's getReferencePoint, so subclass overrides of it are used.
			parent.setLayoutConstraint(this, getFigure(), new LabelLocator(
				parent.getFigure(), offset, getKeyPoint()) {

				public Point getReferencePoint() {
					return LabelEditPart.this.getReferencePoint();
				}
			});
		}
	}

	/**
	 * A change of position refreshes the bounds.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		// A position change only re-places the label. It skips the full visual refresh.
		if (Properties.ID_POSITIONX.equals(property)
			|| Properties.ID_POSITIONY.equals(property))
			refreshBounds();
		else
			super.handlePropertyChangeEvent(evt);
	}

	/**
	 * The point a given share of the way along the parent connection, from
	 * its source; the centre of the parent figure if that is no connection.
	 * 
	 * @param percent the share, 0 (source) to 100 (target)
	 * @return the point, in the parent's coordinates
	 */
	protected Point calculateRefPoint(int percent) {
		if (!(getParent() instanceof GraphicalEditPart))
			return new Point();
		IFigure parent = ((GraphicalEditPart) getParent()).getFigure();
		if (!(parent instanceof Connection))
			return parent.getBounds().getCenter();
		PointList points = ((Connection) parent).getPoints();
		if (points.size() == 0)
			return parent.getBounds().getCenter();
		double total = 0;
		for (int i = 1; i < points.size(); i++)
			total += points.getPoint(i - 1).getDistance(points.getPoint(i));
		// percent is clamped to 0..100. For example, segments of 30 and 40 give a total of 70; 50%
		// wants 35, which is 5 into the second segment, so t = 5/40 = 0.125.
		double wanted = total * Math.max(0, Math.min(100, percent)) / 100;
		for (int i = 1; i < points.size(); i++) {
			Point a = points.getPoint(i - 1);
			Point b = points.getPoint(i);
			double length = a.getDistance(b);
			// Zero-length segments are skipped to avoid dividing by zero, and they subtract
			// nothing.
			if (length > 0 && wanted <= length) {
				double t = wanted / length;
				return new Point((int) Math.round(a.x + (b.x - a.x) * t),
					(int) Math.round(a.y + (b.y - a.y) * t));
			}
			wanted -= length;
		}
		// This is reached when rounding leaves wanted slightly past the end, when every segment
		// has zero length, or when there is a single point.
		return points.getLastPoint();
	}
}
