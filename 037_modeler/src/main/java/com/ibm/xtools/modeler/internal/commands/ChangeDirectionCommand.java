/*
 * Command that reverses an association's direction when `AssociationOperations` allows it, then
 * names any end that was unnamed and had no aggregation using a localized prefix plus the type
 * name. The blank-name and aggregation checks use values captured before the change. The ends that
 * get renamed are fetched again afterwards, so the names go to whatever `getEnd1` and `getEnd2`
 * return once the direction has changed. The command reports OK whether or not anything changed.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Type;

public class ChangeDirectionCommand
		extends ModelerModelCommand {

	private Association association = null;

	/**
	 * Command to change directionality of association.
	 * 
	 * @param name
	 *            of command
	 * @param newAssociation
	 *            to change direction of
	 */
	public ChangeDirectionCommand(String name, Association newAssociation) {
		super(name, newAssociation);
		association = newAssociation;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// If the direction cannot be changed, the command skips all work and still returns OK.
		if (AssociationOperations.canChangeDirection(association)) {

			// End names and aggregation kinds are captured before `changeDirection` runs.
			String end1Name = AssociationOperations.getEnd1(association)
					.getName();
			String end2Name = AssociationOperations.getEnd2(association)
					.getName();
			AggregationKind end1Nav = AssociationOperations.getEnd1(
					association).getAggregation();
			AggregationKind end2Nav = AssociationOperations.getEnd2(
					association).getAggregation();

			AssociationOperations.changeDirection(association);

			// if name is blank and nd to set name
			if (end2Name.trim().length() == 0
					&& end2Nav.equals(AggregationKind.NONE_LITERAL)) {

				// The end is fetched again after the change, so the new name goes to the current
				// second end while the condition used the old one's values. A blank name with
				// aggregation NONE and type Order gives the prefix followed by "Order".
				Type type = (Type) ProxyUtil.resolve((InternalEObject) AssociationOperations
						.getEnd2(association).getType());
				if (type != null) {
					String typeName = type.getName();
					AssociationOperations
							.getEnd2(association)
							.setName(
									ResourceManager
											.getI18NString("CreateUMLAssociationCommand.endNamePrefix") //$NON-NLS-1$
											+ typeName);
				}
			}

			if (end1Name.trim().length() == 0
					&& end1Nav.equals(AggregationKind.NONE_LITERAL)) {
				// Same handling for the first end; a null resolved type leaves the name unchanged.
				Type type = (Type) ProxyUtil.resolve((InternalEObject) AssociationOperations
						.getEnd1(association).getType());
				if (type != null) {
					String typeName = type.getName();
					AssociationOperations
							.getEnd1(association)
							.setName(
									ResourceManager
											.getI18NString("CreateUMLAssociationCommand.endNamePrefix") //$NON-NLS-1$
											+ typeName);
				}
			}
		}

		return newOKCommandResult();
	}
}
