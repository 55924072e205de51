package com.ibm.xtools.common.ui.internal.services.editor;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The base of editor providers: a provider tells which inputs it opens
 * ({@link #canOpen}) and with which editor ({@link #getEditorId}), and opens
 * them in the active page.
 */
public abstract class AbstractEditorProvider extends AbstractProvider implements IEditorProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractEditorProvider() {
		super();
	}

	/**
	 * @param editorInput an input
	 * @return whether this provider opens it
	 */
	protected abstract boolean canOpen(IEditorInput editorInput);

	/**
	 * @param editorInput an input this provider opens
	 * @return the id of the editor to open it with
	 */
	protected abstract String getEditorId(IEditorInput editorInput);

	/**
	 * Provides the opening of the inputs it can open.
	 *
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Only open-editor operations are accepted, and only for inputs canOpen accepts.
		// getEditorId then sees only such inputs when reached through this check.
		return operation instanceof OpenEditorOperation && canOpen(((OpenEditorOperation) operation).getEditorInput());
	}

	/**
	 * Opens the input in the active page with the provider's editor.
	 *
	 * @see IEditorProvider#openEditor(org.eclipse.ui.IEditorInput)
	 */
	public IEditorPart openEditor(IEditorInput editorInput) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Off the user interface thread, or with no window open, there is no active window. In
		// that case no page is found and nothing is opened.
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) {
			return null;
		}
		try {
			return page.openEditor(editorInput, getEditorId(editorInput));
		} catch (PartInitException e) {
			// A failure is traced and logged, and then answered with null, the same result as
			// having no page.
			Trace.catching(CommonUIPlugin.getDefault(), CommonUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"openEditor", e); //$NON-NLS-1$
			Log.error(CommonUIPlugin.getDefault(), 9, "Cannot open editor on " + editorInput.getName(), e); //$NON-NLS-1$
			return null;
		}
	}
}
