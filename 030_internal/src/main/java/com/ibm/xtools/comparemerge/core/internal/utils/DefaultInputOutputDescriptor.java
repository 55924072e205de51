package com.ibm.xtools.comparemerge.core.internal.utils;

import org.eclipse.swt.graphics.Image;

/**
 * A descriptor of a contributor, with the names it is shown by.
 */
public class DefaultInputOutputDescriptor
	implements IInputOutputDescriptor {

	/**
	 * Not checked against FILE_PATH; any string is kept.
	 */
	private final String type;

	private final Object inputOutput;

	private final String name;

	private final String label;

	/**
	 * @param type the type of the input/output (see
	 *            {@link IInputOutputDescriptor#FILE_PATH})
	 * @param inputOutput what holds the contributor
	 * @param name its short name
	 * @param label its label in the compare editor
	 * @param image its image, or <code>null</code> (not kept: the compare
	 *            editor takes the images of its own elements)
	 */
	public DefaultInputOutputDescriptor(String type, Object inputOutput,
			String name, String label, Image image) {
		this.type = type;
		this.inputOutput = inputOutput;
		this.name = name;
		this.label = label;
	}

	/**
	 * @see IInputOutputDescriptor#getInputOutputType()
	 */
	public String getInputOutputType() {
		return type;
	}

	/**
	 * @see IInputOutputDescriptor#getInputOutput()
	 */
	public Object getInputOutput() {
		return inputOutput;
	}

	/**
	 * @return the label, or the name if there is no label
	 */
	/**
	 * @return the label, or the name when there is no label
	 */
	public String getCaption() {
		// The label wins when both are set. With neither, the caption is null.
		return label != null ? label : name;
	}

	/**
	 * The same text as the caption, so the descriptor prints the way it is shown to the user.
	 */
	public String toString() {
		return label != null ? label : name;
	}
}
