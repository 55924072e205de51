/*
 * Applies each stereotype in one list to an element, then unapplies each stereotype in a second
 * list, tracing method entry and exit. Every application runs before any unapplication, so the
 * removals always happen last.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * Modifies the stereotypes applied to the given element. Stereotypes can be applied by being added to the list of applied stereotypes; stereotypes can be
 * unapplied by adding them to the list of unapplied stereotypes.
 * 
 */
public class StereotypePropertyModelModificationCommand
    extends ModelerModelCommand {

    private final Element element;

    /**
     * Its entries are cast to Stereotype when they are applied; the list itself is asserted
     * non-null at construction.
     */
    private final List appliedStereotypes;

    /**
     * Iterated after the applied list; an empty list makes that step do nothing.
     */
    private final List unappliedStereotypes;

    public StereotypePropertyModelModificationCommand(String label, Element element, List appliedStereotypes, List unappliedStereotypes) {

        super(label, element);

        Assert.isNotNull(element);
        Assert.isNotNull(appliedStereotypes);

        this.element = element;
        this.appliedStereotypes = appliedStereotypes;
        this.unappliedStereotypes = unappliedStereotypes;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        Trace.trace(ModelerPlugin.getInstance(),
            ModelerDebugOptions.METHODS_ENTERING,
            "StereotypePropertyModelModificationCommand.doExecute Entering"); //$NON-NLS-1$

        // Index-based loops keep the list order, so stereotypes are applied and unapplied in the
        // order they were given.
        for (int i = 0; i < appliedStereotypes.size(); i++)
            element.apply((Stereotype)appliedStereotypes.get(i));

        for (int i = 0; i < unappliedStereotypes.size(); i++)
            element.unapply((Stereotype)unappliedStereotypes.get(i));

        Trace.trace(ModelerPlugin.getInstance(),
            ModelerDebugOptions.METHODS_EXITING,
            "StereotypePropertyModelModificationCommand.doExecute Exiting"); //$NON-NLS-1$

        return newOKCommandResult();
    }
}
