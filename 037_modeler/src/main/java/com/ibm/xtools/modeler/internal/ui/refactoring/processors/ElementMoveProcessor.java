/*
 * Implements the model element move refactoring on top of BaseMoveProcessor, where the elements
 * and the destination are stored in the base class and cast back to EObject here. The checks, the
 * change and the participant list all work on a filtered set: the elements that the semantic drop
 * rules accept for a move onto the destination, recomputed on every call. The initial and final
 * checks both reject an empty filtered set. They also abort when a cross-resource move meets an
 * object that the destination resource already resolves by the same URI fragment. Project natures
 * for loading participants come from the source files' projects plus the destination's project.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes.ElementMoveChange;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.swt.dnd.DND;

/**
 * The model element move refactoring processor.
 */
public class ElementMoveProcessor extends BaseMoveProcessor {

    /**
     * The main constructor.
     * 
     * @param eObjects
     *            The model elements to be moved.
     * @param destinationEObject
     *            The model element of the destination.
     */
    public ElementMoveProcessor(EObject[] eObjects, EObject destinationEObject) {
        super(ResourceManager.getI18NString("Refactoring.ElementMoveProcessor"), eObjects,
            destinationEObject);
    }

    /**
     * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.BaseMoveProcessor#checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException,
        OperationCanceledException {
        // With no destination set there is nothing to validate, so OK is returned at once.
        if (getDestinationEObject() != null) {    	
        	// Validate the move before trying the move; return error status otherwise.
        	EObject[] validEObjects = getValidMoveEObjects();
            if (validEObjects.length == 0) {
                // Reached when the drop rules reject every element, for example when neither of
                // two selected elements may be moved under the destination.
                return RefactoringStatus.createErrorStatus("Not Valid Destination"); //$NON-NLS-1$
            } else {
                Resource destRes = getDestinationEObject().eResource();

                for (int i = 0; i < validEObjects.length; i++) {
                    Resource sourceRes = validEObjects[i].eResource();

                    // Elements already in the destination's own resource skip the lookup, since
                    // they are part of the resource being searched.
                    if (destRes != sourceRes) {
                        //Check for possible id conflict at root level
                        EObject duplicateEObj = destRes.getEObject(sourceRes
                            .getURIFragment(validEObjects[i]));
                        // A non-null hit means the destination resource already resolves the
                        // fragment this element has in its source resource, so the whole move is
                        // stopped with a fatal status rather than a plain error.
                        if (duplicateEObj != null) {
                            //Abort the move
                            return RefactoringStatus.createFatalErrorStatus(
                                ResourceManager.getI18NString("Refactoring.ErrorMessage.DuplicateID"));
                        }
                        //Check for possible id conflict at nested level
                        TreeIterator it = validEObjects[i].eAllContents();
                        // Every nested descendant, not only direct children, is checked the same
                        // way, and the first conflict found ends the check.
                        while (it.hasNext()) {
                            Object obj = it.next();
                            if (obj instanceof EObject) {
                                duplicateEObj = destRes.getEObject(sourceRes
                                    .getURIFragment((EObject)obj));
                                if (duplicateEObj != null) {
                                    //Abort the move
                                    return RefactoringStatus.createFatalErrorStatus(
                                    		ResourceManager.getI18NString("Refactoring.ErrorMessage.DuplicateID"));
                                }
                            }
                        }
                    }
                }
            }
        }
        return RefactoringHelper.OK_STATUS;
    }

    /**
     * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.BaseMoveProcessor#checkFinalConditions(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
     */
    @Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm,
			CheckConditionsContext ccc) throws CoreException,
			OperationCanceledException {
        // The same checks run again here, so a destination set later through
        // setDestinationEObject, or a model changed since the initial check, is still validated.
        return checkInitialConditions(pm);
    }

    /**
     * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#createChange(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		try {
			// The valid elements are recomputed here, so elements that the drop rules reject are
			// left out of the change rather than making it fail.
			return new ElementMoveChange(getValidMoveEObjects(), getDestinationEObject(), isUpdateRefs());
		} finally {
			// Because done() sits in finally, the monitor is closed even if building the change
			// throws.
			pm.done();
		}
    }

    /**
     * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#loadParticipants(org.eclipse.ltk.core.refactoring.RefactoringStatus,
     *      org.eclipse.ltk.core.refactoring.participants.SharableParticipants)
     */
    @Override
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status,
			SharableParticipants shared) throws CoreException {
    	MoveArguments args = new MoveArguments(getDestinationElement(),
    		isUpdateRefs());
    	// Unlike the base class, participants are given only the filtered elements, matching what
    	// the change will move.
    	return ParticipantManager.loadMoveParticipants(status, this,
    		getValidMoveEObjects(), args, getProjectNatures(), shared);
    }

    /**
     * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.BaseMoveProcessor#getProjectNatures()
     */
    @Override
	protected String[] getProjectNatures() throws CoreException {
        // Starts from the union of the source elements' project natures; adding the destination's
        // natures to the set keeps each identifier once.
        Set projectNatures = RefactoringHelper.getProjectNatures(getEObjects());
        // Add the destination element's project natures as well.
        projectNatures.addAll(Arrays.asList(EObjectResourceUtil.getFile(getDestinationEObject())
            .getProject().getDescription().getNatureIds()));
        return (String[])projectNatures.toArray(new String[projectNatures.size()]);
    }

    /**
     * Returns the destination model element.
     * 
     * @return the destination model element
     */
    private EObject getDestinationEObject() {
        Object o = getDestinationElement();
        // The cast relies on the destination having been given as an EObject through the
        // constructor or setDestinationEObject.
        return (EObject)o;
    }

    /**
     * Sets the destination model element.
     * 
     * @param destinationEObject
     *            the given destination model element
     */
    public void setDestinationEObject(EObject destinationEObject) {
        setDestinationElement(destinationEObject);
    }

    /**
     * Returns the model elements to be moved.
     * 
     * @return the model elements to be moved
     */
    private EObject[] getEObjects() {
    	Object[] o = getElements();
        // The cast works because the array passed to the constructor is an EObject[] at run time,
        // so the stored reference keeps that type.
        return (EObject[])o;
    }

    /**
     * Returns the valid elements for move to the destination.
     * 
     * @return the valid elements for move to the destination
     */
    private EObject[] getValidMoveEObjects() {
        // Filtering asks SemanticRulesUtil which elements are allowed on the destination, with
        // DND.DROP_MOVE as the only operation.
        List validDropElements = SemanticRulesUtil.getValidDropElements(getEObjects(),
            getDestinationEObject(), new int[] {
                DND.DROP_MOVE
            });
        // An empty list gives a zero-length array, which checkInitialConditions turns into the
        // error status.
        return (EObject[])validDropElements.toArray(new EObject[validDropElements.size()]);
    }

}
