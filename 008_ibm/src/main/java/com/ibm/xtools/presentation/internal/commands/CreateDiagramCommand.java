package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * Makes a new diagram of a kind for an element, through the view service; its
 * result is the {@link IDiagramView}. The diagram is in no resource: the
 * caller (or a subclass) adds it to its owner.
 */
public class CreateDiagramCommand
	extends AbstractModelCommand {

	private final EObject semanticContext;

	private final String diagramKind;

	/**
	 * @param label the label
	 * @param semanticContext the element the diagram shows, or
	 *            <code>null</code>
	 * @param diagramKind the diagram kind
	 */
	public CreateDiagramCommand(String label, EObject semanticContext,
			String diagramKind) {
		// The context is also the affected element, so the diagram is made in its editing domain
		// and its file is what the command affects.
		super(label, semanticContext);
		this.semanticContext = semanticContext;
		this.diagramKind = diagramKind;
	}

	/**
	 * @return the element the diagram shows
	 */
	protected EObject getSemanticContext() {
		return semanticContext;
	}

	/**
	 * @return the diagram kind
	 */
	protected String getDiagramKind() {
		return diagramKind;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A null context is passed on as a null adapter, not wrapped.
		IDiagramView view = ViewService.getInstance().createDiagramView(
			semanticContext == null ? null : new EObjectAdapter(semanticContext),
			diagramKind);
		// An error result here makes the model command undo and flush its own interval, so a
		// failed creation leaves no change behind.
		return view == null ? newErrorCommandResult("No diagram of kind " //$NON-NLS-1$
			+ diagramKind)
			: newOKCommandResult(view);
	}
}
