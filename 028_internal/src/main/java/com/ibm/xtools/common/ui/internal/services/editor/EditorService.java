package com.ibm.xtools.common.ui.internal.services.editor;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

/**
 * The editor service: opens an input with the editor provider of highest
 * priority (the <code>editorProviders</code> extension point) that opens it,
 * and keeps the editors that register with it while they are open.
 */
public class EditorService extends Service implements IEditorProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "editorProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final EditorService instance = new EditorService();

	/** The registered editors, in the order they registered. */
	private final List editors = new ArrayList();

	/**
	 * Creates the service.
	 */
	protected EditorService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static EditorService getInstance() {
		return instance;
	}

	/**
	 * @see IEditorProvider#openEditor(org.eclipse.ui.IEditorInput)
	 */
	public IEditorPart openEditor(IEditorInput editorInput) {
		// The provider of highest priority that can open the input opens it. Its editor, or null,
		// is returned as is.
		return (IEditorPart) executeUnique(ExecutionStrategy.FIRST, new OpenEditorOperation(editorInput));
	}

	/**
	 * Registers an open editor.
	 *
	 * @param editor the editor
	 */
	public synchronized void registerEditor(IEditorPart editor) {
		// Registering twice keeps a single entry, so one unregister removes it.
		if (!editors.contains(editor)) {
			editors.add(editor);
		}
	}

	/**
	 * Unregisters an editor that closes.
	 *
	 * @param editor the editor
	 */
	public synchronized void unregisterEditor(IEditorPart editor) {
		// Unregistering an editor that is not registered does nothing.
		editors.remove(editor);
	}

	/**
	 * @return the registered editors
	 */
	public synchronized List getRegisteredEditorParts() {
		// The copy is taken under the lock, so callers can iterate over it while editors register
		// and unregister.
		return new ArrayList(editors);
	}

	/**
	 * Answers the registered editors of an editor id.
	 *
	 * @param editorId the editor id
	 * @return the editors
	 */
	public synchronized List getRegisteredEditors(String editorId) {
		List result = new ArrayList();
		for (Iterator i = editors.iterator(); i.hasNext();) {
			IEditorPart editor = (IEditorPart) i.next();
			// Editors without a site yet are skipped. The editorId must not be null.
			if (editor.getSite() != null && editorId.equals(editor.getSite().getId())) {
				result.add(editor);
			}
		}
		return result;
	}
}
