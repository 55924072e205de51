package com.ibm.xtools.gef.internal.ui.palette;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A palette entry whose tool a {@link PaletteFactory} makes, by the
 * entry's id.
 */
public class PaletteToolEntry
	extends ToolEntry {

	/** Makes the tool. */
	private final PaletteFactory factory;

	/**
	 * Creates an entry.
	 * 
	 * @param id the entry's id, also its tool's id
	 * @param label the label
	 * @param icon the icon, or <code>null</code>
	 * @param factory makes the tool
	 */
	public PaletteToolEntry(String id, String label, ImageDescriptor icon,
			PaletteFactory factory) {
		// The entry has no description and no tool class, and the same icon serves both sizes. The
		// tool comes from createTool instead.
		super(label, null, icon, icon);
		setId(id);
		this.factory = factory;
	}

	/**
	 * The factory makes the tool, with the entry's properties set on it.
	 */
	public Tool createTool() {
		// Without a factory, or with an id the factory doesn't make, the entry gives no tool.
		Tool tool = factory == null ? null : factory.createTool(getId());
		if (tool != null)
			tool.setProperties(getToolProperties());
		return tool;
	}
}
