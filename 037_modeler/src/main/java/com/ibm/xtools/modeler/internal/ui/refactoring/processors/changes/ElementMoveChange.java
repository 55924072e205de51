package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.modeler.internal.commands.DropModelElementCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Element change to change the container of one model element to another, while maintaining its
 * relationships
 */
public class ElementMoveChange extends ElementChange {

	private static final String DROP_COMMAND = ResourceManager.getI18NString("Refactoring.DropCommand"); //$NON-NLS-1$

	private static final String MOVE_CHANGE = ResourceManager.getI18NString("Refactoring.ElementMoveChange"); //$NON-NLS-1$

	private EObject destinationEObject;

	/**
	 * Only these elements are dropped. The relationships added by getAllEObjects are tracked for
	 * reference updates but are not moved directly.
	 */
	private EObject[] mainEObjects;

	/**
	 * Constructor
	 * 
	 * @param mainEObjects the changed model elements
	 * @param destinationEObject the new container
	 * @param updateRefs whether or not to update references to these elements
	 */
	public ElementMoveChange(EObject[] mainEObjects, EObject destinationEObject, boolean updateRefs) {
		super(MOVE_CHANGE, getAllEObjects(mainEObjects), updateRefs);
		this.mainEObjects = mainEObjects;
		this.destinationEObject = destinationEObject;
	}

	private static EObject[] getAllEObjects(EObject[] mainEObjects) {
		// Relationships that can be reparented are included so that references to them are updated
		// as well. Merging through a set removes duplicates and does not keep the input order.
		// With no relationships, the caller's array is returned unchanged.
		Set set = RefactoringHelper.getReparentableRelationships(mainEObjects);
		if (!set.isEmpty()) {
			set.addAll(Arrays.asList(mainEObjects));
			return (EObject[]) set.toArray(new EObject[set.size()]);
		}
		return mainEObjects;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected Change doPerform(IProgressMonitor pm) throws Exception {

		// The outcome is recorded from the command's status rather than thrown, so a failed drop
		// still returns normally.
		ICommand command = new DropModelElementCommand(DROP_COMMAND, getMainEObjects(), getDestinationEObject(),
		2, 2);
		CommandResult result = CommandManager.getDefault().execute(command);
		setExecutionStatus(RefactoringStatus.create(result.getStatus()));
		return null;
	}

	/**
	 * Returns the new element container
	 * 
	 * @return the destination
	 */
	private EObject getDestinationEObject() {
		return destinationEObject;
	}

	/**
	 * Returns the changed elements
	 * 
	 * @return the changed elements
	 */
	private EObject[] getMainEObjects() {
		return mainEObjects;
	}

	/**
	 * Returns the target opened model
	 * 
	 * @return the target model
	 * @throws Exception on error
	 */
	protected Resource getTargetOpenedModel() throws Exception {
		// Null when the destination element is not in a resource.
		return getDestinationEObject().eResource();
	}
}
