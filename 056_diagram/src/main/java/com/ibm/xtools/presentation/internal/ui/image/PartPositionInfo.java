package com.ibm.xtools.presentation.internal.ui.image;

import org.eclipse.emf.ecore.EObject;

/**
 * Where a part of a diagram lies in an image made of the diagram: the
 * bounds of the part, in the image's pixels, and the element it shows
 * (e.g. to make an image map).
 */
public class PartPositionInfo {

	/**
	 * Null when the part shows no semantic element; the getter hands the null back as it was
	 * given.
	 */
	private final EObject semanticElement;

	/**
	 * Left, top, width and height are in the image's pixels, so they can be used on the image as
	 * they stand.
	 */
	private final int partX;

	private final int partY;

	/**
	 * Not checked: a zero or negative width or height is kept as given.
	 */
	private final int partWidth;

	private final int partHeight;

	/**
	 * Creates the position of a part.
	 * 
	 * @param semanticElement the element the part shows, or
	 *            <code>null</code>
	 * @param partX the left of the part
	 * @param partY the top of the part
	 * @param partWidth the width of the part
	 * @param partHeight the height of the part
	 */
	public PartPositionInfo(EObject semanticElement, int partX, int partY,
			int partWidth, int partHeight) {
		this.semanticElement = semanticElement;
		this.partX = partX;
		this.partY = partY;
		this.partWidth = partWidth;
		this.partHeight = partHeight;
	}

	/**
	 * @return the element the part shows, or <code>null</code>
	 */
	public EObject getSemanticElement() {
		return semanticElement;
	}

	/**
	 * @return the left of the part
	 */
	public int getPartX() {
		return partX;
	}

	/**
	 * @return the top of the part
	 */
	public int getPartY() {
		return partY;
	}

	/**
	 * @return the width of the part
	 */
	public int getPartWidth() {
		return partWidth;
	}

	/**
	 * @return the height of the part
	 */
	public int getPartHeight() {
		return partHeight;
	}
}
