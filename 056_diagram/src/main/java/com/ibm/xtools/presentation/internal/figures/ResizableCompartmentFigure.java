package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;

/**
 * The figure of a compartment that can be collapsed and resized: an
 * optional title above a scroll pane whose contents hold the compartment's
 * children. Collapsed, only the title shows.
 */
public class ResizableCompartmentFigure
	extends NodeFigure {

	/** The title label. */
	private final Label titleLabel;

	/** The text pane: the title's container. */
	private final Figure textPane;

	/** The scroll pane around the contents. */
	private final ScrollPane scrollPane;

	/** Whether the contents show. */
	private boolean expanded = true;

	/**
	 * Creates a compartment figure.
	 * 
	 * @param title the title, or <code>null</code> for none
	 */
	public ResizableCompartmentFigure(String title) {
		setLayoutManager(new ConstrainedToolbarLayout());
		// The border reserves only its width at the top and paints only a top line, a separator
		// above the compartment.
		setBorder(new LineBorder(1) {

			public org.eclipse.draw2d.geometry.Insets getInsets(
					IFigure figure) {
				return new org.eclipse.draw2d.geometry.Insets(getWidth(), 0,
					0, 0);
			}

			public void paint(IFigure figure, org.eclipse.draw2d.Graphics g,
					org.eclipse.draw2d.geometry.Insets insets) {
				org.eclipse.draw2d.geometry.Rectangle r = getPaintRectangle(
					figure, insets);
				g.drawLine(r.x, r.y, r.right(), r.y);
			}
		});

		textPane = new Figure();
		textPane.setLayoutManager(new ToolbarLayout());
		// A null title gives an empty, hidden label, which setTitleVisibility can still show
		// later.
		titleLabel = new Label(title == null ? "" : title); //$NON-NLS-1$
		titleLabel.setLabelAlignment(PositionConstants.LEFT);
		titleLabel.setVisible(title != null);
		textPane.add(titleLabel);
		add(textPane);

		scrollPane = new ScrollPane();
		scrollPane.setScrollBarVisibility(ScrollPane.AUTOMATIC);
		Figure contents = new Figure();
		contents.setLayoutManager(new ConstrainedToolbarLayout());
		scrollPane.setContents(contents);
		// The scroll pane never shrinks below 10 device units a side, mapped to logical units.
		int min = MapMode.DPtoLP(10);
		scrollPane.setMinimumSize(new Dimension(min, min));
		add(scrollPane);
		// Called last from this constructor. An override runs before the subclass's own fields are
		// set, and may replace the viewport and contents made above.
		configureFigure();
	}

	/**
	 * Lets subclasses set up the scroll pane (viewport, layout, contents).
	 */
	protected void configureFigure() {
		// the default set up serves
	}

	/**
	 * @return the figure children's figures are added to
	 */
	public IFigure getContentPane() {
		return scrollPane.getContents();
	}

	/**
	 * @return the pane holding the title
	 */
	public Figure getTextPane() {
		return textPane;
	}

	/**
	 * @return the scroll pane around the contents
	 */
	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Sets the title.
	 * 
	 * @param title the title
	 */
	public void setTitle(String title) {
		titleLabel.setText(title == null ? "" : title); //$NON-NLS-1$
	}

	/**
	 * Sets a text tool tip; an empty or <code>null</code> text removes it.
	 * 
	 * @param tooltip the tool tip text
	 */
	public void setToolTip(String tooltip) {
		// The cast types the expression as IFigure, so the call goes to Figure.setToolTip(IFigure)
		// and not back into this method.
		setToolTip(tooltip == null || tooltip.length() == 0 ? (IFigure) null
			: new Label(tooltip));
	}

	/**
	 * Shows or hides the title.
	 * 
	 * @param visible <code>true</code> to show
	 */
	public void setTitleVisibility(boolean visible) {
		titleLabel.setVisible(visible);
		revalidate();
	}

	/**
	 * @return whether the title shows
	 */
	public boolean isTitleVisible() {
		return titleLabel.isVisible();
	}

	/**
	 * Shows the contents.
	 */
	public void expand() {
		setExpanded(true);
	}

	/**
	 * Hides the contents.
	 */
	public void collapse() {
		setExpanded(false);
	}

	/**
	 * @return whether the contents show
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Shows or hides the contents.
	 */
	private void setExpanded(boolean expand) {
		// An unchanged state returns early, sparing a revalidate.
		if (expanded == expand)
			return;
		expanded = expand;
		// Collapsed, the scroll pane is hidden and the layout leaves only the title.
		scrollPane.setVisible(expand);
		revalidate();
	}
}
