package com.ibm.xtools.presentation.internal.relationshipsViewer;

/**
 * How many levels of relationships a browse diagram follows from its
 * context element.
 */
public class DegreesOfSeparation {

	/** The number of levels. */
	private final short degrees;

	/**
	 * Creates the value.
	 * 
	 * @param degrees the number of levels, not negative
	 */
	public DegreesOfSeparation(short degrees) {
		// Zero is allowed; only a negative count is refused, with the value as message.
		if (degrees < 0)
			throw new IllegalArgumentException(String.valueOf(degrees));
		this.degrees = degrees;
	}

	/**
	 * @return the number of levels
	 */
	public short getDegrees() {
		return degrees;
	}
}
