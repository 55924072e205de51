package com.ibm.xtools.presentation.internal.services.palette;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider of the palette service: adds its drawers and tools to the
 * palettes it provides for.
 */
public interface IPaletteProvider
	extends IProvider {

	/**
	 * @param editor the editor of the palette
	 * @param content what the editor shows
	 * @param root the palette to add to
	 * @param type the kind of palette
	 */
	public void contributeToPalette(IEditorPart editor, Object content,
			PaletteRoot root, PaletteType type);
}
