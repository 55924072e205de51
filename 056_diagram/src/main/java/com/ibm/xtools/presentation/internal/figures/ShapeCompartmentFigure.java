package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * The figure of a compartment holding nested shapes: its contents are a
 * freeform layer in a scrolling freeform viewport.
 */
public class ShapeCompartmentFigure
	extends ResizableCompartmentFigure {

	/** The font of compartment titles; <code>null</code> without a display. */
	public static final Font FONT_TITLE = Display.getCurrent() == null ? null
		: JFaceResources.getDefaultFont();

	/**
	 * Creates a shape compartment figure.
	 * 
	 * @param title the title, or <code>null</code> for none
	 */
	public ShapeCompartmentFigure(String title) {
		super(title);
	}

	/**
	 * Sets up the freeform viewport and layer.
	 */
	protected void configureFigure() {
		// Runs from the superclass constructor and replaces the viewport and contents made there
		// with freeform ones, so nested shapes may sit anywhere while the scroll bars follow their
		// extent.
		ScrollPane scrollpane = getScrollPane();
		scrollpane.setViewport(new FreeformViewport());
		scrollpane.setScrollBarVisibility(ScrollPane.AUTOMATIC);
		FreeformLayer contents = new FreeformLayer();
		contents.setLayoutManager(new FreeformLayout());
		scrollpane.setContents(contents);
	}
}
