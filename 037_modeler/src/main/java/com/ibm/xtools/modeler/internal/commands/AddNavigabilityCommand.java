/*
 * Command that makes one association end navigable, then gives a default name to any end that was
 * unnamed and had no aggregation. The default name is a localized prefix plus the end type's name.
 * Missing ends make the command do nothing, and it always reports OK.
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
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

public class AddNavigabilityCommand
		extends ModelerModelCommand {

	private Association association = null;

	/**
	 * The end handed to `addNavigability`; if it is null, `doExecute` returns without changing
	 * anything.
	 */
	private Property end = null;

	/**
	 * Command to add navigability to an end of an Association.
	 * 
	 * @param name
	 *            of command
	 * @param newAssociation
	 *            Association
	 * @param nonNavigableEnd
	 *            Property
	 */
	public AddNavigabilityCommand(String name, Association newAssociation,
			Property nonNavigableEnd) {
		super(name, newAssociation);
		association = newAssociation;
		end = nonNavigableEnd;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Property end1 = AssociationOperations.getEnd1(association);
		Property end2 = AssociationOperations.getEnd2(association);
		// If either association end or the target end is missing, the command returns OK and the
		// model is left as it was.
		if (end1 == null || end2 == null || end == null) {
			return newOKCommandResult();
		}

		// Names and aggregation kinds are read before `addNavigability`, so the naming checks
		// below use the state from before the change.
		String end1Name = end1.getName();
		String end2Name = end2.getName();
		AggregationKind end1Nav = end1.getAggregation();
		AggregationKind end2Nav = end2.getAggregation();

		AssociationOperations.addNavigability(association, end);

		// if name is blank and nd to set name
		if (end2Name.trim().length() == 0
				&& end2Nav.equals(AggregationKind.NONE_LITERAL)) {

			// The type is resolved through `ProxyUtil` before its name is read; if resolution
			// gives null, the end keeps its blank name.
			Type type = (Type) ProxyUtil.resolve((InternalEObject) end2
					.getType());
			if (type != null) {
				String typeName = type.getName();
				end2.setName(ResourceManager
						.getI18NString("CreateUMLAssociationCommand.endNamePrefix") //$NON-NLS-1$
						+ typeName);
			}

		}

		// Same rule for the first end, applied after the second end.
		if (end1Name.trim().length() == 0
				&& end1Nav.equals(AggregationKind.NONE_LITERAL)) {

			Type type = (Type) ProxyUtil.resolve((InternalEObject) end1
					.getType());
			if (type != null) {
				String typeName = type.getName();
				end1.setName(ResourceManager
						.getI18NString("CreateUMLAssociationCommand.endNamePrefix") //$NON-NLS-1$
						+ typeName);
			}

		}

		return newOKCommandResult();
	}
}
