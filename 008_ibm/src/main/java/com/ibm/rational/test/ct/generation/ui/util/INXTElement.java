/*
 * Common view of an entry shown in a viewer: image, label and description.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import org.eclipse.swt.graphics.Image;

public interface INXTElement {
	public Image getImage();

	public String getLabel();

	public String getDescription();
}
