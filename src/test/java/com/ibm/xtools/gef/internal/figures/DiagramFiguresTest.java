/*
 * Tests the diagram figure classes by building draw2d figures in memory, setting their bounds, and
 * reading back the computed bounds, anchor points and conversions. MapMode keeps its DPI as static
 * state that the conversion test sets and then resets. The last test needs a Display and its event
 * loop, because the SWT image is disposed through queued work after garbage collection.
 */
package com.ibm.xtools.gef.internal.figures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.ibm.xtools.gef.internal.figure.geometry.LineSeg;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.render.factory.RenderedImageFactory;

/**
 * The map mode's conversions and the diagram figures' layout and anchors,
 * laid out headless through draw2d.
 */
public class DiagramFiguresTest {

	/** A figure with a fixed preferred and minimum size. */
	private static IFigure box(int w, int h, int minH) {
		// Only the minimum height is set, since these boxes are laid out vertically and the width
		// has no minimum.
		Figure f = new Figure();
		f.setPreferredSize(new Dimension(w, h));
		f.setMinimumSize(new Dimension(0, minH));
		return f;
	}

	@Test
	public void mapModeConvertsHiMetricAtTheDisplayResolution() {
		// At 96 DPI one inch is 96 pixels and 2540 HiMetric units of 0.01 mm, so -10 pixels gives
		// -264.58, rounded to -265, and 10 pixels round-trips through 265 back to 10.
		MapMode.setDPI(96);
		try {
			assertEquals(2540, MapMode.DPtoLP(96));
			assertEquals(96, MapMode.LPtoDP(2540));
			assertEquals(-265, MapMode.DPtoLP(-10));
			assertEquals(10, MapMode.LPtoDP(MapMode.DPtoLP(10)));
			Rectangle r = new Rectangle(96, 48, 192, 96);
			MapMode.translateToLP(r);
			assertEquals(new Rectangle(2540, 1270, 5080, 2540), r);
			MapMode.translateToDP(r);
			assertEquals(new Rectangle(96, 48, 192, 96), r);
		} finally {
			// setDPI is static, so it is reset in finally even when an assertion fails.
			MapMode.setDPI(0);
		}
	}

	@Test
	public void constrainedLayoutSharesSpareRoomAndShrinksWhenShort() {
		Figure parent = new Figure();
		parent.setLayoutManager(new ConstrainedToolbarLayout());
		IFigure a = box(50, 20, 10);
		IFigure b = box(30, 40, 10);
		parent.add(a);
		parent.add(b);

		// The preferred heights total 20 + 40 = 60 in 100, leaving 40 spare, so each child gets 20
		// more: a becomes 40 and b becomes 60, and both stretch to the full width of 100.
		parent.setBounds(new Rectangle(0, 0, 100, 100));
		parent.validate();
		// 40 spare units are shared equally; the minor axis is stretched
		assertEquals(new Rectangle(0, 0, 100, 40), a.getBounds());
		assertEquals(new Rectangle(0, 40, 100, 60), b.getBounds());

		// Now 60 is preferred in 40, which is 20 short; the room above the minimum is 10 for a and
		// 30 for b, so a gives up 5 and b 15, leaving heights 15 and 25.
		parent.setBounds(new Rectangle(0, 0, 100, 40));
		// Invalidating the whole tree makes the next validate lay out again at the new size.
		parent.invalidateTree();
		parent.validate();
		// 20 short: each gives up in proportion to its room above the minimum
		assertEquals(15, a.getBounds().height);
		assertEquals(25, b.getBounds().height);
		assertEquals(15, b.getBounds().y);
	}

	@Test
	public void unstretchedLayoutKeepsPreferredSizes() {
		Figure parent = new Figure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		// With both stretches off, a keeps its preferred 50 x 20 at the origin, leaving the rest
		// of the 100 x 100 parent empty.
		layout.setStretchMajorAxis(false);
		layout.setStretchMinorAxis(false);
		parent.setLayoutManager(layout);
		IFigure a = box(50, 20, 10);
		parent.add(a);
		parent.setBounds(new Rectangle(0, 0, 100, 100));
		parent.validate();
		assertEquals(new Rectangle(0, 0, 50, 20), a.getBounds());
	}

	@Test
	public void nodeFigureKeepsOneAnchorPerTerminal() {
		NodeFigure node = new NodeFigure();
		node.setBounds(new Rectangle(0, 0, 100, 50));
		// An empty terminal and a null terminal both give the same default anchor.
		assertTrue(node.getConnectionAnchor("") == node.getConnectionAnchor(null)); //$NON-NLS-1$
		String terminal = node.createTerminal(new Point(25, 50));
		// The terminal stores the point relative to the 100 x 50 bounds: 25 / 100 = 0.25 across
		// and 50 / 50 = 1.0 down.
		assertEquals("(0.25,1.0)", terminal); //$NON-NLS-1$
		assertEquals(terminal, node.getConnectionAnchorTerminal(node
			.getSourceConnectionAnchorAt(new Point(25, 50))));
		// the default anchor chops at the box towards the reference
		assertEquals(new Point(100, 25), node.getConnectionAnchor("") //$NON-NLS-1$
			.getLocation(new Point(200, 25)));
	}

	@Test
	public void ovalAndPolygonAnchorsEndOnTheOutline() {
		// A 102-wide box around the center (51, 51) has its rightmost pixel at x = 101, so a
		// reference due right ends there on the outline.
		CircleNodeFigure circle = new CircleNodeFigure();
		circle.setBounds(new Rectangle(0, 0, 102, 102));
		Point p = new OvalAnchor(circle).getLocation(new Point(200, 51));
		assertEquals(new Point(101, 51), p);

		class Diamond extends NodeFigure implements IPolygonAnchorableFigure {

			/**
			 * The four vertices are the midpoints of the 100 x 100 bounds' sides.
			 */
			public PointList getPolygonPoints() {
				PointList pl = new PointList();
				pl.addPoint(50, 0);
				pl.addPoint(100, 50);
				pl.addPoint(50, 100);
				pl.addPoint(0, 50);
				return pl;
			}
		}
		Diamond diamond = new Diamond();
		diamond.setBounds(new Rectangle(0, 0, 100, 100));
		// Due right of the center (50, 50), the outline is the right vertex.
		assertEquals(new Point(100, 50), new PolygonAnchor(diamond)
			.getLocation(new Point(300, 50)));
		// The line from the center toward (-100, -100) runs along the diagonal and meets the edge
		// from (0, 50) to (50, 0) at (25, 25).
		assertEquals(new Point(25, 25), new PolygonAnchor(diamond)
			.getLocation(new Point(-100, -100)));
	}

	@Test
	public void polylineSegmentsAndIntersections() {
		PointList line = new PointList();
		line.addPoint(0, 0);
		line.addPoint(100, 0);
		line.addPoint(100, 100);
		List segs = FigureUtilities.getLineSegments(line);
		assertEquals(2, segs.size());
		assertTrue(((LineSeg) segs.get(0)).isHorizontal());
		// (110, 60) is 10 from the vertical segment at x = 100 and 60 from the horizontal one, and
		// the expected index is 2.
		assertEquals(2, FigureUtilities.findNearestLineSegIndexOfPoint(line,
			new Point(110, 60)));

		PointList crossing = new PointList();
		crossing.addPoint(50, -10);
		crossing.addPoint(50, 10);
		PointList found = new PointList();
		// The short vertical at x = 50 crosses only the first segment, at (50, 0).
		FigureUtilities.findIntersections(line, crossing, found,
			new PointList());
		assertEquals(1, found.size());
		assertEquals(new Point(50, 0), found.getFirstPoint());
		// The packed integer puts red in the low byte, green next and blue above it.
		assertEquals(0x00FF8040, FigureUtilities.RGBToInteger(
			new org.eclipse.swt.graphics.RGB(0x40, 0x80, 0xFF)).intValue());
	}

	@Test
	public void aRenderedImageNoLongerUsedFreesItsSwtImage() {
		Display display = Display.getDefault();
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] {new ImageData(3, 5, 24, new PaletteData(0xff0000, 0xff00, 0xff))};
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		loader.save(png, SWT.IMAGE_PNG);
		// Only the SWT image is kept, and the object from getInstance is dropped at once, so it
		// can be collected.
		Image image = RenderedImageFactory.getInstance(png.toByteArray()).getSWTImage();
		// One System.gc call may not collect the object, so up to 50 rounds are tried, stopping
		// early once the image is disposed.
		for (int i = 0; i < 50 && !image.isDisposed(); i++) {
			System.gc();
			System.runFinalization();
			while (display.readAndDispatch()) {
				// run the disposal queued by the finalizer
			}
		}
		assertTrue(image.isDisposed());
	}
}
