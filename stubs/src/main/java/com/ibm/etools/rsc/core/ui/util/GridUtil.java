/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.util;

import org.eclipse.swt.layout.GridData;

/**
 * Grid layout data that fill their cell.
 */
public final class GridUtil {

	private GridUtil() {
	}

	public static GridData createFill() {
		return new GridData(GridData.FILL_BOTH);
	}

	public static GridData createHorizontalFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}

	public static GridData createVerticalFill() {
		return new GridData(GridData.FILL_VERTICAL);
	}
}
