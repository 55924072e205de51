package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * The base class for all model rename refactoring processors.
 */
public abstract class BaseRenameProcessor extends RenameProcessor {

	/**
	 * The string name of the processor.
	 */
	private String name;

	/**
	 * The object to be renamed.
	 */
	private Object object;

	/**
	 * The new name.
	 */
	private String newName;

	/**
	 * The array of elements to rename.
	 */
	private Object[] elements;

	/**
	 * The updates refs flag setting.
	 */
	private boolean updateRefs;

	/**
	 * 
	 * Constructor
	 */
	public BaseRenameProcessor(String i18nName, Object object, String string) {
		// The constructor does not check the new name, so it may be null here, while
		// setNewElementName ignores null.
		this.name = i18nName;
		this.object = object;
		this.newName = string;
		// Rename always works on exactly one element; getElements returns it as a single-entry
		// array.
		this.elements = new Object[] { object };
		// References are updated by default.
		this.updateRefs = true;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#getElements()
	 */
	@Override
	public Object[] getElements() {
		return elements;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		return getClass().getName();
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#getProcessorName()
	 */
	@Override
	public String getProcessorName() {
		return name;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#isApplicable()
	 */
	@Override
	public boolean isApplicable() throws CoreException {
		return true;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm)
			throws CoreException, OperationCanceledException {
		return RefactoringHelper.OK_STATUS;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#checkFinalConditions(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	@Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm,
			CheckConditionsContext ccc) throws CoreException,
			OperationCanceledException {
		return RefactoringHelper.OK_STATUS;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#loadParticipants(org.eclipse.ltk.core.refactoring.RefactoringStatus,
	 *      org.eclipse.ltk.core.refactoring.participants.SharableParticipants)
	 */
	@Override
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status,
			SharableParticipants shared) throws CoreException {
		RenameArguments args = new RenameArguments(getNewElementName(),
				isUpdateRefs());
		// Participants are loaded for the renamed object alone, with the current new name and
		// flag.
		return ParticipantManager.loadRenameParticipants(status, this,
				getObject(), args, getProjectNatures(), shared);
	}

	/**
	 * Sets the new name, ignoring <code>null</code>.
	 * 
	 * @param newName
	 *            the new name
	 * @return true if the name was set, false otherwise
	 */
	public boolean setNewElementName(String newName) {
		// A null name is rejected and the previous name is kept.
		if (newName != null) {
			this.newName = newName;
			return true;
		}
		return false;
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
	 * @return the object
	 */
	protected Object getObject() {
		return object;
	}

	/**
	 * @return The new name
	 */
	protected String getNewElementName() {
		return newName;
	}

	/**
	 * @return Updates refs flag
	 */
	public boolean isUpdateRefs() {
		return updateRefs;
	}

	/**
	 * @param updateRefs
	 *            Updates refs flag
	 */
	public void setUpdateRefs(boolean updateRefs) {
		this.updateRefs = updateRefs;
	}

}
