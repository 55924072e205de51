package com.ibm.rational.jscrib.core;

/**
 * A paragraph: text runs, links and images.
 */
public class DParagraph extends DItem {

	/**
	 * Distinct bits, so alignments combine with |, e.g. LEFT | RIGHT is 5.
	 */
	public static final int LEFT = 1;
	public static final int CENTER = 2;
	public static final int RIGHT = 4;

	public DParagraph() {
		super("PARAGRAPH");
	}

	/**
	 * A paragraph with an alignment ({@link #LEFT}, {@link #CENTER}, {@link #RIGHT}
	 * or other layout bits, kept as given).
	 */
	public DParagraph(int alignment) {
		this();
		setAttribute("align", String.valueOf(alignment));
	}
}
