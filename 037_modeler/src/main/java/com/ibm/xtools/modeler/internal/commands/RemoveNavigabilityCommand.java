/*
 * Removes navigability from one end of an association, then gives each association end a default
 * name if that end was unnamed and non-aggregate. The end names and aggregation kinds are read
 * before the removal call, so the naming decision uses the values the ends had on entry.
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

public class RemoveNavigabilityCommand
    extends ModelerModelCommand {
    private Association association = null;

    private Property end = null;

    public RemoveNavigabilityCommand(String label, Association association, Property end) {

        super(label, association);
        this.association = association;
        this.end = end;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        // Both ends must exist and an end must have been supplied; otherwise the command reports
        // success without changing anything.
        Property end1 = AssociationOperations.getEnd1(association);
        Property end2 = AssociationOperations.getEnd2(association);

        if (end1 == null || end2 == null || end == null) {
            return newOKCommandResult();
        }

        // These values are captured before removeNavigability runs, so the checks below see the
        // original names and aggregation kinds.
        String name1 = end1.getName();
        String name2 = end2.getName();

        AggregationKind type1 = end1.getAggregation();
        AggregationKind type2 = end2.getAggregation();
        AssociationOperations.removeNavigability(association, end);

        // Give unnamed, non-aggregate ends a default name derived from their type
        if (((name2.trim().length() == 0)) && ((type2.equals(AggregationKind.NONE_LITERAL)))) {

            // The end's type may be a proxy, so it is resolved first; if it does not resolve to a
            // Type, the end stays unnamed. Example: an unnamed end typed by a class named Order is
            // renamed to the localized prefix followed by Order.
            Type endType = (Type)ProxyUtil.resolve((InternalEObject)end2.getType());

            String name = null;

            if (endType != null) {
                name = endType.getName();
                end2.setName(ResourceManager.getI18NString("CreateUMLAssociationCommand.endNamePrefix") + name);
            }

        }

        // The same rule is applied to the first end, independently of the second.
        if ((name1.trim().length() == 0) && (type1.equals(AggregationKind.NONE_LITERAL))) {

            Type endType = (Type)ProxyUtil.resolve((InternalEObject)end1.getType());

            String name = null;

            if (endType != null) {
                name = endType.getName();
                end1.setName(ResourceManager.getI18NString("CreateUMLAssociationCommand.endNamePrefix") + name);
            }
        }

        return newOKCommandResult();
    }
}
