package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageUtilities;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * This class is used to represent a single figure used by a <code>IHeaderContainerFigure</code>
 * 
 * @see <code>IHeaderContainerFigure</code>
 */
public class HeaderFigure
		extends Figure
		implements IHeaderFigure {
	/**
	 * The group's label.
	 */
	private WrapLabel label;

	/**
	 * The field that contains the orientation of the <code>HeaderFigure</code>
	 */
	private DrawConstant orientation;

	/**
	 * The rotated image if necessary
	 */
	private Image tImage;

	/**
	 * The text for this container
	 */
	private String text;

	/**
	 * The constructor.
	 * 
	 * @param newText
	 *            The initial text of the label.
	 */
	public HeaderFigure(final String newText)
	{
		// Set the text fields.
		setText(newText);

		// Set a border.
		setBorder(new LineBorder());

		// Set the orientation.
		setOrientation(DrawConstant.HORIZONTAL);

		// Change the figures layout manager.
		setLayoutManager(new ConstrainedToolbarLayout());
	}

	/**
	 * Change the text of the header.
	 * 
	 * @param newText
	 *            The new text to use for the label.
	 */
	public void setText(final String newText)
	{
		// Set the private global for lazy evaluation.
		text = newText == null ? "" : newText; //$NON-NLS-1$

		// Is the label set?
		if (label == null) {
			// Instantiate.
			label = new WrapLabel();

			// Set the label's font to the current system font.
			label.setFont(Display.getCurrent().getSystemFont());

			// Add the label.
			add(label);
		} else if (label.getIcon() != null) {
			// Store the current icon.
			final Image image = label.getIcon();

			// Clear the label's icon.
			label.setIcon(null);

			// Get rid of the stored icon (so we don't get resource leaks).
			image.dispose();
		}

		// Set the new text.
		label.setText(text);

		// Do we have a pre-rendered image?
		if (tImage != null) {
			// Get rid of it (again, so we don't get resource leaks).
			tImage.dispose();
			// Cleared so the next vertical paint renders the rotated image again with the new
			// text.
			tImage = null;
		}
	}

	/**
	 * Sets the orientation for the header. The orientation must be horizontal or vertical.
	 * 
	 * @param newOrientation
	 *            The orientation of the <code>HeaderFigure</code>
	 */
	public void setOrientation(final DrawConstant newOrientation)
	{
		// Are we passing a valid orientation?
		Assert.isTrue(newOrientation == DrawConstant.HORIZONTAL
				|| newOrientation == DrawConstant.VERTICAL);

		// Store the new orientation for future reference.
		orientation = newOrientation;

		// Set up the label based on this orientation.
		// Must we behave vertically?
		if (orientation == DrawConstant.VERTICAL) {
			// Re-size the label to max width and set the wrap alignment accordingly.
			getLabel().setMaximumSize(new Dimension(getMaximumSize().width, Integer.MAX_VALUE));
			getLabel().setTextWrapAlignment(PositionConstants.CENTER);
		} else {
			// We must be horizontal.
			getLabel().setTextWrapAlignment(PositionConstants.CENTER);

			// Do we have a pre-rendered image we should get rid of?
			if (tImage != null) {
				// Free up the image before null-ing it.
				tImage.dispose();
				tImage = null;
			}

			// Get rid of the label and its text, so we can re-initialize for the new orientation.
			label.setIcon(null);
			label.setText(text);
			removeAll();
			label = null;

			// Re-create the label.
			setText(text);
		}

		// Re-layout and re-paint.
		revalidate();
		getLabel().repaint();
	}

	/**
	 * Return the label of the group.
	 * 
	 * @return The current label of the <code>HeaderFigure</code>
	 */
	public WrapLabel getLabel()
	{
		return label;
	}

	/**
	 * Returns the orientation of the Header Figure
	 * 
	 * @return The current orientantion of the header figure
	 */
	public DrawConstant getOrientation()
	{
		// Return it.
		return orientation;
	}

	/**
	 * Set the label of the <code>HeaderFigure</code>
	 * 
	 * @param label
	 *            The new <code>WrapLabel</code> to use for this figure.
	 */
	public void setLabel(final WrapLabel label)
	{
		this.label = label;
	}

	/**
	 * Returns the preferred size, which is the maximum size.
	 * 
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 * 
	 * @param wHint
	 *            The width hint (ignored).
	 * @param hHint
	 *            The height hint (ignored).
	 * @return The preferred size.
	 */
	public Dimension getPreferredSize(final int wHint, final int hHint)
	{
		// Hints are ignored; the preferred size always equals the maximum size set by
		// setExpandedSize.
		return getMaximumSize();
	}

	/**
	 * Set the maximum and minimum size along the orientation of this figure.
	 * 
	 * @param size
	 *            The size to set.
	 */
	public void setExpandedSize(final int size)
	{
		// Depending on the orientation, we might need to re-size the figure differently.
		// Orientation == horizontal?
		if (getOrientation() == DrawConstant.HORIZONTAL) {
			// Maximum and minimum are both set to the same value along the orientation, which
			// fixes that length.
			setMaximumSize(new Dimension(size, getMaximumSize().height));
			setMinimumSize(new Dimension(size, getMinimumSize().height));
		} else {
			setMaximumSize(new Dimension(getMaximumSize().width, size));
			setMinimumSize(new Dimension(getMinimumSize().width, size));
		}
	}

	/**
	 * Paint the figure.
	 * 
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 * 
	 * @param graphics
	 *            The graphics object to use for painting.
	 */
	protected void paintFigure(final Graphics graphics)
	{
		// Must we rotate the image?
		if (orientation == DrawConstant.VERTICAL && tImage == null && text != null
				&& !text.equals("")) //$NON-NLS-1$
		{
			// Create the rotated image of the string.
			tImage = ImageUtilities.createRotatedImageOfString(text, getFont(),
					getForegroundColor(), getBackgroundColor());

			// Reset the label's text to blank.
			label.setText(""); //$NON-NLS-1$

			// Set the label's icon to the rotated image.
			label.setIcon(tImage);
		}

		// Call up the tree to paint the figure.
		super.paintFigure(graphics);
	}

	/**
	 * Called when this figure is removed from its parent. Disposes of the rotated image; it is
	 * rendered again on the next vertical paint.
	 * 
	 * @see org.eclipse.draw2d.IFigure#removeNotify()
	 */
	public void removeNotify()
	{
		// Are we holding onto a rotated image?
		if (tImage != null) {
			// Detach it from the label before freeing it.
			label.setIcon(null);
			tImage.dispose();
			tImage = null;
		}

		// Call up the inheritance tree.
		super.removeNotify();
	}

	/**
	 * Called when this object becomes eligible for garbage collection. Disposes of underlying SWT
	 * resources.
	 * 
	 * @see java.lang.Object#finalize()
	 * 
	 * @throws Throwable
	 *             If anything bad happens...
	 */
	protected void finalize() throws Throwable
	{
		// Are we holding onto a rotated image?
		if (tImage != null) {
			// Free up its source.
			tImage.dispose();
		}

		// Call up the inheritance tree.
		super.finalize();
	}
}
