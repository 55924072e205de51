package com.ibm.xtools.gef.internal.figures;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.HandleBounds;

/**
 * The base figure of a diagram node (shape). It owns the connection anchors
 * of the node, each known by a terminal string that is stored in the
 * notation model: the empty string is the default anchor, and
 * <code>(x,y)</code> names an anchor at the fractions x and y of the node's
 * width and height.
 */
public class NodeFigure
	extends Figure
	implements HandleBounds {

	/** Terminal of the default anchor. */
	public static final String DEFAULT_TERMINAL = ""; //$NON-NLS-1$

	/** The anchors created so far, by terminal. */
	private final Hashtable anchors = new Hashtable();

	/** Whether the node is drawn as its stereotype's icon, not as a shape. */
	private boolean usingIconShape = false;

	/**
	 * Creates a node figure.
	 */
	public NodeFigure() {
		super();
	}

	/**
	 * Returns the bounds that selection handles are placed around.
	 * 
	 * @return the figure's bounds
	 */
	public Rectangle getHandleBounds() {
		return getBounds();
	}

	/**
	 * Returns the anchors created so far.
	 * 
	 * @return the table of anchors by terminal
	 */
	public Hashtable getConnectionAnchors() {
		// This is the live table, so a caller that changes it changes which anchors
		// getConnectionAnchor reuses.
		return anchors;
	}

	/**
	 * Returns the anchor for a terminal, creating it on first use.
	 * 
	 * @param terminal the terminal string, or <code>null</code> for the
	 *            default anchor
	 * @return the anchor
	 */
	public ConnectionAnchor getConnectionAnchor(String terminal) {
		// null and the empty string share one key, so there is a single default anchor.
		String key = terminal == null ? DEFAULT_TERMINAL : terminal;
		ConnectionAnchor anchor = (ConnectionAnchor) anchors.get(key);
		if (anchor == null) {
			// Anchors are cached by their exact text, so "(0.5,0.5)" and "(0.50,0.5)" get separate
			// anchors. A terminal that doesn't parse gets a default-style anchor stored under its
			// own text.
			anchor = createConnectionAnchor(parseTerminal(key));
			anchors.put(key, anchor);
		}
		return anchor;
	}

	/**
	 * Returns the terminal under which an anchor of this figure is known.
	 * 
	 * @param anchor an anchor
	 * @return its terminal, or the empty string if it is not one of this
	 *         figure's anchors
	 */
	public String getConnectionAnchorTerminal(ConnectionAnchor anchor) {
		for (Iterator i = anchors.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			// Anchors are compared by identity. If one anchor sits under several keys, the
			// Hashtable's unspecified order decides which key is returned.
			if (entry.getValue() == anchor)
				return (String) entry.getKey();
		}
		return DEFAULT_TERMINAL;
	}

	/**
	 * Returns the anchor for a connection starting at an absolute point.
	 * 
	 * @param p the point, or <code>null</code> for the default anchor
	 * @return the anchor
	 */
	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		// Sources and targets build terminals the same way, so one point maps to one shared anchor
		// for both.
		return getConnectionAnchor(createTerminal(p));
	}

	/**
	 * Returns the anchor for a connection ending at an absolute point.
	 * 
	 * @param p the point, or <code>null</code> for the default anchor
	 * @return the anchor
	 */
	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		return getConnectionAnchor(createTerminal(p));
	}

	/**
	 * Creates an anchor. The default anchor points at the centre of the
	 * handle bounds; subclasses return anchors that follow their outline.
	 * 
	 * @param p the relative position of the anchor as fractions of the
	 *            bounds, or <code>null</code> for the default anchor
	 * @return a new anchor
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		return new ChopboxAnchor(this) {

			// The box is the handle bounds, so a subclass that overrides getHandleBounds also
			// moves where the default anchor chops.
			protected Rectangle getBox() {
				return getHandleBounds();
			}
		};
	}

	/**
	 * Builds the terminal for an absolute point: the point's position as
	 * fractions of the handle bounds.
	 * 
	 * @param p an absolute point, or <code>null</code>
	 * @return the terminal
	 */
	protected String createTerminal(Point p) {
		if (p == null)
			return DEFAULT_TERMINAL;
		Rectangle box = getHandleBounds().getCopy();
		// p is absolute, so the box is translated to absolute before dividing.
		translateToAbsolute(box);
		// An empty box would divide by zero and give Infinity or NaN in the terminal.
		if (box.width <= 0 || box.height <= 0)
			return DEFAULT_TERMINAL;
		// Example: with a box at (100,50) of size 200x100 and p at (150,100), x is 0.25 and y is
		// 0.5, giving "(0.25,0.5)". Points outside the box give values outside 0 to 1.
		double x = (double) (p.x - box.x) / box.width;
		double y = (double) (p.y - box.y) / box.height;
		// Double.toString and Double.parseDouble round-trip exactly, so parseTerminal gets back
		// the same fractions.
		return "(" + x + "," + y + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Parses a terminal back into its relative position.
	 * 
	 * @param terminal a terminal string
	 * @return the relative position, or <code>null</code> for the default
	 *         terminal or one that doesn't parse
	 */
	protected static PrecisionPoint parseTerminal(String terminal) {
		if (terminal == null || !terminal.startsWith("(") //$NON-NLS-1$
			|| !terminal.endsWith(")")) //$NON-NLS-1$
			return null;
		// A double's string form never holds a comma, so the first comma always separates x from
		// y.
		int comma = terminal.indexOf(',');
		if (comma < 0)
			return null;
		try {
			double x = Double.parseDouble(terminal.substring(1, comma));
			double y = Double.parseDouble(terminal.substring(comma + 1,
				terminal.length() - 1));
			return new PrecisionPoint(x, y);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Has the node drawn as an icon (its stereotype's image) rather than as
	 * its own shape; subclasses then leave out their shape decorations.
	 * 
	 * @param usingIconShape <code>true</code> for the icon
	 */
	public void setUsingIconShape(boolean usingIconShape) {
		this.usingIconShape = usingIconShape;
		// Only a repaint is triggered; no layout is redone.
		repaint();
	}

	/**
	 * @return whether the node is drawn as an icon
	 */
	public boolean isUsingIconShape() {
		return usingIconShape;
	}
}
