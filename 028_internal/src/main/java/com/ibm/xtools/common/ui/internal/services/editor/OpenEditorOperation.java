package com.ibm.xtools.common.ui.internal.services.editor;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.ui.IEditorInput;

/**
 * The operation asking an editor provider to open an editor on an input.
 */
public class OpenEditorOperation implements IOperation {

	/** The input. */
	private final IEditorInput editorInput;

	/**
	 * Creates the operation.
	 *
	 * @param editorInput the input
	 */
	protected OpenEditorOperation(IEditorInput editorInput) {
		// The constructor is protected, so only this package and subclasses create the operation.
		this.editorInput = editorInput;
	}

	/**
	 * @return the input
	 */
	public IEditorInput getEditorInput() {
		return editorInput;
	}

	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		// Returns the provider's editor, or null if it opened none.
		return ((IEditorProvider) provider).openEditor(getEditorInput());
	}
}
