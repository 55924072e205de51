package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

/**
 * 
 * The Classifier Node Figure
 * 
 */

public class ClassifierNodeFigure
	extends NodeFigure {

	/**
	 * Margins are 5*16 = 80 and 53*5 = 265 units.
	 */
	protected static final int MARGIN_TOP_BOTTOM = 5 * 16;

	protected static final int MARGIN_LEFT_RIGHT = 53 * 5;

	private IFigure textPane = null;

	private IFigure resizablePane = null;
	
	private boolean isGradientFill = true;

	/**
	 * Creates a new ClassifierNodeFigure
	 * 
	 */
	public ClassifierNodeFigure() {

		super();

		// Opaque, so paintFigure fills the background inside the border.
		setOpaque(true);
		setLayoutManager(new ConstrainedToolbarLayout());
		add(getTextPane());
		add(getResizablePane());
	}

	/**
	 * Return the text pane
	 * 
	 * @return the text pane
	 */
	public IFigure getTextPane() {

		if (textPane == null) {
			// The text pane reports its preferred size as its maximum, so the layout won't stretch
			// it to fill the parent.
			textPane = new Figure() {

				private Dimension prefHint = new Dimension();

				public Dimension getPreferredSize(int wHint, int hHint) {

					// Records the last hints so getMaximumSize can ask with the same constraints.
					prefHint.width = wHint;
					prefHint.height = hHint;

					return super.getPreferredSize(wHint, hHint);
				}

				public Dimension getMaximumSize() {

					// use the preferred size as the maximum size to ensure
					// we don't try to maximize the text pane to fill the
					// parent
					return getPreferredSize(prefHint.width, prefHint.height);
				}
			};
			textPane.setLayoutManager(new ConstrainedToolbarLayout());
			textPane.setBorder(new MarginBorder(MARGIN_TOP_BOTTOM,
				MARGIN_LEFT_RIGHT, MARGIN_TOP_BOTTOM, MARGIN_LEFT_RIGHT));
		}

		return textPane;
	}

	/**
	 * Return the resizable pane
	 * 
	 * @return the resizable pane
	 */
	public IFigure getResizablePane() {

		if (null == resizablePane) {

			resizablePane = new Figure();
			resizablePane.setLayoutManager(new ConstrainedToolbarLayout());
		}
		return resizablePane;
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(
			Graphics graphics) {

		// Fills only inside the border insets; with no border or when not opaque, the default
		// painting is used.
		if (isOpaque() && (getBorder() != null)) {
			Rectangle tempRect = new Rectangle(getBounds());
			tempRect.crop(getBorder().getInsets(this));
			graphics.fillRectangle(tempRect);

      if (isGradientFill) {
        graphics.pushState();
  
  			// The gradient covers only the header height, which is the text pane's height.
  			tempRect.height = getTextPane().getBounds().height;
  			
  			// The gradient runs from a blend of the foreground and background colours to the
  			// background colour.
  			RGB newForeRGB = FormColors.blend(graphics.getForegroundColor().getRGB(), graphics.getBackgroundColor().getRGB(), 50);
  			graphics.setForegroundColor(PresentationResourceManager.getInstance().getColor(newForeRGB));
  			graphics.fillGradient(tempRect, true);
  
  			// Restores the colours changed for the gradient.
  			graphics.popState();
      }
		} else
			super.paintFigure(graphics);
	}
	
	/**
	 * If this flag is set to true then a gradient is used
	 * to fill the background of the header portion of the
	 * class figure.
	 * 
	 * @param isGradient
	 */
	public void setIsGradientFill(boolean isGradient) {
		isGradientFill = isGradient;
	}
}
