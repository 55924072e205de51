/*
 * Stand-in for the Hyades/TPTP test UI image registry (org.eclipse.hyades.test.ui.TestUIImages). The
 * Hyades icons are not installed, so no image is found and the viewers show none.
 */
package org.eclipse.hyades.test.ui;

import org.eclipse.swt.graphics.Image;

/**
 * The images of the test UI, by file name.
 */
public class TestUIImages {

	public static final TestUIImages INSTANCE = new TestUIImages();

	/**
	 * Returns the image of that file name, or null when it is not installed.
	 */
	public Image getImage(String name) {
		return null;
	}
}
