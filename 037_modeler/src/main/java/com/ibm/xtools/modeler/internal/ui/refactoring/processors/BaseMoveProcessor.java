package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveProcessor;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * The base move processor class is the superclass for all model move refactoring
 * processors.
 */
public abstract class BaseMoveProcessor extends MoveProcessor {

	//Name of the processor
	private String name;

	// The elements to be refactored.
	private Object[] elements;

	// The destination container of the refactoring operation.
	private Object destinationElement;

	// Turns on/off the update referencers setting.
	private boolean updateRefs;

	/**
	 * The main constructor.
	 */
	public BaseMoveProcessor(String i18nName, Object[] elements,
			Object destinationElement) {
		// The elements array is stored as given, not copied, so later changes by the caller are
		// seen here.
		this.name = i18nName;
		this.elements = elements;
		this.destinationElement = destinationElement;
		// References are updated by default; callers turn this off with setUpdateRefs.
		this.updateRefs = true; // default
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#getElements()
	 */
	@Override
	public Object[] getElements() {
		return elements;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		// The runtime class name gives each concrete subclass its own identifier.
		return getClass().getName();
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#getProcessorName()
	 */
	@Override
	public String getProcessorName() {
		return name;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#isApplicable()
	 */
	@Override
	public boolean isApplicable() throws CoreException {
		return true;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm)
			throws CoreException, OperationCanceledException {
		// Both checks always pass here; subclasses override them to add validation.
		return RefactoringHelper.OK_STATUS;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#checkFinalConditions(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	@Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm,
			CheckConditionsContext ccc) throws CoreException,
			OperationCanceledException {
		return RefactoringHelper.OK_STATUS;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#loadParticipants(org.eclipse.ltk.core.refactoring.RefactoringStatus,
	 *      org.eclipse.ltk.core.refactoring.participants.SharableParticipants)
	 */
	@Override
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status,
			SharableParticipants shared) throws CoreException {
		// Participants receive the same destination and update-refs flag that the change itself
		// uses.
		MoveArguments args = new MoveArguments(getDestinationElement(),
				isUpdateRefs());
		// Subclasses define which natures participants are matched against through
		// getProjectNatures.
		return ParticipantManager.loadMoveParticipants(status, this,
				getElements(), args, getProjectNatures(), shared);
	}

	/**
	 * Gets the current project natures.
	 * 
	 * 
	 * @return The string array of project natures.
	 * @throws CoreException
	 *             Unable to get access to the project natures.
	 */
	protected abstract String[] getProjectNatures() throws CoreException;

	/**
	 * Gets the destination element for the refactoring operation.
	 * 
	 * @return The destination element for the refactoring operation.
	 */
	protected Object getDestinationElement() {
		return destinationElement;
	}

	/**
	 * Sets the destination element for the refactoring operation.
	 * 
	 * @param destinationElement
	 *            The destination element for the refactoring operation.
	 */
	protected void setDestinationElement(Object destinationElement) {
		this.destinationElement = destinationElement;
	}

	/**
	 * Gets the status of the "update refs" flag.
	 * 
	 * @return True if it is set, false otherwise.
	 */
	public boolean isUpdateRefs() {
		return updateRefs;
	}

	/**
	 * Sets the status of the "update refs" flag.
	 * 
	 * @param updateRefs
	 *            True if it is set, false otherwise.
	 */
	public void setUpdateRefs(boolean updateRefs) {
		this.updateRefs = updateRefs;
	}

}
