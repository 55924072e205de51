package com.ibm.xtools.msl.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

/**
 * Moves an element within a list of its container by a number of places
 * (negative: towards the start), stopping at the ends of the list.
 */
public class RepositionEObjectCommand
	extends AbstractModelCommand {

	private final EList elements;

	private final EObject element;

	private final int displacement;

	/**
	 * @param label the label of the command
	 * @param elements the list that holds the element
	 * @param element the element
	 * @param displacement the number of places to move it by
	 */
	public RepositionEObjectCommand(String label, EList elements, EObject element, int displacement) {
		super(label, element);
		this.elements = elements;
		this.element = element;
		this.displacement = displacement;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		int index = elements.indexOf(element);
		// An element not in the list is an error, and nothing is moved.
		if (index < 0) {
			return newErrorCommandResult("The element is not in the list"); //$NON-NLS-1$
		}
		// The new place is clamped to the list. In a list of 4, index 1 with -5 gives 0, and index
		// 1 with +5 gives 3.
		int newIndex = Math.max(0, Math.min(elements.size() - 1, index + displacement));
		if (newIndex != index) {
			// EList.move takes the new position first, then the old one.
			elements.move(newIndex, index);
		}
		return newOKCommandResult(element);
	}
}
