/*
 * Moves an element within a list so it sits directly after a given previous element, or at the
 * front when no previous element is given.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

public class RepositionElementCommand extends AbstractModelCommand {

	private EObject affectedObject = null;

	private EObject previousObject = null;

	private List collection = null;

	public RepositionElementCommand(String label, List collection,
			EObject affectedObject, EObject previousObject) {
		super(label, affectedObject);
		Assert.isNotNull(affectedObject);
		Assert.isNotNull(collection);
		Assert.isTrue(collection.contains(affectedObject));
		if (previousObject != null)
			Assert.isTrue(collection.contains(previousObject)); 
		this.collection = collection;
		this.affectedObject = affectedObject;
		this.previousObject = previousObject;
	}

	/**
	 * EList.move takes the new position first and the current one second. With [A,B,C,D], A
	 * affected and C previous, from is 3 and to is 0; removing A shifts C left, so from drops to 2
	 * and the move gives [B,C,A,D].
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		CommandResult _result = newOKCommandResult();
		int from = 0, to = 0;

		if (collection.size() == 1)
			return _result;
		if (previousObject == null)
			from = 0;
		else
			from = (collection).indexOf(previousObject) + 1;
		
		if (collection instanceof org.eclipse.emf.common.util.EList) {

			EList _EList = (EList) collection;
			to = _EList.indexOf(affectedObject);

			if (from > to)
				from = from - 1;
			
			_EList.move(from, to);
		} else {
			// Plain lists remove first, so the index lookup that follows already reflects the
			// removal; a null previous element, absent from the list, gives -1 and so index 0.
			collection.remove(affectedObject);
			to = collection.indexOf(previousObject) + 1;
			collection.add(to, affectedObject);
		}

		return _result;
	}

}
