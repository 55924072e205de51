package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.swt.graphics.Image;

import com.ibm.xtools.presentation.internal.services.decorator.DecoratorService;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;

/**
 * Shows the decorations that the decorator providers give the host (e.g.
 * a marker on an unresolved element): the decorators are created when the
 * policy activates, refreshed with it, and their figures are drawn on a
 * layer above the host, following it as it moves.
 */
public class DecorationEditPolicy
	extends GraphicalEditPolicy {

	/** The decorators by key. */
	private Map decorators = new HashMap();

	/**
	 * Creates the decorators of the host and activates them.
	 */
	public void activate() {
		// The policy is active before the service gets the target, so decorators installed through
		// it can be activated at once.
		super.activate();
		DecoratorTarget target = new DecoratorTarget(this);
		DecoratorService.getInstance().createDecorators(target);
		// Refreshed after creation, so every decorator installed during it is drawn once.
		refresh();
	}

	/**
	 * Deactivates the decorators.
	 */
	public void deactivate() {
		// The loop runs over a copy, so it stays valid even if deactivating a decorator changes
		// the map through the target.
		for (Iterator i = new ArrayList(decorators.values()).iterator(); i
			.hasNext();)
			((IDecorator) i.next()).deactivate();
		// Cleared so a later activate starts with no decorators.
		decorators.clear();
		super.deactivate();
	}

	/**
	 * Refreshes every decorator.
	 */
	public void refresh() {
		for (Iterator i = new ArrayList(decorators.values()).iterator(); i
			.hasNext();)
			((IDecorator) i.next()).refresh();
	}

	/**
	 * @return the decorators by key
	 */
	protected Map getDecorators() {
		return decorators;
	}

	/**
	 * @param decorators the decorators by key
	 */
	protected void setDecorators(Map decorators) {
		this.decorators = decorators;
	}

	/**
	 * Returns a layer of the host's viewer.
	 * 
	 * @param layer the layer's key
	 * @return the layer, or <code>null</code>
	 */
	protected IFigure getLayer(Object layer) {
		return LayerManager.Helper.find(getHost()).getLayer(layer);
	}

	/**
	 * The target the decorator providers decorate: the policy's host.
	 */
	public static class DecoratorTarget
		implements IDecoratorTarget {

		/** The policy. */
		private final DecorationEditPolicy policy;

		/**
		 * Creates the target of a policy.
		 * 
		 * @param policy the policy
		 */
		public DecoratorTarget(DecorationEditPolicy policy) {
			this.policy = policy;
		}

		/**
		 * Adapts through the host edit part (to its view, notation view,
		 * semantic element) and to the edit part itself.
		 */
		public Object getAdapter(Class adapter) {
			Object host = policy.getHost();
			// The edit part is returned when it already is of the wanted type; otherwise its own
			// adapters are asked, and a host that isn't adaptable gives null.
			if (adapter.isInstance(host))
				return host;
			return host instanceof IAdaptable ? ((IAdaptable) host)
				.getAdapter(adapter) : null;
		}

		/**
		 * Replaces the decorator of a key and activates it.
		 */
		public void installDecorator(Object key, IDecorator decorator) {
			// Any old decorator under the key is removed and deactivated before the new one goes
			// in; a null decorator only removes the key.
			IDecorator old = (IDecorator) policy.getDecorators().remove(key);
			if (old != null)
				old.deactivate();
			if (decorator != null) {
				policy.getDecorators().put(key, decorator);
				decorator.activate();
			}
		}

		/**
		 * Draws a figure at a corner (or the centre) of the host's figure,
		 * the margin inside it.
		 */
		public IFigure addShapeDecoration(final IFigure figure,
				final Direction direction, final int margin, boolean isVolatile) {
			return addDecoration(figure, new Placement() {

				public Point place(IFigure host, Dimension size) {
					// A copy, so translating it doesn't move the host; absolute, so the layer can
					// translate it back into its own coordinates.
					Rectangle r = host.getBounds().getCopy();
					host.translateToAbsolute(r);
					int x;
					int y;
					if (direction == Direction.CENTER) {
						// Centred: for bounds x = 10, width 100 and a decoration 20 wide, x = 10 +
						// (100 - 20) / 2 = 50.
						x = r.x + (r.width - size.width) / 2;
						y = r.y + (r.height - size.height) / 2;
					} else {
						// Only the four corners and the centre are named; any other direction
						// value lands at the south-east corner.
						boolean west = direction == Direction.NORTH_WEST
							|| direction == Direction.SOUTH_WEST;
						boolean north = direction == Direction.NORTH_WEST
							|| direction == Direction.NORTH_EAST;
						// For bounds (10, 10, 100, 50), margin 2 and a 16 by 16 decoration,
						// south-east gives x = 110 - 2 - 16 = 92 and y = 60 - 2 - 16 = 42.
						x = west ? r.x + margin : r.right() - margin
							- size.width;
						y = north ? r.y + margin : r.bottom() - margin
							- size.height;
					}
					return new Point(x, y);
				}
			});
		}

		/**
		 * Draws a figure centred on a point of the host connection, a
		 * percentage of the way from its source.
		 */
		public IFigure addConnectionDecoration(IFigure figure,
				final int percentageFromSource, boolean isVolatile) {
			return addDecoration(figure, new Placement() {

				public Point place(IFigure host, Dimension size) {
					// The point comes in the host's coordinates and is made absolute before
					// centring.
					Point p = pointAlong(host, percentageFromSource);
					host.translateToAbsolute(p);
					// Integer halves: a decoration 15 wide is shifted left by 7.
					return new Point(p.x - size.width / 2, p.y - size.height
						/ 2);
				}
			});
		}

		/**
		 * Shows the image in an image figure placed at a side of the shape.
		 */
		public IFigure addShapeDecoration(Image image, Direction direction,
				int margin, boolean isVolatile) {
			return addShapeDecoration(new ImageFigure(image), direction,
				margin, isVolatile);
		}

		/**
		 * Shows the image in an image figure placed along the connector.
		 */
		public IFigure addConnectionDecoration(Image image,
				int percentageFromSource, boolean isVolatile) {
			return addConnectionDecoration(new ImageFigure(image),
				percentageFromSource, isVolatile);
		}

		/**
		 * Adds a decoration to the decoration layer and keeps it placed as
		 * the host figure moves.
		 */
		private IFigure addDecoration(final IFigure figure,
				final Placement placement) {
			// Without a host figure or a handle layer, the figure is returned unplaced and not
			// added anywhere.
			final IFigure host = policy.getHostFigure();
			// Decorations go on the handle layer, above the diagram's content.
			final IFigure layer = policy.getLayer(LayerConstants.HANDLE_LAYER);
			if (host == null || layer == null)
				return figure;
			// Preferred size, absolute top left from the placement, then back into layer
			// coordinates.
			final Runnable relocate = new Runnable() {

				public void run() {
					Dimension size = figure.getPreferredSize();
					Point p = placement.place(host, size);
					layer.translateToRelative(p);
					figure.setBounds(new Rectangle(p, size));
				}
			};
			// One listener per decoration; once the figure has been taken off its layer, the
			// listener removes itself at the host's next move, so removed decorations stop being
			// placed.
			host.addFigureListener(new FigureListener() {

				public void figureMoved(IFigure source) {
					if (figure.getParent() == null)
						host.removeFigureListener(this);
					else
						relocate.run();
				}
			});
			layer.add(figure);
			// Placed right away, not only at the host's first move.
			relocate.run();
			return figure;
		}

		/**
		 * Returns the point a percentage of the way along a connection (or
		 * the centre of another figure).
		 */
		static Point pointAlong(IFigure figure, int percentage) {
			// A figure that isn't a connection uses the centre of its bounds.
			if (!(figure instanceof Connection))
				return figure.getBounds().getCenter();
			PointList points = ((Connection) figure).getPoints();
			// With fewer than two points there is no segment to walk.
			if (points.size() < 2)
				return figure.getBounds().getCenter();
			double total = 0;
			for (int i = 1; i < points.size(); i++)
				total += points.getPoint(i - 1).getDistance(points.getPoint(i));
			// The percentage is clamped to 0..100, so -5 gives the start and 150 the end. For
			// segments 30 and 40 long, 50% wants 35: past the first segment, 5 along the second.
			double wanted = total * Math.max(0, Math.min(100, percentage))
				/ 100.0;
			for (int i = 1; i < points.size(); i++) {
				Point a = points.getPoint(i - 1);
				Point b = points.getPoint(i);
				double len = a.getDistance(b);
				// Zero-length segments are never used, so a repeated point doesn't divide by zero.
				if (wanted <= len && len > 0) {
					double t = wanted / len;
					return new Point((int) Math.round(a.x + t * (b.x - a.x)),
						(int) Math.round(a.y + t * (b.y - a.y)));
				}
				wanted -= len;
			}
			// Reached only when no segment takes the remaining length, as when all segments have
			// zero length or rounding leaves wanted just above the last one.
			return points.getLastPoint();
		}
	}

	/**
	 * Places a decoration of a size relative to the host.
	 */
	interface Placement {

		/**
		 * @return the decoration's absolute top left
		 */
		Point place(IFigure host, Dimension size);
	}
}
