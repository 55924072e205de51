package com.ibm.xtools.common.ui.internal.util;

/**
 * A part that can edit the name of its selected element in place.
 */
public interface IInlineTextEditorPart {

	/**
	 * Starts editing the selected element in place.
	 */
	public void startInlineEdit();
}
