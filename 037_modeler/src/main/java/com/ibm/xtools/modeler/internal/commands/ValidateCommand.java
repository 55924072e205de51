/*
 * Validates a list of model elements, gathers the problem statuses and broadcasts them as a batch
 * result through the validation mediator. Besides the real problems, it adds one OK marker status
 * for each distinct root container of the validated elements, so the broadcast status carries an
 * entry for every model involved, even a model with no problems. Because those markers are added
 * whenever there is at least one element, the broadcast branch runs for any non-empty element
 * list. The single-element constructor wraps its argument in a singleton list.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.IValidationStatus;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.core.internal.util.ValidationKind;
import com.ibm.xtools.msl.core.internal.util.ValidationMediator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Validates the designated element or collection of elements and stores the results, which are communicated via the ValidationMediator.
 */

public class ValidateCommand
    extends ModelerCommand {

    /**
     * May hold elements from several models; they are grouped by root container when the marker
     * statuses are built.
     */
    private final List elements;

    /**
     * Accesses the elements which are targeted by this command for validation.
     * 
     * @return this command's target model elements
     */
    protected List getElements() {

        return elements;
    }

    public ValidateCommand(String label, EObject element) {

        this(label, Collections.singletonList(element));
    }

    public ValidateCommand(String label, List elements) {

        super(label);
        this.elements = elements;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        // A single unit of work, handed entirely to the sub-monitor that validation uses.
        progressMonitor.beginTask(getLabel(), 1);

        IStatus status = EObjectUtil.validate(getElements(), new SubProgressMonitor(progressMonitor, 1));

        // addTokenStatusesForModels extends this list in place, so it must be mutable.
        List problemStatuses = MSLUtil.getValidationProblems(status);
        addTokenStatusesForModels(problemStatuses);

        // The list is non-empty whenever at least one element was given, because a marker for each
        // root container has just been added.
        if (!problemStatuses.isEmpty()) {
            // severity 7 combines the INFO, WARNING and ERROR bits
            status =
                new MultiStatus(ModelerPlugin.getPluginId(), status.isOK() ? IStatus.OK : 7, (IStatus[])problemStatuses
                    .toArray(new IStatus[problemStatuses.size()]), "", null); //$NON-NLS-1$

            // MultiStatus takes its severity from its most severe child, and the number chosen
            // from status.isOK() is passed as its code. The result is broadcast as a batch run
            // under the modeler's validation problem id.
            ValidationMediator.getInstance().broadcastValidationResults(ValidationKind.BATCH,
                "com.ibm.xtools.modeler.validationProblem", status); //$NON-NLS-1$
        } else {

            // Reached only when no problems and no markers exist, which means an empty element
            // list; a plain OK status is reported.
            status = Status.OK_STATUS;
        }

        // Cancellation is checked only after the broadcast, so a cancelled run may already have
        // published its results.
        if (progressMonitor.isCanceled()) {
            progressMonitor.done();
            return newCancelledCommandResult();
        }

        progressMonitor.done();
        return newOKCommandResult(status);
    }

    /**
     * Root containers are collected in a HashSet, so two elements of the same model yield only one
     * marker. The set's iteration order decides the order in which markers are appended after the
     * problems.
     */
    private void addTokenStatusesForModels(List statuses) {

        Set models = new HashSet();
        for (Iterator iter = getElements().iterator(); iter.hasNext();) {
            EObject modelObject = EcoreUtil.getRootContainer((EObject)iter.next());

            models.add(modelObject);
        }

        int i = 0;
        for (Iterator iter = models.iterator(); iter.hasNext();) {
            EObject obj = (EObject)iter.next();

            statuses.add(new TokenStatus(obj));
            i++;
        }
    }

    /**
     * A placeholder with OK severity that only names a model root as its target, with no related
     * objects and no rule id.
     */
    private static class TokenStatus
        extends Status
        implements IValidationStatus {

        private final EObject target;

        public TokenStatus(EObject target) {

            super(IStatus.OK, ModelerPlugin.getPluginId(), 0, "", null); //$NON-NLS-1$

            this.target = target;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.xtools.emf.msl.IValidationStatus#getTarget()
         */
        public EObject getTarget() {

            return target;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.xtools.emf.msl.IValidationStatus#getRelatedObjects()
         */
        public Set getRelatedObjects() {

            return Collections.EMPTY_SET;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.xtools.emf.msl.IValidationStatus#getRuleID()
         */
        public String getRuleID() {

            return null;
        }
    }
}
