/*
 * Builds a composite icon by drawing the base image at the origin, then pinning each non-null
 * overlay to its corner. The composite takes the base image's size, captured in the constructor.
 * Corner overlays are placed by subtracting their own width or height from that size.
 */
package com.ibm.xtools.reqpro.ui.internal.decorators;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Draws a base image with up to four overlay images, one in each corner.
 */
// does not implement equals() and hashcode()
public class DecoratorImageDescriptor
		extends CompositeImageDescriptor
{
	public static final int TOP_LEFT = 0;
	public static final int TOP_RIGHT = 1;
	public static final int BOTTOM_LEFT = 2;
	public static final int BOTTOM_RIGHT = 3;
	private Point size;
	private Image baseImage;
	/**
	 * Indexed by the four corner constants, so the array needs at least four entries; null entries
	 * are skipped.
	 */
	private ImageDescriptor[] overlays;

	/**
	 * Constructor for DecoratorImageDescriptor.
	 */
	public DecoratorImageDescriptor(Image baseImage, ImageDescriptor[] overlays)
	{
		ImageData imageData = baseImage.getImageData();
		size = new Point(imageData.width, imageData.height);
		this.baseImage = baseImage;
		this.overlays = overlays;
	}

	/**
	 * Method drawCompositeImage.
	 * 
	 * @param width
	 * @param height
	 */
	protected void drawCompositeImage(int width, int height)
	{
		drawImage(baseImage.getImageData(), 0, 0);
		drawOverlays();
	}

	/**
	 * Method getSize.
	 * 
	 * @return Point
	 */
	protected Point getSize()
	{
		return size;
	}

	/**
	 * Draws in the order top-left, top-right, bottom-left, bottom-right, so a later overlay paints
	 * over an earlier one where they overlap.
	 */
	private void drawOverlays()
	{
		if (overlays[TOP_LEFT] != null)
		{
			drawTopLeft();
		}
		if (overlays[TOP_RIGHT] != null)
		{
			drawTopRight();
		}
		if (overlays[BOTTOM_LEFT] != null)
		{
			drawBottomLeft();
		}
		if (overlays[BOTTOM_RIGHT] != null)
		{
			drawBottomRight();
		}
	}

	private void drawTopLeft()
	{
		drawImage(overlays[TOP_LEFT].getImageData(), 0, 0);
	}

	private void drawTopRight()
	{
		ImageData overlayData = overlays[TOP_RIGHT].getImageData();
		drawImage(overlayData, size.x - overlayData.width, 0);
	}

	private void drawBottomLeft()
	{
		ImageData overlayData = overlays[BOTTOM_LEFT].getImageData();
		drawImage(overlayData, 0, size.y - overlayData.height);
	}

	private void drawBottomRight()
	{
		ImageData overlayData = overlays[BOTTOM_RIGHT].getImageData();
		// On a 16x16 base, an overlay 8 wide and 7 high lands at (8, 9), so its lower right corner
		// sits flush with the base's.
		drawImage(overlayData, size.x - overlayData.width, size.y
				- overlayData.height);
	}
}
