package com.ibm.xtools.notation.datatype;

import java.util.StringTokenizer;

/**
 * A bend of a connector, kept as its offsets from the connector's source and target ends, so that
 * it follows both ends when they move.
 */
public class RelativeBendpoint {

	private final int sourceX;

	private final int sourceY;

	private final int targetX;

	private final int targetY;

	/**
	 * A bendpoint at the given offsets from the source and the target.
	 */
	public RelativeBendpoint(int sourceX, int sourceY, int targetX, int targetY) {
		this.sourceX = sourceX;
		this.sourceY = sourceY;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	/**
	 * A bendpoint read from its text, as {@link #convertToString()} writes it.
	 * 
	 * @throws IllegalArgumentException if the text does not hold four integers
	 */
	public RelativeBendpoint(String text) {
		// Brackets, commas and spaces all separate tokens, so "[1, 2, 3, 4]" and "1 2 3 4" both
		// parse. The order is source x, source y, target x, target y.
		StringTokenizer st = new StringTokenizer(text, "[], "); //$NON-NLS-1$
		// Any count other than four is rejected. A non-integer token throws NumberFormatException
		// from parseInt.
		if (st.countTokens() != 4) {
			throw new IllegalArgumentException(text);
		}
		sourceX = Integer.parseInt(st.nextToken());
		sourceY = Integer.parseInt(st.nextToken());
		targetX = Integer.parseInt(st.nextToken());
		targetY = Integer.parseInt(st.nextToken());
	}

	public int getSourceX() {
		return sourceX;
	}

	public int getSourceY() {
		return sourceY;
	}

	public int getTargetX() {
		return targetX;
	}

	public int getTargetY() {
		return targetY;
	}

	/**
	 * The text of this bendpoint: "[sourceX, sourceY, targetX, targetY]".
	 */
	public String convertToString() {
		return "[" + sourceX + ", " + sourceY + ", " + targetX + ", " + targetY + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public boolean equals(Object o) {
		if (!(o instanceof RelativeBendpoint)) {
			return false;
		}
		RelativeBendpoint b = (RelativeBendpoint) o;
		// Equality is over all four offsets, the same ones hashCode combines.
		return sourceX == b.sourceX && sourceY == b.sourceY && targetX == b.targetX && targetY == b.targetY;
	}

	public int hashCode() {
		// For example, (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810. Large offsets overflow and
		// wrap silently, which is harmless for hashing.
		return ((sourceX * 31 + sourceY) * 31 + targetX) * 31 + targetY;
	}

	public String toString() {
		return convertToString();
	}
}
