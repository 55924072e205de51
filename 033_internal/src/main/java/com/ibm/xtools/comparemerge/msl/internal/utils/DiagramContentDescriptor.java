package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.ui.internal.utils.DefaultContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.HighlightStyle;

import java.util.List;

/**
 * Implementation of IDiagramContentDescriptor
 */
public class DiagramContentDescriptor
	extends DefaultContentDescriptor
	implements IDiagramContentDescriptor {

	/**
	 * Constructor
	 * @param content The content with the specified highlight style
	 * @param style The {@link HighlightStyle}
	 */
	public DiagramContentDescriptor(List content, HighlightStyle style) {
		// Adds no state; the type alone marks the content as diagram content, which
		// DiagramHighlightProvider requires.
		super(content, style);
	}
}
