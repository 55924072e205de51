package com.ibm.xtools.presentation.internal.services.palette;

import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

/**
 * The palette service: makes the palette of an editor from the entries of
 * all the providers of the <code>paletteProviders</code> extension point of
 * the presentation plug-in that provide for it, below the selection tool
 * (the arrow) that a finished or aborted tool returns to.
 */
public class PaletteService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "paletteProviders"; //$NON-NLS-1$

	private static final PaletteService instance = new PaletteService();

	/**
	 * Creates the service.
	 */
	protected PaletteService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static PaletteService getInstance() {
		return instance;
	}

	/**
	 * @param editor the editor of the palette
	 * @param content what the editor shows
	 * @param type the kind of palette
	 * @return the palette, its selection tool the default entry
	 */
	public static PaletteRoot createPalette(IEditorPart editor, Object content,
			PaletteType type) {
		PaletteRoot root = new PaletteRoot();
		PaletteGroup tools = new PaletteGroup(null);
		SelectionToolEntry select = new SelectionToolEntry();
		tools.add(select);
		root.add(tools);
		// The arrow is added before the providers run, so it stays above every contributed drawer;
		// as the default entry, it is what the palette falls back to.
		root.setDefaultEntry(select);
		// Every provider that provides for this operation adds to the same root, below the arrow's
		// group.
		getInstance().execute(ExecutionStrategy.FORWARD,
			new ContributeToPaletteOperation(editor, content, root, type));
		return root;
	}
}
