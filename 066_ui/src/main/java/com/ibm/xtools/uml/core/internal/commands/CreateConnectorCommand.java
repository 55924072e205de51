package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.Property;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Creates a connector in a structured classifier between two connectable
 * elements (each possibly a port of a part), of a kind, typed by an
 * association if one is given.
 */
public class CreateConnectorCommand
	extends CreateUMLElementCommand {

	private final Property sourceElement;

	private final Property targetElement;

	private final Property sourcePartWithPort;

	private final Property targetPartWithPort;

	private final ConnectorKind kind;

	private final Association connectorType;

	/**
	 * @param label the label
	 * @param elementContext the structured classifier
	 * @param elementKind the metaclass of the connector
	 * @param sourceElement the role at the source
	 * @param targetElement the role at the target
	 * @param sourcePartWithPort the part whose port is the source, or null
	 * @param targetPartWithPort the part whose port is the target, or null
	 * @param kind the kind, or null
	 * @param connectorType the association typing the connector, or null
	 */
	public CreateConnectorCommand(String label, EObject elementContext, EClass elementKind,
			Property sourceElement, Property targetElement, Property sourcePartWithPort,
			Property targetPartWithPort, ConnectorKind kind, Association connectorType) {
		super(label, elementContext, elementKind);
		this.sourceElement = sourceElement;
		this.targetElement = targetElement;
		this.sourcePartWithPort = sourcePartWithPort;
		this.targetPartWithPort = targetPartWithPort;
		this.kind = kind;
		this.connectorType = connectorType;
	}

	/**
	 * The connector's ends, kind and type are set only after the superclass has created and placed
	 * the connector.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CommandResult result = super.doExecute(progressMonitor);
		// If creation failed or gave something other than a connector, the result is returned
		// unchanged and no ends are added.
		if (result.getReturnValue() instanceof Connector) {
			Connector connector = (Connector) result.getReturnValue();
			// The source end is created before the target end, so the source is always the
			// connector's first end.
			addEnd(connector, sourceElement, sourcePartWithPort);
			addEnd(connector, targetElement, targetPartWithPort);
			// A null kind leaves the kind the connector was created with.
			if (kind != null) {
				connector.setKind(kind);
			}
			// Set even when no association is given (null).
			connector.setType(connectorType);
		}
		return result;
	}

	/**
	 * Adds one end for a role; a null part with port means the role is reached directly rather
	 * than through a part's port.
	 */
	private void addEnd(Connector connector, Property role, Property partWithPort) {
		ConnectorEnd end = connector.createEnd();
		end.setRole(role);
		end.setPartWithPort(partWithPort);
	}
}
