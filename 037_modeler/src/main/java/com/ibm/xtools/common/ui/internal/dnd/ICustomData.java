package com.ibm.xtools.common.ui.internal.dnd;

/**
 * Data of a named format put on the clipboard or dragged.
 */
public interface ICustomData {

	/**
	 * @return the name of the data's format
	 */
	public String getFormatType();

	/**
	 * @return the data
	 */
	public byte[] getData();
}
