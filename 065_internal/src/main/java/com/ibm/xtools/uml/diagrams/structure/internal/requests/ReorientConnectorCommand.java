/*
 * Moves the ends of a UML connector to new roles, treating end 0 as the source and end 1 as the
 * target. When an end receives a non-null property that differs from its current role, that role
 * is replaced, the end's partWithPort is cleared and the connector's type is set to null. A null
 * src or tgt leaves that end alone. The command always reports an OK result.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.requests;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Property;

public class ReorientConnectorCommand
		extends UmlModelCommand {

	/**
	 * These are set only by the constructor and read through the getters below.
	 */
	Connector _connector;
	Property _src;
	Property _tgt;

	public ReorientConnectorCommand(String label, Connector connection,
			Property src, Property tgt) {
		super(label, connection);
		_connector = connection;
		_src = src;
		_tgt = tgt;
	}

	/*
	 * @see
	 * com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		if (getSourceProperty() != null) {
			// The connector must have at least two ends, since get(0) and get(1) throw
			// IndexOutOfBoundsException on a shorter list.
			ConnectorEnd sourceConnectorEnd = (ConnectorEnd) getConnector().getEnds().get(0);
			if (!getSourceProperty().equals(sourceConnectorEnd.getRole())) {
				sourceConnectorEnd.setRole(getSourceProperty());
				// For example, src p2 on an end whose role is p1 sets the role to p2, then clears
				// the connector type and partWithPort. If the role is already p2, nothing changes
				// and the type is kept.
				getConnector().setType(null);
				sourceConnectorEnd.setPartWithPort(null);
			}
		}

		if (getTargetProperty() != null) {
			ConnectorEnd targetConnectorEnd = (ConnectorEnd) getConnector().getEnds().get(1);
			if (!getTargetProperty().equals(targetConnectorEnd.getRole())) {
				targetConnectorEnd.setRole(getTargetProperty());
				getConnector().setType(null);
				targetConnectorEnd.setPartWithPort(null);
			}
		}

		return newOKCommandResult();
	}

	/**
	 * @return Returns the _src.
	 */
	public Property getSourceProperty() {
		return _src;
	}

	/**
	 * @return Returns the _tgt.
	 */
	public Property getTargetProperty() {
		return _tgt;
	}

	/**
	 * @return Returns the _connector.
	 */
	public Connector getConnector() {
		return _connector;
	}
}
