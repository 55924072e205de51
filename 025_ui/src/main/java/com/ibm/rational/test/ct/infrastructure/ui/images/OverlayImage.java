/*
 * Composes two ImageData layers: the background is drawn at the origin, then an optional
 * foreground is aligned to the bottom-left corner. The size always comes from the background.
 */
package com.ibm.rational.test.ct.infrastructure.ui.images;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An image with an image on top of it.
 */
public class OverlayImage extends CompositeImage {
    private ImageData backgroundImage;
    private ImageData foregroundImage;

    public OverlayImage(ImageData background) {
	super();
	backgroundImage = background;
    }

    public void setForegroundImage(ImageData foreground) {
	foregroundImage = foreground;
	getImageData();
    }

    public void drawCompositeImage(int width, int height) {
	if (backgroundImage != null) {
	    drawImage(backgroundImage, 0, 0);
	}
	if (foregroundImage != null) {
	    // Bottom alignment: with height 16 and a foreground 8 high, the foreground is drawn at y
	    // 8.
	    drawImage(foregroundImage, 0, height - foregroundImage.height);
	}
    }

    protected Point getSize() {
	return (new Point(backgroundImage.width, backgroundImage.height));
    }
}
