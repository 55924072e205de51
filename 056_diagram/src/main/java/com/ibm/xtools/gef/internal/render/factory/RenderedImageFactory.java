package com.ibm.xtools.gef.internal.render.factory;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

import com.ibm.xtools.gef.internal.render.RenderedImage;

/**
 * Creates {@link RenderedImage}s from image bytes, sharing one instance
 * among equal byte arrays so that the SWT image is created once.
 */
public class RenderedImageFactory {

	/** The instances made so far (weakly held). */
	private static final WeakHashMap instances = new WeakHashMap();

	/**
	 * Not instantiated.
	 */
	private RenderedImageFactory() {
		// static only
	}

	/**
	 * Returns the rendered image for a buffer of image bytes.
	 * 
	 * @param buffer the bytes
	 * @return the image, or <code>null</code> if the buffer is
	 *         <code>null</code>
	 */
	public static RenderedImage getInstance(byte[] buffer) {
		if (buffer == null)
			return null;
		synchronized (instances) {
			for (Iterator i = instances.keySet().iterator(); i.hasNext();) {
				BufferedRenderedImage img = (BufferedRenderedImage) i.next();
				if (img != null && Arrays.equals(img.buffer, buffer))
					return img;
			}
			BufferedRenderedImage img = new BufferedRenderedImage(
				(byte[]) buffer.clone());
			instances.put(img, null);
			return img;
		}
	}

	/**
	 * A rendered image over a byte buffer.
	 */
	private static class BufferedRenderedImage
		implements RenderedImage {

		/** The source bytes. */
		final byte[] buffer;

		/** The decoded data, once decoded. */
		private ImageData data;

		/** The SWT image, once created. */
		private Image image;

		/**
		 * Wraps a buffer.
		 */
		BufferedRenderedImage(byte[] buffer) {
			this.buffer = buffer;
		}

		public byte[] getBuffer() {
			return buffer;
		}

		public ImageData getImageData() {
			if (data == null) {
				try {
					data = new ImageData(new ByteArrayInputStream(buffer));
				} catch (SWTException e) {
					return null;
				}
			}
			return data;
		}

		public Image getSWTImage() {
			if (image == null || image.isDisposed()) {
				Display display = Display.getCurrent();
				ImageData d = getImageData();
				if (display == null || d == null)
					return null;
				image = new Image(display, d);
			}
			return image;
		}

		/**
		 * Frees the SWT image, on its display's thread, once this image is
		 * no longer used.
		 */
		protected void finalize() throws Throwable {
			final Image swtImage = image;
			if (swtImage != null && !swtImage.isDisposed())
				((Display) swtImage.getDevice()).asyncExec(new Runnable() {

					public void run() {
						if (!swtImage.isDisposed())
							swtImage.dispose();
					}
				});
			super.finalize();
		}
	}
}
