package com.ibm.xtools.common.ui.internal.dnd;

/**
 * Data of a named format.
 */
public class CustomData implements ICustomData {

	private final String formatType;

	private final byte[] data;

	/**
	 * Creates the data.
	 *
	 * @param formatType the name of the format
	 * @param data the data
	 */
	public CustomData(String formatType, byte[] data) {
		this.formatType = formatType;
		// The array is kept as given, not copied, so later changes by the caller show through
		// getData.
		this.data = data;
	}

	/**
	 * @see ICustomData#getFormatType()
	 */
	public String getFormatType() {
		return formatType;
	}

	/**
	 * @see ICustomData#getData()
	 */
	public byte[] getData() {
		return data;
	}
}
