package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Sets the terminals (anchor ids) at which a connector meets its source
 * and/or its target.
 */
public class SetConnectorAnchorsCommand
	extends ViewCommand {

	private String newSourceTerminal;

	private String newTargetTerminal;

	/**
	 * @param label the label, or <code>null</code> for the default one
	 */
	public SetConnectorAnchorsCommand(String label) {
		// With no adapter yet, isExecutable stays false until setConnectorAdaptor is called.
		super(label == null ? DiagramCommandLabels.SET_CONNECTOR_ANCHORS
			: label, null);
	}

	/**
	 * @param connectorAdaptor adapts to the connector view
	 */
	public void setConnectorAdaptor(IAdaptable connectorAdaptor) {
		setViewAdapter(connectorAdaptor);
	}

	/**
	 * @param terminal the new source terminal, or <code>null</code> to keep it
	 */
	public void setNewSourceTerminal(String terminal) {
		this.newSourceTerminal = terminal;
	}

	/**
	 * @param terminal the new target terminal, or <code>null</code> to keep it
	 */
	public void setNewTargetTerminal(String terminal) {
		this.newTargetTerminal = terminal;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IView view = getView();
		// The null check must come first because getNotationView is called on the view. A missing
		// view reports "Not a connector: null".
		if (view == null || !(view.getNotationView() instanceof Edge)) {
			return newErrorCommandResult("Not a connector: " + view); //$NON-NLS-1$
		}
		Edge edge = (Edge) view.getNotationView();
		if (newSourceTerminal != null) {
			// A new anchor object replaces the old one each time; the old anchor's id is not
			// changed in place.
			edge.setSourceAnchor(createAnchor(newSourceTerminal));
		}
		// A null terminal keeps that end's current anchor.
		if (newTargetTerminal != null) {
			edge.setTargetAnchor(createAnchor(newTargetTerminal));
		}
		return newOKCommandResult();
	}

	private static IdentityAnchor createAnchor(String terminal) {
		IdentityAnchor anchor = NotationFactory.eINSTANCE
			.createIdentityAnchor();
		anchor.setId(terminal);
		return anchor;
	}
}
