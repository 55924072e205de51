package com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * A small image drawn beside a field of a cell editor, with the help text shown when the mouse
 * hovers it; the editor keeps where it was last drawn.
 */
public class FieldDecorator
{
	private Control   field;
	private Image     image;
	private String    text;
	private boolean   visible;
	/**
	 * Null until setBounds is called; setVisible(false) does not clear it.
	 */
	private Rectangle bounds;

	/**
	 * visible is only the starting state.
	 */
	public FieldDecorator(Control field, Image image, String text, boolean visible)
	{
		this.field   = field;
		this.image   = image;
		this.text    = text;
		this.visible = visible;
	}

	public Control getField()
	{
		return field;
	}

	public Image getImage()
	{
		return image;
	}

	public String getText()
	{
		return text;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * Where the image was last drawn, or null before it is drawn.
	 */
	public Rectangle getBounds()
	{
		return bounds;
	}

	public void setBounds(Rectangle bounds)
	{
		this.bounds = bounds;
	}
}
