/*
 * Stands in for org.eclipse.jdt.internal.corext.textmanipulation.TextRegion, which JDT no longer
 * ships: the offset and length of a line of a TextBuffer.
 */
package org.eclipse.jdt.internal.corext.textmanipulation;

/**
 * A region of a text buffer.
 */
public class TextRegion {

	private final int offset;

	private final int length;

	TextRegion(int offset, int length) {
		this.offset = offset;
		this.length = length;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}
}
