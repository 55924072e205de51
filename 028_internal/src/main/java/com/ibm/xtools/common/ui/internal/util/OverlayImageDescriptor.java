package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An image with another drawn over its bottom-left corner.
 */
public class OverlayImageDescriptor extends CompositeImageDescriptor {

	/** The base image. */
	private final Image base;

	/** The overlay. */
	private final ImageDescriptor overlay;

	/**
	 * Creates the descriptor.
	 *
	 * @param base the base image
	 * @param overlay the image drawn over it
	 */
	public OverlayImageDescriptor(Image base, ImageDescriptor overlay) {
		this.base = base;
		this.overlay = overlay;
	}

	/**
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		drawImage(base.getImageData(), 0, 0);
		ImageData overlayData = overlay.getImageData();
		// An overlay whose data cannot be loaded is skipped, and the base is drawn alone.
		if (overlayData != null) {
			// For example, a 16-high base with a 7-high overlay puts it at y 9, the bottom-left
			// corner. A taller overlay gets a negative y.
			drawImage(overlayData, 0, height - overlayData.height);
		}
	}

	/**
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		// The size follows the base only, so any part of the overlay beyond it is cut off.
		return new Point(base.getBounds().width, base.getBounds().height);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Two descriptors of the same base and overlay are equal, so caches treat them as one
		// image.
		return obj instanceof OverlayImageDescriptor && base.equals(((OverlayImageDescriptor) obj).base)
			&& overlay.equals(((OverlayImageDescriptor) obj).overlay);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Combines the same two fields as equals, keeping the two consistent.
		return base.hashCode() * 31 + overlay.hashCode();
	}
}
