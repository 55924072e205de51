package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.render.RenderedImage;

/**
 * A figure showing a {@link RenderedImage} stretched to its bounds. Its
 * preferred size is the image's size in logical units.
 */
public class ScalableImageFigure
	extends Figure {

	/** The image shown, or <code>null</code>. */
	private RenderedImage renderedImage;

	/**
	 * Creates a figure showing an image.
	 * 
	 * @param renderedImage the image, or <code>null</code>
	 */
	public ScalableImageFigure(RenderedImage renderedImage) {
		this.renderedImage = renderedImage;
	}

	/**
	 * @return the image shown, or <code>null</code>
	 */
	public RenderedImage getRenderedImage() {
		return renderedImage;
	}

	/**
	 * Replaces the image shown.
	 * 
	 * @param renderedImage the image, or <code>null</code>
	 */
	public void setRenderedImage(RenderedImage renderedImage) {
		this.renderedImage = renderedImage;
		revalidate();
		repaint();
	}

	/**
	 * The image's pixel size converted to logical units.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// A size set with setPreferredSize wins over the image size, and the hints are never used.
		if (prefSize != null)
			return prefSize;
		ImageData data = renderedImage == null ? null : renderedImage
			.getImageData();
		// Without an image, or with bytes that don't decode, the figure prefers zero size.
		if (data == null)
			return new Dimension();
		return new Dimension(MapMode.DPtoLP(data.width), MapMode
			.DPtoLP(data.height));
	}

	/**
	 * Draws the image stretched over the client area.
	 */
	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		Image image = renderedImage == null ? null : renderedImage
			.getSWTImage();
		if (image == null)
			return;
		// The whole image is drawn into the client area, stretched to fit without keeping its
		// aspect ratio.
		Rectangle src = new Rectangle(image.getBounds());
		Rectangle dest = getClientArea();
		graphics.drawImage(image, src.x, src.y, src.width, src.height, dest.x,
			dest.y, dest.width, dest.height);
	}

	/**
	 * Sets the fill colour: the background painted behind the image.
	 * 
	 * @param color the colour
	 */
	public void setFillColor(Color color) {
		setBackgroundColor(color);
		// With no colour the figure is transparent, so only the image is painted.
		setOpaque(color != null);
	}

	/**
	 * Sets the line colour (the foreground).
	 * 
	 * @param color the colour
	 */
	public void setLineColor(Color color) {
		setForegroundColor(color);
	}
}
