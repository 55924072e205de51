package com.ibm.xtools.presentation.internal.editparts;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.draw2d.StackLayout;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.ScalableImageFigure;
import com.ibm.xtools.gef.internal.render.RenderedImage;
import com.ibm.xtools.gef.internal.render.factory.RenderedImageFactory;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a shape that can show an image read from a file: the
 * path comes from {@link #getImagePath()}, relative to the folder of
 * {@link #getPathImagePathIsRelativeTo()} when it isn't absolute.
 */
public abstract class URLImageEditPart
	extends ShapeNodeEditPart {

	/** The image, once read (or <code>null</code>). */
	private RenderedImage renderedImage;

	/** Whether the image was read. */
	private boolean imageRead = false;

	/**
	 * Creates an edit part for a shape view.
	 * 
	 * @param view the view
	 */
	public URLImageEditPart(IView view) {
		super(view);
	}

	/**
	 * @return the path of the image file, or <code>null</code> for none
	 */
	protected String getImagePath() {
		return null;
	}

	/**
	 * @return the file a relative image path is relative to (its folder),
	 *         or <code>null</code>
	 */
	protected String getPathImagePathIsRelativeTo() {
		return null;
	}

	/**
	 * @return the image shown, read on first use; <code>null</code> if
	 *         there is none or it can't be read
	 */
	protected RenderedImage getRenderedImage() {
		if (!imageRead)
			regenerateImageFromSource();
		return renderedImage;
	}

	/**
	 * Reads the image file again.
	 * 
	 * @return the image, or <code>null</code>
	 */
	protected RenderedImage regenerateImageFromSource() {
		// Marked read before any early return, so a missing or unreadable file is not tried again
		// on every getRenderedImage call; only an explicit call here reads the file again.
		imageRead = true;
		// Cleared up front so that a path that no longer resolves drops the image read before.
		renderedImage = null;
		String path = getImagePath();
		if (path == null || path.trim().length() == 0)
			return null;
		File file = new File(path.trim());
		if (!file.isAbsolute() && getPathImagePathIsRelativeTo() != null) {
			File base = new File(getPathImagePathIsRelativeTo());
			// A base that is a file stands for its folder: base "a/b/model.emx" with path
			// "img.png" gives "a/b/img.png"; a base that is a folder is used as it is.
			file = new File(base.isDirectory() ? base : base.getParentFile(),
				path.trim());
		}
		if (!file.isFile())
			return null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			int read = 0;
			// A single read may return fewer bytes than asked for, so reading goes on until the
			// buffer is full or the stream ends.
			while (read < buffer.length) {
				int n = in.read(buffer, read, buffer.length - read);
				if (n < 0)
					break;
				read += n;
			}
			RenderedImage image = RenderedImageFactory.getInstance(buffer);
			// Only an image with data is kept; otherwise this stays null and createNodeFigure
			// falls back to the default node.
			if (image != null && image.getImageData() != null)
				renderedImage = image;
		} catch (IOException e) {
			renderedImage = null;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do
				}
		}
		return renderedImage;
	}

	/**
	 * With an image, a node showing it stretched; else the default node.
	 */
	protected NodeFigure createNodeFigure() {
		RenderedImage image = getRenderedImage();
		if (image == null)
			return super.createNodeFigure();
		NodeFigure node = new NodeFigure();
		node.setLayoutManager(new StackLayout());
		node.add(new ScalableImageFigure(image));
		return node;
	}

	/**
	 * Shows the current image in the image figure, if there is one.
	 */
	protected void refreshImage() {
		// Only a node built with an image has a ScalableImageFigure as its first child; a default
		// node is left alone.
		if (getFigure().getChildren().size() > 0
			&& getFigure().getChildren().get(0) instanceof ScalableImageFigure)
			((ScalableImageFigure) getFigure().getChildren().get(0))
				.setRenderedImage(getRenderedImage());
	}

	/**
	 * Refreshes the image too.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshImage();
	}
}
