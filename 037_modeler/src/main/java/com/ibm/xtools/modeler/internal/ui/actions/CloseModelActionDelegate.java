/*
 * Closes the editors of the models behind the current selection, after warning about diagrams that
 * depend on them. doRun first calls shouldCloseModels, which gathers the resources of the selected
 * elements, asks DependentElementsUtil for dependent resources and diagrams, and shows an
 * OK/Cancel box listing any diagrams it finds. When there are no such diagrams, or the user
 * presses OK, getSelectedModelEditors maps each selected element to its file and open editor. Each
 * of those editors is then closed with save set to true. A selection passed to init overrides the
 * one tracked by the base class.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.utils.DependentElementsUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;

/**
 * <p>
 * Closes the set of semantic models that are currently selected.
 * </p>
 */
public class CloseModelActionDelegate extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	/* Messages */
	private static final String CLOSE_MESSAGE_PART1 = ResourceManager
		.getI18NString("CloseModelActionDelegate.messageBox.message.part1"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART2 = ResourceManager
		.getI18NString("CloseModelActionDelegate.messageBox.message.part2"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART3 = ResourceManager
		.getI18NString("CloseModelActionDelegate.messageBox.message.part3"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART4 = ResourceManager
		.getI18NString("CloseModelActionDelegate.messageBox.message.part4"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART5 = ResourceManager
		.getI18NString("CloseModelActionDelegate.messageBox.message.part5"); //$NON-NLS-1$

	private static final String CLOSE_CAPTION = ResourceManager
		.getI18NString("CloseModelActionDelegate.messageBox.title"); //$NON-NLS-1$

	/**
	 * Set by init; when it is non-null, getStructuredSelection returns it instead of the base
	 * class selection, so the diagram check and the editor lookup see the same elements.
	 */
	private IStructuredSelection mySelection;

	protected void doRun(IProgressMonitor progressMonitor) {
		if (!shouldCloseModels())
			return;
		List editors = getSelectedModelEditors();
		for (Iterator it = editors.iterator(); it.hasNext();) {
			IEditorPart editor = (IEditorPart) it.next();
			IWorkbenchPage page = editor.getSite().getPage();
			page.closeEditor(editor, true);
		}
	}

	/**
	 * Given a selection of EObjects, find the corresponding xtools editors.
	 * 
	 * @return a list of editors associated with the EObjects in the current
	 *         selection
	 */
	private List getSelectedModelEditors() {
		// Elements whose file is null, or whose file has no open editor, are skipped, so the list
		// can be shorter than the selection or empty.
		List editors = new ArrayList();
		IStructuredSelection selection = getStructuredSelection();
		for (Iterator it = selection.iterator(); it.hasNext();) {
			IAdaptable adaptableElement = (IAdaptable) it.next();
			EObject model = (EObject) adaptableElement.getAdapter(EObject.class);
			IFile file = EObjectResourceUtil.getFile(model);
			if (file != null) {
				IEditorPart part = EObjectResourceUtil.getEditor(file);
				if (part != null) {
					editors.add(part);
				}
			}
		}
		return editors;
	}

	protected IStructuredSelection getStructuredSelection() {
		if (mySelection != null)
			return mySelection;
		return super.getStructuredSelection();
	}

	/**
	 * 
	 * @return true if the command is okay to close models
	 */
	private boolean shouldCloseModels() {
		List modelsToClose = new ArrayList();
		for (Iterator iter = getStructuredSelection().iterator(); iter.hasNext();) {
			IAdaptable adaptableElement = (IAdaptable) iter.next();
			EObject model = (EObject) adaptableElement.getAdapter(EObject.class);
			// Save off the whole resource, just in case we have multiple picks
			// from a single resource
			modelsToClose.add(model.eResource());
		}

		// The diagram lookup takes both the resources being closed and the resources that depend
		// on them.
		List dependentResources = DependentElementsUtil.getDependentResources(modelsToClose);

		List dependentDiagrams = DependentElementsUtil.getDependentDiagrams(modelsToClose, dependentResources);
		if (dependentDiagrams.isEmpty())
			return true;
		StringBuffer diagrams = new StringBuffer();
		// At most ten diagram names are listed, each tab-indented on its own line; with twelve
		// diagrams the loop writes ten names, then one tab-ellipsis line, and stops.
		for (int i = 0; i < dependentDiagrams.size(); i++) {
			if (i >= 10) {
				diagrams.append("\t...\n"); //$NON-NLS-1$
				break;
			}
			diagrams.append('\t');
			EObject diagram = (EObject) dependentDiagrams.get(i);
			diagrams.append(EObjectUtil.getQName(diagram, true));
			diagrams.append('\n');
		}

		// The box text is part one, then part two formatted with the diagram list as its argument,
		// then parts three to five, separated by blank lines.
		String message = new StringBuffer(String.valueOf(CLOSE_MESSAGE_PART1)).append("\n\n").append( //$NON-NLS-1$
			MessageFormat.format(CLOSE_MESSAGE_PART2, diagrams.toString())).append("\n").append( //$NON-NLS-1$
			CLOSE_MESSAGE_PART3).append("\n\n").append(CLOSE_MESSAGE_PART4).append("\n\n").append( //$NON-NLS-1$ //$NON-NLS-2$
			CLOSE_MESSAGE_PART5).toString();

		// create an OK / cancel question dialog box
		MessageBox messageBox = new MessageBox(ModelerPlugin.getActiveWorkbenchWindow().getShell(), SWT.OK
			| SWT.CANCEL | SWT.ICON_QUESTION);
		messageBox.setText(CLOSE_CAPTION);
		messageBox.setMessage(message);

		// now handle the user feedback
		int response = messageBox.open();
		// Any response other than OK cancels the whole close, and no editor is touched.
		if (response != SWT.OK) {
			// Do nothing
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#init(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IStructuredSelection newSelection) {
		mySelection = newSelection;
	}
}
