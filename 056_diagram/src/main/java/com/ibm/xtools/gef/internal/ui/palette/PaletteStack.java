package com.ibm.xtools.gef.internal.ui.palette;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A stack of palette tools (one shown, the others on its menu) known by
 * id.
 */
public class PaletteStack
	extends org.eclipse.gef.palette.PaletteStack {

	/**
	 * Creates a stack.
	 * 
	 * @param id the id
	 * @param label the label
	 * @param icon the icon, or <code>null</code>
	 */
	public PaletteStack(String id, String label, ImageDescriptor icon) {
		// The stack has no description, and the id is set apart from the label.
		super(label, null, icon);
		setId(id);
	}
}
