/*
 * Starts inline editing in the active workbench part by adapting that part to
 * IInlineTextEditorPart. The adapter class is loaded by name once and cached, and parts that give
 * no such adapter are left alone.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class RenameActionDelegate
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		IWorkbenchPart workbenchPart = getWorkbenchPart();
		// inlineEditorPartClass is filled on the first run and reused afterwards.
		IInlineTextEditorPart part =
			(IInlineTextEditorPart)workbenchPart.getAdapter(
				inlineEditorPartClass == null
					? (inlineEditorPartClass =
						fakeClassForName(inlineEditorPart))
					: inlineEditorPartClass);

		// A null adapter means the part offers no inline editing, so the action does nothing.
		if (part != null)
			part.startInlineEdit();
	}

	/** Cached IInlineTextEditorPart class, loaded on first use */
	static Class inlineEditorPartClass;

	private static final String inlineEditorPart =
		"com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart"; //$NON-NLS-1$

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	private static Class fakeClassForName(String className) {
		// A missing class is rethrown as the unchecked NoClassDefFoundError rather than the
		// checked ClassNotFoundException.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
