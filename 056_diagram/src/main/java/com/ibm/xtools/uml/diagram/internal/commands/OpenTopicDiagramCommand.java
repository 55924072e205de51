/*
 * Opens an editor for an element that is a TopicQuery, doing the type check and the opening inside
 * read actions through OperationUtil. Any other element, or null, makes the command not
 * executable, and executing it anyway opens nothing yet reports OK.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.ui.parts.TopicDiagramEditorInput;
import com.ibm.xtools.topic.TopicQuery;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorPart;

/**
 * Command that opens a generic topic diagram editor.
 */
public class OpenTopicDiagramCommand
	extends AbstractCommand
{

	private EObject element = null;

	public OpenTopicDiagramCommand(EObject element) {
		this(PresentationResourceManager.getI18NString("Command.openDiagram"), element); //$NON-NLS-1$
	}

	public OpenTopicDiagramCommand(String label, EObject element) {
		super(label);
		this.element = element;
	}

	public boolean isExecutable() {
		// The one-element array lets the anonymous Runnable pass its result out; if the read
		// action is abandoned it stays false.
		final boolean[] result = new boolean[1];
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					result[0] = element instanceof TopicQuery;
				}
			});
		} catch (MSLActionAbandonedException e) {
			handle(e);
		}
		return result[0];
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					TopicQuery query = null;
					if (element instanceof TopicQuery) {
						query = (TopicQuery) element;
					}
					if (query != null) {
						TopicDiagramEditorInput diagramInput = new TopicDiagramEditorInput(null, query);
						IEditorPart editor = null;
						editor = EditorService.getInstance().openEditor(diagramInput);
						// A null editor becomes an UnsupportedOperationException, which escapes
						// the catch below since that catch only takes abandoned actions.
						if (editor == null)
							throw new UnsupportedOperationException();
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			handle(e);
		}

		// Also reached when nothing was opened or the read action was abandoned.
		return newOKCommandResult();
	}

	public boolean isUndoable() {
		return false;
	}

	public boolean isRedoable() {
		return false;
	}
}
