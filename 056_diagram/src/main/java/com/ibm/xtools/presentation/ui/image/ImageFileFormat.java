package com.ibm.xtools.presentation.ui.image;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.SWT;

/**
 * The image file formats a diagram can be saved as, each with its SWT
 * image type.
 */
public final class ImageFileFormat {

	/** JPEG. */
	public static final ImageFileFormat JPEG = new ImageFileFormat("JPEG", //$NON-NLS-1$
		"jpg", SWT.IMAGE_JPEG); //$NON-NLS-1$

	/** GIF. */
	public static final ImageFileFormat GIF = new ImageFileFormat("GIF", //$NON-NLS-1$
		"gif", SWT.IMAGE_GIF); //$NON-NLS-1$

	/** PNG. */
	public static final ImageFileFormat PNG = new ImageFileFormat("PNG", //$NON-NLS-1$
		"png", SWT.IMAGE_PNG); //$NON-NLS-1$

	/** BMP. */
	public static final ImageFileFormat BMP = new ImageFileFormat("BMP", //$NON-NLS-1$
		"bmp", SWT.IMAGE_BMP); //$NON-NLS-1$

	/** All formats. */
	public static final List VALUES = Collections.unmodifiableList(Arrays
		.asList(new ImageFileFormat[] {JPEG, GIF, PNG, BMP}));

	/** The name. */
	private final String name;

	/** The file extension. */
	private final String extension;

	/** The SWT image type. */
	private final int swtType;

	/**
	 * Private, so only the four constants exist and formats can be compared with ==.
	 */
	private ImageFileFormat(String name, String extension, int swtType) {
		this.name = name;
		this.extension = extension;
		this.swtType = swtType;
	}

	/**
	 * @return the format's name (e.g. "JPEG")
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the file extension, without the dot
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * @return the SWT image type ({@link SWT#IMAGE_JPEG}, ...)
	 */
	public int getSWTType() {
		return swtType;
	}

	/**
	 * @return the format used when none is asked for: JPEG
	 */
	public static ImageFileFormat getDefaultImageFormat() {
		return JPEG;
	}

	/**
	 * Finds a format by name or file extension, ignoring case.
	 * 
	 * @param s the name or extension
	 * @return the format, or the default one if none matches
	 */
	public static ImageFileFormat resolveImageFormat(String s) {
		// Null, blank and unknown input all fall back to JPEG; this method never returns null.
		if (s != null) {
			for (int i = 0; i < VALUES.size(); i++) {
				ImageFileFormat f = (ImageFileFormat) VALUES.get(i);
				// Surrounding spaces are ignored and formats are tried in VALUES order, name
				// before extension: "jpg" and " Jpeg " both give JPEG, "png" gives PNG.
				if (f.name.equalsIgnoreCase(s.trim())
					|| f.extension.equalsIgnoreCase(s.trim()))
					return f;
			}
		}
		return getDefaultImageFormat();
	}

	public String toString() {
		return name;
	}
}
