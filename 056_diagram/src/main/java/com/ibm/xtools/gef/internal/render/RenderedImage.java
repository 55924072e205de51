package com.ibm.xtools.gef.internal.render;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

/**
 * An image kept as its source bytes and rendered to SWT on demand.
 */
public interface RenderedImage {

	/**
	 * @return the source bytes (PNG, GIF, JPEG, BMP or ICO)
	 */
	byte[] getBuffer();

	/**
	 * @return the decoded image data, or <code>null</code> if the bytes
	 *         don't decode
	 */
	ImageData getImageData();

	/**
	 * Returns the SWT image, created on first use on the current display.
	 * 
	 * @return the image, or <code>null</code> without a display or image
	 */
	Image getSWTImage();
}
