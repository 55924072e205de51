package com.ibm.xtools.gef.internal.ui.palette;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A palette drawer known by id.
 */
public class PaletteDrawer
	extends org.eclipse.gef.palette.PaletteDrawer {

	/**
	 * Creates a drawer.
	 * 
	 * @param id the id
	 * @param label the label
	 * @param icon the icon, or <code>null</code>
	 */
	public PaletteDrawer(String id, String label, ImageDescriptor icon) {
		super(label, icon);
		// This sets the id the drawer is known by, apart from its label.
		setId(id);
	}
}
