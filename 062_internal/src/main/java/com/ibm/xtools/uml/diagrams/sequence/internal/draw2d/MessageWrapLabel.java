package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.WrapLabel;

/**
 * Special wrapping label for wrapping and positioning message label.
 */
public class MessageWrapLabel extends WrapLabel
{
	/**
	 * Constructor
	 */
	public MessageWrapLabel(String s)
	{
		super(s);
	}
}
