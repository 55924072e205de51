package com.ibm.rational.test.ct.infrastructure.ui.images;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Base class of all the image factory classes.  A subclass must do one of 
 * two things:
 * <ul>
 * <li>Override getImageData to return a non-null ImageData value.
 * <li>Override getImage.  In this case, the subclass may return null if
 *     the image object cannot be generated at the moment.
 * </ul>
 * <p>
 * In either case, a subclass may decide to return the default image in the 
 * case of a failure.</p>
 */
public abstract class BasicImage {
    protected static final ImageData DEFAULT_IMAGE_DATA; // default image data
    static {
	RGB[] rgbs = { new RGB(0x00, 0x00, 0xFF) };
	// A new 1-bit ImageData has every pixel at index 0, so the 16x16 default is filled with the
	// single blue palette entry.
	DEFAULT_IMAGE_DATA = new ImageData(16, 16, 1, new PaletteData(rgbs));
    }

    protected BasicImage() {
	super();
    }

    /**
     * Returns the default image.
     */
    public Image getDefaultImage() {
	// Each call makes a new Image that the caller must dispose.
	return (new Image(Display.getCurrent(), DEFAULT_IMAGE_DATA));
    }
    
    /**
     * Returns the image data from which an image is to be generated.
     * <p>
     * If a subclass overrides {@code getImage} instead of this method, 
     * then this method should return {@code null}.</p>
     */
    public abstract ImageData getImageData();

    /**
     * Returns the image for the current display.
     */
    public Image getImage() {
	ImageData data = getImageData();
	if (data == null) return null;
	try {
	    // A transparentPixel of -1 means none; otherwise a mask is built so that pixel value draws
	    // clear.
	    if (data.transparentPixel >= 0) {
		ImageData mask = data.getTransparencyMask();
		return (new Image(Display.getCurrent(), data, mask));
	    }
	    return (new Image(Display.getCurrent(), data));
	} catch (SWTException e) {
	    return (null);
	}
    }
}
