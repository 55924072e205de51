package com.ibm.xtools.presentation.geoshapes.internal.providers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The geometric shapes that diagrams can hold (drawn shapes with no semantic
 * element): their view types and their display names.
 */
public final class GeoshapeConstants {

	/** An oval. */
	public static final String TOOL_OVAL = "oval"; //$NON-NLS-1$

	/** A triangle. */
	public static final String TOOL_TRIANGLE = "triangle"; //$NON-NLS-1$

	/** A rectangle. */
	public static final String TOOL_RECTANGLE = "rectangle"; //$NON-NLS-1$

	/** A rectangle with shadow. */
	public static final String TOOL_SHADOWRECTANGLE = "shadowRectangle"; //$NON-NLS-1$

	/** A 3D rectangle. */
	public static final String TOOL_3DRECTANGLE = "rectangle3D"; //$NON-NLS-1$

	/** A rectangle with rounded corners. */
	public static final String TOOL_ROUNDRECTANGLE = "roundRectangle"; //$NON-NLS-1$

	/** A hexagon. */
	public static final String TOOL_HEXAGON = "hexagon"; //$NON-NLS-1$

	/** An octagon. */
	public static final String TOOL_OCTAGON = "octagon"; //$NON-NLS-1$

	/** A pentagon. */
	public static final String TOOL_PENTAGON = "pentagon"; //$NON-NLS-1$

	/** A diamond. */
	public static final String TOOL_DIAMOND = "diamond"; //$NON-NLS-1$

	/** A cylinder. */
	public static final String TOOL_CYLINDER = "cylinder"; //$NON-NLS-1$

	/** A line. */
	public static final String TOOL_LINE = "line"; //$NON-NLS-1$

	/**
	 * This is the one list getSupportedShapes hands out. It cannot be changed, and the icon
	 * provider checks types against it.
	 */
	private static final List SUPPORTED_SHAPES = Collections
		.unmodifiableList(Arrays.asList(new String[] {TOOL_OVAL,
			TOOL_TRIANGLE, TOOL_RECTANGLE, TOOL_SHADOWRECTANGLE,
			TOOL_3DRECTANGLE, TOOL_ROUNDRECTANGLE, TOOL_HEXAGON,
			TOOL_OCTAGON, TOOL_PENTAGON, TOOL_DIAMOND, TOOL_CYLINDER,
			TOOL_LINE}));

	/**
	 * This resolves to com.ibm.xtools.presentation.geoshapes.internal.providers.messages, the
	 * properties beside this class.
	 */
	private static final String BUNDLE = GeoshapeConstants.class.getPackage()
		.getName()
		+ ".messages"; //$NON-NLS-1$

	private GeoshapeConstants() {
		// constants only
	}

	/**
	 * @return the view types of the geometric shapes
	 */
	public static List getSupportedShapes() {
		return SUPPORTED_SHAPES;
	}

	/**
	 * @param type the view type of a geometric shape
	 * @return its display name, or the type if it has none
	 */
	public static String getShapeLocalizedType(String type) {
		try {
			// The default locale is read on each call, and the bundle is loaded with this class's
			// own loader. A missing bundle or key falls back to the type, but a null type is not
			// caught.
			return ResourceBundle.getBundle(BUNDLE,
				java.util.Locale.getDefault(),
				GeoshapeConstants.class.getClassLoader()).getString(type);
		} catch (MissingResourceException e) {
			return type;
		}
	}
}
