package com.ibm.xtools.comparemerge.ui.internal.utils;

import java.util.Collections;
import java.util.List;

/**
 * Content to show with a highlight style.
 */
public class DefaultContentDescriptor
	implements IContentDescriptor {

	/**
	 * The list is stored as given, so later changes by the caller show in later paints.
	 */
	private final List content;

	private final HighlightStyle style;

	/**
	 * @param content the elements to show
	 * @param style how to highlight them
	 */
	public DefaultContentDescriptor(List content, HighlightStyle style) {
		this.content = content;
		this.style = style;
	}

	/**
	 * @see IContentDescriptor#getContent()
	 */
	public List getContent() {
		return content;
	}

	/**
	 * @see IContentDescriptor#getHighlightStyle()
	 */
	public HighlightStyle getHighlightStyle() {
		return style;
	}

	/**
	 * @param element an element that is there
	 * @return the descriptor outlining it
	 */
	public static IContentDescriptor createExistingDescriptor(Object element) {
		// Each factory builds an immutable one-element list.
		return new DefaultContentDescriptor(Collections.singletonList(element),
			HighlightStyle.EXISTING);
	}

	/**
	 * @param element the element that holds what is missing
	 * @return the descriptor marking where the missing content would be
	 */
	public static IContentDescriptor createMissingDescriptor(Object element) {
		return new DefaultContentDescriptor(Collections.singletonList(element),
			HighlightStyle.MISSING);
	}

	/**
	 * @param element an element
	 * @return the descriptor underlining its own row only
	 */
	public static IContentDescriptor createUnderDescriptor(Object element) {
		return new DefaultContentDescriptor(Collections.singletonList(element),
			HighlightStyle.UNDER);
	}
}
