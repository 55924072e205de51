package com.ibm.xtools.presentation.internal.services.palette;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks a palette provider to add its entries to a palette.
 */
public class ContributeToPaletteOperation
	implements IOperation {

	private final IEditorPart editor;

	private final Object content;

	private final PaletteRoot root;

	private final PaletteType type;

	/**
	 * @param editor the editor of the palette
	 * @param content what the editor shows
	 * @param root the palette to add to
	 * @param type the kind of palette
	 */
	public ContributeToPaletteOperation(IEditorPart editor, Object content,
			PaletteRoot root, PaletteType type) {
		this.editor = editor;
		this.content = content;
		this.root = root;
		this.type = type;
	}

	/**
	 * @return the editor of the palette
	 */
	public IEditorPart getEditor() {
		return editor;
	}

	/**
	 * @return what the editor shows
	 */
	public Object getContent() {
		return content;
	}

	/**
	 * @return the kind of palette
	 */
	public PaletteType getType() {
		return type;
	}

	/**
	 * Every provider this runs on must be an IPaletteProvider. It adds to the given palette root
	 * directly, and nothing is returned.
	 */
	public Object execute(IProvider provider) {
		((IPaletteProvider) provider).contributeToPalette(editor, content,
			root, type);
		return null;
	}
}
