package com.ibm.xtools.gef.internal.figure.surface.mapmode;

import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.swt.widgets.Display;

/**
 * Converts between the logical units in which diagrams are stored (HiMetric:
 * one hundredth of a millimetre, 2540 to the inch) and device pixels.
 * <p>
 * The device resolution is that of the current display; without a display
 * (headless layout) a resolution of 96 dots per inch is assumed.
 */
public class MapMode {

	/** HiMetric units in one inch. */
	public static final int HIMETRIC_PER_INCH = 2540;

	/** Resolution used when no display is available. */
	public static final int DEFAULT_DPI = 96;

	/** The cached device resolution; 0 until first asked. */
	private static int dpi = 0;

	/**
	 * Not instantiated: all members are static.
	 */
	private MapMode() {
		// static only
	}

	/**
	 * Returns the device resolution in dots per inch.
	 * 
	 * @return the horizontal resolution of the current display, or
	 *         {@link #DEFAULT_DPI} when there is none
	 */
	public static int getDPI() {
		// 0 means not yet known, so setDPI(0) makes the next call read the display again.
		if (dpi == 0) {
			int value = DEFAULT_DPI;
			// Display.getCurrent is null off the UI thread too, so a first call from another
			// thread caches 96.
			Display display = Display.getCurrent();
			if (display != null) {
				value = display.getDPI().x;
			}
			// A non-positive resolution from the display falls back to 96, so the conversions
			// never divide by zero.
			dpi = value > 0 ? value : DEFAULT_DPI;
		}
		return dpi;
	}

	/**
	 * Sets the device resolution (e.g. for a printer).
	 * 
	 * @param newDpi the resolution in dots per inch, or 0 to use the display's
	 */
	public static void setDPI(int newDpi) {
		dpi = newDpi;
	}

	/**
	 * Converts a device (pixel) value to logical (HiMetric) units.
	 * 
	 * @param deviceUnit the pixel value
	 * @return the logical value, rounded to the nearest unit
	 */
	public static int DPtoLP(int deviceUnit) {
		// E.g. 96 pixels at 96 dpi give 96 * 2540 / 96 = 2540 logical units, one inch.
		return round((double) deviceUnit * HIMETRIC_PER_INCH / getDPI());
	}

	/**
	 * Converts a logical (HiMetric) value to device (pixel) units.
	 * 
	 * @param logicalUnit the logical value
	 * @return the pixel value, rounded to the nearest pixel
	 */
	public static int LPtoDP(int logicalUnit) {
		return round((double) logicalUnit * getDPI() / HIMETRIC_PER_INCH);
	}

	/**
	 * Scales a point, dimension, rectangle or point list from device to
	 * logical units, in place.
	 * 
	 * @param t the geometry to convert
	 */
	public static void translateToLP(Translatable t) {
		t.performScale((double) HIMETRIC_PER_INCH / getDPI());
	}

	/**
	 * Scales a point, dimension, rectangle or point list from logical to
	 * device units, in place.
	 * 
	 * @param t the geometry to convert
	 */
	public static void translateToDP(Translatable t) {
		t.performScale((double) getDPI() / HIMETRIC_PER_INCH);
	}

	/**
	 * Rounds half away from zero, so that negative and positive values
	 * convert symmetrically.
	 */
	private static int round(double value) {
		// E.g. -2.5 becomes -3 and 2.5 becomes 3, where a plain cast would truncate both toward
		// zero.
		return (int) (value < 0 ? value - 0.5 : value + 0.5);
	}
}
