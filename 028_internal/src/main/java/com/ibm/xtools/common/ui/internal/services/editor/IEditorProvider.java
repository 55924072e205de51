package com.ibm.xtools.common.ui.internal.services.editor;

import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

/**
 * A provider of editors to the editor service.
 */
public interface IEditorProvider extends IProvider {

	/**
	 * Opens an editor on an input.
	 *
	 * @param editorInput the input
	 * @return the editor, or <code>null</code> if it could not be opened
	 */
	public IEditorPart openEditor(IEditorInput editorInput);
}
