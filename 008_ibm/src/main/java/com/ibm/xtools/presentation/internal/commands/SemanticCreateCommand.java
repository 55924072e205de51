package com.ibm.xtools.presentation.internal.commands;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;

/**
 * Runs the command that creates a semantic element (a GEF command, as an edit
 * part gives it for a semantic request) and hands the element to its
 * descriptor, so that the commands that follow (e.g. the one making its view)
 * find it through the descriptor.
 */
public class SemanticCreateCommand
	extends AbstractCommand {

	private final CreateElementRequest.ElementDescriptor descriptor;

	private final XtoolsProxyCommand createCommand;

	/**
	 * A proxy with the URI of the element made, by which a redo finds the
	 * element when it makes it anew (a visualized element is made again from
	 * its source, in no resource until then).
	 */
	private EObject elementProxy;

	/**
	 * @param descriptor the descriptor of the new element
	 * @param createCommand the command that creates it
	 */
	public SemanticCreateCommand(
			CreateElementRequest.ElementDescriptor descriptor,
			Command createCommand) {
		// The GEF command is wrapped so it can be run, undone and redone as an ICommand with a
		// result.
		this(descriptor, new XtoolsProxyCommand(createCommand));
	}

	private SemanticCreateCommand(
			CreateElementRequest.ElementDescriptor descriptor,
			XtoolsProxyCommand createCommand) {
		super(createCommand.getLabel());
		this.descriptor = descriptor;
		this.createCommand = createCommand;
	}

	public boolean isExecutable() {
		return createCommand.isExecutable();
	}

	public boolean isUndoable() {
		return createCommand.isUndoable();
	}

	public boolean isRedoable() {
		return createCommand.isRedoable();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		createCommand.execute(progressMonitor);
		CommandResult result = createCommand.getCommandResult();
		// The element is handed to the descriptor only for an OK result; otherwise the result is
		// passed on unchanged.
		if (result != null && result.getStatus().isOK()) {
			Object value = result.getReturnValue();
			// of a composite's values, the first element (the steps before
			// it, e.g. one writing a Java source, may give none)
			for (int i = 0; value instanceof List && i < ((List) value).size(); i++) {
				if (((List) value).get(i) instanceof EObject)
					value = ((List) value).get(i);
			}
			if (value instanceof EObject) {
				descriptor.setElement((EObject) value);
				// A proxy is kept only for an element that is in a resource, since its URI is what
				// a redo looks it up by.
				if (((EObject) value).eResource() != null)
					elementProxy = ProxyUtil.createProxy(((EObject) value)
						.eClass(), EcoreUtil.getURI((EObject) value));
			}
		}
		return result;
	}

	protected CommandResult doUndo() {
		createCommand.undo();
		// The create command's result is passed on, not a new one.
		return createCommand.getCommandResult();
	}

	protected CommandResult doRedo() {
		createCommand.redo();
		// The old element not being back in a resource means the redo made a new one, which is
		// found through the proxy.
		if (elementProxy != null
			&& descriptor.getElement().eResource() == null) {
			// made anew: the commands that follow find the new one by its URI
			EObject redone = ProxyUtil.resolve(elementProxy);
			// If the proxy does not resolve, the descriptor keeps the old element.
			if (!redone.eIsProxy())
				descriptor.setElement(redone);
		}
		return createCommand.getCommandResult();
	}
}
