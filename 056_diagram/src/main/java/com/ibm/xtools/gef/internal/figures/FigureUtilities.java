package com.ibm.xtools.gef.internal.figures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

import com.ibm.xtools.gef.internal.figure.geometry.LineSeg;

/**
 * Geometry, colour and font helpers for diagram figures.
 */
public class FigureUtilities {

	/**
	 * Not instantiated.
	 */
	private FigureUtilities() {
		// static only
	}

	/**
	 * Measures a text.
	 * 
	 * @param s the text
	 * @param f the font
	 * @return its extent
	 */
	public static Dimension getTextExtents(String s, Font f) {
		return org.eclipse.draw2d.FigureUtilities.getTextExtents(s, f);
	}

	/**
	 * Measures a text's width.
	 * 
	 * @param s the text
	 * @param f the font
	 * @return its width
	 */
	public static int getTextWidth(String s, Font f) {
		return org.eclipse.draw2d.FigureUtilities.getTextWidth(s, f);
	}

	/**
	 * Packs a colour into the integer form stored in the notation model:
	 * red in the low byte, then green, then blue.
	 * 
	 * @param rgb the colour
	 * @return the packed colour
	 */
	public static Integer RGBToInteger(RGB rgb) {
		// Example: RGB(1, 2, 3) packs to 1 | 2<<8 | 3<<16 = 197121.
		return new Integer(rgb.red | (rgb.green << 8) | (rgb.blue << 16));
	}

	/**
	 * Unpacks a colour stored by {@link #RGBToInteger(RGB)}.
	 * 
	 * @param color the packed colour
	 * @return the colour
	 */
	public static RGB integerToRGB(Integer color) {
		int c = color.intValue();
		// Each byte is masked back out, so for components from 0 to 255 this gives back what
		// RGBToInteger packed.
		return new RGB(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
	}

	/**
	 * Returns the colour half way between two colours. The caller disposes
	 * of it.
	 * 
	 * @param c1 a colour
	 * @param c2 another colour
	 * @return the new colour
	 */
	public static Color mixColors(Color c1, Color c2) {
		// The device is c1's unless that is null. Integer division truncates, so mixing 255 and 0
		// gives 127.
		return new Color(c1.getDevice() != null ? c1.getDevice() : c2
			.getDevice(), (c1.getRed() + c2.getRed()) / 2,
			(c1.getGreen() + c2.getGreen()) / 2,
			(c1.getBlue() + c2.getBlue()) / 2);
	}

	/**
	 * Returns the figure's font scaled by the zoom of the viewer it is
	 * shown in (the figure's font is in logical units), for a cell editor
	 * laid over it. The caller disposes of it.
	 * 
	 * @param figure the figure
	 * @return the scaled font
	 */
	public static Font getScaledFont(IFigure figure) {
		Font font = figure.getFont();
		// Display.getCurrent() is null off the UI thread, and then no font is found and null is
		// returned.
		if (font == null)
			font = Display.getCurrent() == null ? null : Display.getCurrent()
				.getSystemFont();
		if (font == null)
			return null;
		// Translating a height of 1000 gives the zoom to three decimal places. For example, 1000
		// becomes 1500 at 150%, so the zoom is 1.5.
		Dimension d = new Dimension(0, 1000);
		figure.translateToAbsolute(d);
		double zoom = d.height / 1000.0;
		FontData[] data = font.getFontData();
		// Heights are rounded and kept at least 1, so a 9 point font at zoom 0.05 becomes 1, never
		// 0.
		for (int i = 0; i < data.length; i++)
			data[i].setHeight((int) Math.max(1, Math.round(data[i]
				.getHeight()
				* zoom)));
		return new Font(font.getDevice(), data);
	}

	/**
	 * Returns the closed outline of a rectangle: its four corners and the
	 * first corner again.
	 * 
	 * @param r the rectangle
	 * @return the outline
	 */
	public static PointList createPointsFromRect(Rectangle r) {
		// The first corner is added again so the list closes when drawn as a polyline.
		PointList points = new PointList(5);
		points.addPoint(r.getTopLeft());
		points.addPoint(r.getTopRight());
		points.addPoint(r.getBottomRight());
		points.addPoint(r.getBottomLeft());
		points.addPoint(r.getTopLeft());
		return points;
	}

	/**
	 * Returns the segments of a polyline.
	 * 
	 * @param points the polyline
	 * @return a list of {@link LineSeg}, one per pair of consecutive points
	 */
	public static List getLineSegments(PointList points) {
		List segments = new ArrayList();
		// A list of fewer than two points gives no segments.
		for (int i = 0; i < points.size() - 1; i++)
			segments.add(new LineSeg(points.getPoint(i), points
				.getPoint(i + 1)));
		return segments;
	}

	/**
	 * Returns the segment nearest a point.
	 * 
	 * @param segments a list of {@link LineSeg}
	 * @param x x of the point
	 * @param y y of the point
	 * @return the nearest segment, or <code>null</code> if there are none
	 */
	public static LineSeg getNearestSegment(List segments, int x, int y) {
		LineSeg nearest = null;
		double best = Double.MAX_VALUE;
		for (Iterator i = segments.iterator(); i.hasNext();) {
			LineSeg seg = (LineSeg) i.next();
			double d = seg.distanceToPoint(x, y);
			// A strict comparison keeps the first of several equally near segments.
			if (d < best) {
				best = d;
				nearest = seg;
			}
		}
		return nearest;
	}

	/**
	 * Returns the one-based index of the polyline's segment nearest a point.
	 * 
	 * @param points the polyline
	 * @param p the point
	 * @return the index (1 for the first segment), or 0 if there is no
	 *         segment
	 */
	public static int findNearestLineSegIndexOfPoint(PointList points, Point p) {
		List segments = getLineSegments(points);
		LineSeg nearest = getNearestSegment(segments, p.x, p.y);
		// Adding 1 makes the index one-based and leaves 0 to mean no segment.
		return nearest == null ? 0 : segments.indexOf(nearest) + 1;
	}

	/**
	 * Finds where two polylines cross.
	 * 
	 * @param line1 a polyline
	 * @param line2 another polyline
	 * @param intersections receives each crossing point once
	 * @param duplicates receives crossing points found a second time
	 */
	public static void findIntersections(PointList line1, PointList line2,
			PointList intersections, PointList duplicates) {
		List segs1 = getLineSegments(line1);
		List segs2 = getLineSegments(line2);
		for (Iterator i = segs1.iterator(); i.hasNext();) {
			LineSeg s1 = (LineSeg) i.next();
			for (Iterator j = segs2.iterator(); j.hasNext();) {
				LineSeg s2 = (LineSeg) j.next();
				Point p = s1.intersectLines(s2);
				// Only points that both segments contain, within a tolerance of 1, count as
				// crossings.
				if (p == null || !s1.containsPoint(p, 1)
					|| !s2.containsPoint(p, 1))
					continue;
				// A point already recorded, such as one met by two adjacent segments at their
				// shared vertex, goes to duplicates. The lookup is a linear scan.
				if (contains(intersections, p))
					duplicates.addPoint(p);
				else
					intersections.addPoint(p);
			}
		}
	}

	/**
	 * Tells whether a point list holds a point.
	 */
	private static boolean contains(PointList points, Point p) {
		for (int i = 0; i < points.size(); i++)
			if (points.getPoint(i).equals(p))
				return true;
		return false;
	}
}
