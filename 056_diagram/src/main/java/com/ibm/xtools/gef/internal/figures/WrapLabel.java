package com.ibm.xtools.gef.internal.figures;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * A label whose text can wrap onto several lines to fit the width it is
 * given, and can be drawn underlined or struck through.
 */
public class WrapLabel
	extends Label {

	/** Whether the text wraps at word breaks to fit the width. */
	private boolean textWrap = false;

	/** Alignment of the wrapped lines among themselves. */
	private int textWrapAlignment = CENTER;

	/** The icons after the first (index 1 and up); the first is the label's own. */
	private final List moreIcons = new ArrayList();

	/** Whether the text is underlined. */
	private boolean underlined = false;

	/** Whether the text is struck through. */
	private boolean strikedThrough = false;

	/**
	 * Creates an empty label.
	 */
	public WrapLabel() {
		super();
	}

	/**
	 * Creates a label with a text.
	 * 
	 * @param text the text
	 */
	public WrapLabel(String text) {
		super(text);
	}

	/**
	 * Creates a label with an icon.
	 * 
	 * @param image the icon
	 */
	public WrapLabel(Image image) {
		super(image);
	}

	/**
	 * Creates a label with a text and an icon.
	 * 
	 * @param text the text
	 * @param image the icon
	 */
	public WrapLabel(String text, Image image) {
		super(text, image);
	}

	/**
	 * Returns one of the icons shown before the text.
	 * 
	 * @param index the icon's index, 0 for the first
	 * @return the icon, or <code>null</code>
	 */
	public Image getIcon(int index) {
		if (index == 0)
			return getIcon();
		// Extra icons are stored one index lower, and an index past the list gives null.
		return index - 1 < moreIcons.size() ? (Image) moreIcons.get(index - 1)
			: null;
	}

	/**
	 * Sets one of the icons shown before the text.
	 * 
	 * @param image the icon, or <code>null</code> for none
	 * @param index the icon's index, 0 for the first
	 */
	public void setIcon(Image image, int index) {
		if (index == 0) {
			setIcon(image);
			return;
		}
		// The list is padded with nulls so a higher index can be set before lower ones. A null
		// slot takes no width and is not drawn.
		while (moreIcons.size() < index)
			moreIcons.add(null);
		moreIcons.set(index - 1, image);
		revalidate();
		repaint();
	}

	/**
	 * @return the width of the icons after the first, with their gaps
	 */
	private int getMoreIconsWidth() {
		int width = 0;
		for (int i = 0; i < moreIcons.size(); i++) {
			Image icon = (Image) moreIcons.get(i);
			if (icon != null)
				width += icon.getBounds().width + getIconTextGap();
		}
		return width;
	}

	/**
	 * Sets whether the text wraps to fit the width.
	 * 
	 * @param wrap <code>true</code> to wrap
	 */
	public void setTextWrap(boolean wrap) {
		if (textWrap != wrap) {
			textWrap = wrap;
			revalidate();
			repaint();
		}
	}

	/**
	 * @return whether the text wraps
	 */
	public boolean isTextWrap() {
		return textWrap;
	}

	/**
	 * Sets the alignment of wrapped lines: {@link #LEFT}, {@link #CENTER}
	 * or {@link #RIGHT}.
	 * 
	 * @param alignment the alignment
	 */
	public void setTextWrapAlignment(int alignment) {
		textWrapAlignment = alignment;
		repaint();
	}

	/**
	 * @return the alignment of wrapped lines
	 */
	public int getTextWrapAlignment() {
		return textWrapAlignment;
	}

	/**
	 * Sets whether the text is underlined.
	 * 
	 * @param underline <code>true</code> to underline
	 */
	public void setTextUnderline(boolean underline) {
		underlined = underline;
		repaint();
	}

	/**
	 * @return whether the text is underlined
	 */
	public boolean isTextUnderlined() {
		return underlined;
	}

	/**
	 * Sets whether the text is struck through.
	 * 
	 * @param strikeThrough <code>true</code> to strike through
	 */
	public void setTextStrikeThrough(boolean strikeThrough) {
		strikedThrough = strikeThrough;
		repaint();
	}

	/**
	 * @return whether the text is struck through
	 */
	public boolean isTextStrikedThrough() {
		return strikedThrough;
	}

	/**
	 * Breaks the text into lines no wider than the given width, at word
	 * breaks (a single word wider than the width keeps its own line).
	 * Explicit line breaks are kept.
	 * 
	 * @param text the text
	 * @param font the font to measure with
	 * @param width the width available, or -1 for no limit
	 * @return the lines
	 */
	protected List wrapText(String text, Font font, int width) {
		List lines = new ArrayList();
		// Returning the newline delimiters lets two in a row be told apart from one.
		StringTokenizer paragraphs = new StringTokenizer(text, "\n", true); //$NON-NLS-1$
		String previous = null;
		while (paragraphs.hasMoreTokens()) {
			String paragraph = paragraphs.nextToken();
			if ("\n".equals(paragraph)) { //$NON-NLS-1$
				// Only a second newline in a row adds a blank line, e.g. "a\n\nb" gives "a", "",
				// "b". A single leading or trailing newline adds none.
				if ("\n".equals(previous)) //$NON-NLS-1$
					lines.add(""); //$NON-NLS-1$
				previous = paragraph;
				continue;
			}
			previous = paragraph;
			// With no width limit or no font, each paragraph is one line.
			if (width < 0 || font == null) {
				lines.add(paragraph);
				continue;
			}
			StringBuffer line = new StringBuffer();
			// Spaces are returned as tokens so they stay between words on a line.
			StringTokenizer words = new StringTokenizer(paragraph, " ", true); //$NON-NLS-1$
			while (words.hasMoreTokens()) {
				String word = words.nextToken();
				String candidate = line.toString() + word;
				// A word always goes onto an empty line, so a word wider than the width gets a
				// line of its own.
				if (line.length() > 0
					&& getTextWidth(candidate.trim(), font) > width) {
					lines.add(line.toString().trim());
					line.setLength(0);
					// A space that caused the break is dropped instead of starting the next line.
					if (!" ".equals(word)) //$NON-NLS-1$
						line.append(word);
				} else {
					line.append(word);
				}
			}
			lines.add(line.toString().trim());
		}
		// Empty text still gives one empty line, so the label is one line high.
		if (lines.isEmpty())
			lines.add(""); //$NON-NLS-1$
		return lines;
	}

	/**
	 * Measures a text's width; 0 without a font.
	 */
	private static int getTextWidth(String s, Font font) {
		return font == null ? 0 : org.eclipse.draw2d.FigureUtilities
			.getTextWidth(s, font);
	}

	/**
	 * Wrapped labels prefer the size of the text wrapped at the width hint.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Without wrapping, a width hint or a font, the Label size is used, widened for the extra
		// icons.
		if (!textWrap || wHint < 0 || getFont() == null)
			return super.getPreferredSize(wHint, hHint).getExpanded(
				getMoreIconsWidth(), 0);
		int iconWidth = (getIcon() == null ? 0 : getIcon().getBounds().width
			+ getIconTextGap())
			+ getMoreIconsWidth();
		// The width is at least 1 because a hint smaller than insets and icons would go negative,
		// which wrapText takes as no limit.
		int width = Math.max(1, wHint - getInsets().getWidth() - iconWidth);
		List lines = wrapText(getText(), getFont(), width);
		int lineHeight = org.eclipse.draw2d.FigureUtilities.getFontMetrics(
			getFont()).getHeight();
		int textWidth = 0;
		for (int i = 0; i < lines.size(); i++)
			textWidth = Math.max(textWidth, getTextWidth((String) lines
				.get(i), getFont()));
		// The height covers all lines or the first icon, whichever is taller. Extra icons' heights
		// are not counted.
		int height = Math.max(lineHeight * lines.size(), getIcon() == null ? 0
			: getIcon().getBounds().height);
		return new Dimension(textWidth + iconWidth + getInsets().getWidth(),
			height + getInsets().getHeight());
	}

	/**
	 * Paints the icon and the (wrapped) text, with underline and strike
	 * through when asked.
	 */
	protected void paintFigure(Graphics graphics) {
		// A plain label with no extra icons is painted by Label itself.
		if (!textWrap && !underlined && !strikedThrough
			&& getMoreIconsWidth() == 0) {
			super.paintFigure(graphics);
			return;
		}
		if (isOpaque())
			graphics.fillRectangle(getBounds());
		Rectangle area = getClientArea();
		int x = area.x;
		if (getIcon() != null) {
			graphics.drawImage(getIcon(), x, area.y);
			x += getIcon().getBounds().width + getIconTextGap();
		}
		for (int i = 0; i < moreIcons.size(); i++) {
			Image icon = (Image) moreIcons.get(i);
			if (icon != null) {
				graphics.drawImage(icon, x, area.y);
				x += icon.getBounds().width + getIconTextGap();
			}
		}
		Font font = getFont();
		if (font == null)
			return;
		// The text gets what is left of the client area after the icons.
		int width = area.right() - x;
		List lines = textWrap ? wrapText(getText(), font, width)
			: wrapText(getText(), font, -1);
		int lineHeight = org.eclipse.draw2d.FigureUtilities.getFontMetrics(
			font).getHeight();
		int y = area.y;
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			int lineWidth = getTextWidth(line, font);
			int lx = x;
			// Alignment is within the text width. E.g. with width 100, a 40-wide centred line
			// starts 30 past x.
			if (textWrapAlignment == CENTER)
				lx = x + (width - lineWidth) / 2;
			else if (textWrapAlignment == RIGHT)
				lx = x + width - lineWidth;
			graphics.drawText(line, new Point(lx, y));
			// The underline sits on the last pixel row of the line, and the strike through at half
			// its height.
			if (underlined)
				graphics.drawLine(lx, y + lineHeight - 1, lx + lineWidth, y
					+ lineHeight - 1);
			if (strikedThrough)
				graphics.drawLine(lx, y + lineHeight / 2, lx + lineWidth, y
					+ lineHeight / 2);
			y += lineHeight;
		}
	}

	/**
	 * @return whether the text wraps to fit the width
	 */
	public boolean isTextWrapped() {
		return textWrap;
	}
}
