package com.ibm.xtools.comparemerge.ui.internal.utils;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An image with an overlay (accepted, rejected ...) drawn over its bottom
 * right corner.
 */
public class OverlayImageDescriptor
	extends CompositeImageDescriptor {

	private final ImageData base;

	private final ImageData overlay;

	/**
	 * @param base the image
	 * @param overlay the overlay
	 */
	public OverlayImageDescriptor(Image base, ImageDescriptor overlay) {
		// base must not be null. Only the image data is kept.
		this.base = base.getImageData();
		this.overlay = overlay.getImageData();
	}

	/**
	 * @see CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		drawImage(base, 0, 0);
		// With no overlay data, only the base is drawn.
		if (overlay != null) {
			// The overlay's bottom right meets the base's: a 16x16 base with a 7x8 overlay draws
			// it at (9,8).
			drawImage(overlay, width - overlay.width, height - overlay.height);
		}
	}

	/**
	 * @see CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		return new Point(base.width, base.height);
	}
}
