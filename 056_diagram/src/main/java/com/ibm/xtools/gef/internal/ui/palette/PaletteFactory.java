package com.ibm.xtools.gef.internal.ui.palette;

import org.eclipse.gef.Tool;

/**
 * Makes the tools of palette entries, by tool id (a palette provider's
 * entries name their tools by id, and the factory makes them when the
 * entry is used).
 */
public interface PaletteFactory {

	/**
	 * Makes the tool with an id.
	 * 
	 * @param toolId the id
	 * @return the tool, or <code>null</code> if this factory doesn't make
	 *         it
	 */
	public Tool createTool(String toolId);

	/**
	 * A factory making no tool; subclasses make theirs.
	 */
	public static class Adapter
		implements PaletteFactory {

		public Tool createTool(String toolId) {
			// This makes nothing, so an entry whose factory is a plain Adapter gets no tool.
			return null;
		}
	}
}
