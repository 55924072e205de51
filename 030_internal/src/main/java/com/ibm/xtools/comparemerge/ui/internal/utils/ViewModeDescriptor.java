package com.ibm.xtools.comparemerge.ui.internal.utils;

import org.eclipse.swt.graphics.Image;

/**
 * Describes one way of showing a contributor's content (tree, property sheet, list, diagram ...)
 * in a content viewer pane. Descriptors are compared by identity: two interpreters may offer modes
 * with the same id that are still different modes.
 */
public class ViewModeDescriptor {

	private final String _id;

	private final String _label;

	/**
	 * The image is only held and never disposed here.
	 */
	private final Image _image;

	/**
	 * Creates a view mode descriptor.
	 * 
	 * @param id the identifier of the view mode
	 * @param label the label shown to the user
	 * @param image the image shown beside the label, or <code>null</code>
	 */
	public ViewModeDescriptor(String id, String label, Image image) {
		_id = id;
		_label = label;
		_image = image;
	}

	/**
	 * @return the identifier of the view mode
	 */
	public String getId() {
		return _id;
	}

	/**
	 * @return the label shown to the user
	 */
	public String getLabel() {
		return _label;
	}

	/**
	 * @return the image of the view mode, or <code>null</code>
	 */
	public Image getImage() {
		return _image;
	}

	/**
	 * Only the id is returned, so two distinct modes with the same id print alike. Without an
	 * equals override, they still compare unequal.
	 */
	public String toString() {
		return _id;
	}
}
