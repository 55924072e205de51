/*
 * Lays out draw2d figures without a display and checks the bounds they end up with. The cases are
 * a gate snapping onto an element's edge, a pane inset by a fixed distance, labels placed by key
 * point plus offset, a compartment toggling its scroll pane, and a canonical layout placing
 * children that have no position. Each test sets the outer figure's bounds, calls validate so the
 * layout runs, and then compares bounds.
 */
package com.ibm.xtools.presentation.internal.figures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

/**
 * Gates, labels, compartments and the canonical layout, laid out headless
 * through draw2d.
 */
public class PresentationFiguresTest {

	/** A figure with a fixed preferred size. */
	private static IFigure box(int w, int h) {
		Figure f = new Figure();
		f.setPreferredSize(new Dimension(w, h));
		return f;
	}

	@Test
	public void gateSnapsToTheNearestSideOfItsBoundary() {
		IFigure element = box(100, 100);
		GatedPaneFigure pane = new GatedPaneFigure(element);
		pane.setBounds(new Rectangle(0, 0, 100, 100));
		GateFigure gate = new GateFigure();
		gate.setPreferredSize(new Dimension(10, 10));
		gate.setGateOffset(new Dimension(5, 5));
		pane.getGatePane().addGate(gate,
			new GateFigure.GateLocator(gate, element));
		// put near the right side, a little inside
		gate.setBounds(new Rectangle(85, 40, 10, 10));
		pane.validate();
		// Invalidating the gate pane makes its next validate lay it out again, so the locator
		// repositions the gate from the bounds just set; draw2d's validate lays out only invalid
		// figures.
		pane.getGatePane().invalidate();
		pane.getGatePane().validate();
		assertSame(DrawConstant.EAST, gate.getCurrentSide());
		// The gate at x 85..95 is nearest the element's right edge at 100. With a gate offset 5
		// wide, it straddles that edge at x = 100 - 5 = 95, and y stays 40.
		assertEquals(new Rectangle(95, 40, 10, 10), gate.getBounds());
		assertSame(element, gate.getBoundaryFigure());
		// the gated pane answers points on its gates and element only
		assertTrue(pane.containsPoint(new Point(50, 50)));
	}

	@Test
	public void fixedDistancePaneInsetsTheElement() {
		IFigure element = box(100, 50);
		FixedDistanceGatedPaneFigure pane = new FixedDistanceGatedPaneFigure(
			element);
		// d is 8 device pixels in logical units, the inset kept on every side of the element.
		int d = MapMode.DPtoLP(8);
		assertEquals(new Dimension(100 + 2 * d, 50 + 2 * d), pane
			.getPreferredSize());
		pane.setBounds(new Rectangle(0, 0, 100 + 2 * d, 50 + 2 * d));
		pane.validate();
		assertEquals(new Rectangle(d, d, 100, 50), element.getBounds());
		assertEquals(element.getBounds(), pane.getHandleBounds());
	}

	@Test
	public void labelIsCentredOnTheKeyPointPlusOffset() {
		PolylineConnection connection = new PolylineConnection();
		PointList points = new PointList();
		points.addPoint(0, 0);
		points.addPoint(100, 0);
		connection.setPoints(points);
		IFigure label = box(20, 10);
		new LabelLocator(connection, new Point(0, -20),
			ConnectionLocator.TARGET).relocate(label);
		// The TARGET key point of (0,0)-(100,0) is (100,0). The offset moves it to (100,-20), and
		// centring the 20 by 10 label there gives (90,-25).
		assertEquals(new Rectangle(90, -25, 20, 10), label.getBounds());

		IFigure shape = box(0, 0);
		shape.setBounds(new Rectangle(0, 0, 60, 40));
		new LabelLocator(shape, new Rectangle(0, 5, 30, -1),
			PositionConstants.SOUTH).relocate(label);
		// The shape's SOUTH point (30,40) plus the offset (0,5) is (30,45). Width 30 comes from
		// the constraint, and height -1 falls back to the preferred 10, so centring gives (15,40).
		assertEquals(new Rectangle(15, 40, 30, 10), label.getBounds());
	}

	@Test
	public void compartmentCollapsesAndExpands() {
		ResizableCompartmentFigure compartment = new ResizableCompartmentFigure(
			"Attributes"); //$NON-NLS-1$
		assertTrue(compartment.isExpanded());
		compartment.collapse();
		assertFalse(compartment.isExpanded());
		assertFalse(compartment.getScrollPane().isVisible());
		compartment.expand();
		assertTrue(compartment.getScrollPane().isVisible());
		assertSame(compartment.getScrollPane().getContents(), compartment
			.getContentPane());
	}

	@Test
	public void canonicalLayoutPlacesChildrenWithoutPosition() {
		Figure parent = new Figure();
		CanonicalShapeCompartmentLayout layout = new CanonicalShapeCompartmentLayout(
			new HashMap());
		parent.setLayoutManager(layout);
		IFigure placed = box(50, 30);
		IFigure loose = box(40, 20);
		parent.add(placed, new Rectangle(10, 10, -1, -1));
		parent.add(loose, ICanonicalShapeCompartmentLayout.UNDEFINED.getCopy());
		parent.setBounds(new Rectangle(0, 0, 500, 500));
		parent.validate();
		assertEquals(new Rectangle(10, 10, 50, 30), placed.getBounds());
		int gap = MapMode.DPtoLP(20);
		// loose is expected below placed's bottom edge at 40 (10 + 30), at x = gap and y = 40 +
		// gap, where gap is 20 device pixels in logical units.
		assertEquals(new Rectangle(gap, 40 + gap, 40, 20), loose.getBounds());
	}
}
