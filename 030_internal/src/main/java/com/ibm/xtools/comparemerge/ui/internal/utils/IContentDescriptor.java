package com.ibm.xtools.comparemerge.ui.internal.utils;

import java.util.List;

/**
 * The content a content viewer shows and highlights for a difference.
 */
public interface IContentDescriptor {

	/**
	 * @return the elements to show
	 */
	List getContent();

	/**
	 * @return how to highlight them
	 */
	HighlightStyle getHighlightStyle();
}
