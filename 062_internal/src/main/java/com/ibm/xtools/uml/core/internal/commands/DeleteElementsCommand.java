package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;

/**
 * Deletes elements together with the elements that must go with each of
 * them, and the references to all of them.
 */
public class DeleteElementsCommand
	extends UmlModelCommand {

	private final List elements;

	/**
	 * @param label the label
	 * @param elements the elements to delete
	 */
	public DeleteElementsCommand(String label, List elements) {
		// The first element is passed up as the context; an empty list gives null.
		super(label, elements.isEmpty() ? null : (EObject) elements.get(0));
		// Copied so that later changes to the caller's list do not change what is deleted.
		this.elements = new ArrayList(elements);
	}

	/**
	 * @return the elements to delete
	 */
	protected List getElements() {
		return elements;
	}

	/**
	 * Adds the element to the list if it is not there yet.
	 * 
	 * @param element an element, or null
	 * @param list the list
	 */
	public static void addToList(EObject element, List list) {
		if (element != null && !list.contains(element)) {
			list.add(element);
		}
	}

	/**
	 * @param element one of the elements to delete
	 * @return the elements deleted with it, itself included
	 */
	protected List getRelatedElementsToBeDestroyed(EObject element) {
		// By default nothing else goes with an element; subclasses widen this.
		List list = new ArrayList();
		list.add(element);
		return list;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Everything is collected first, without duplicates, so an element reached from two of the
		// elements is destroyed once.
		List all = new ArrayList();
		for (Iterator i = elements.iterator(); i.hasNext();) {
			for (Iterator j = getRelatedElementsToBeDestroyed((EObject) i.next()).iterator(); j
				.hasNext();) {
				addToList((EObject) j.next(), all);
			}
		}
		for (Iterator i = all.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			// An element with neither a container nor a resource is left alone, such as one
			// already removed.
			if (element.eContainer() != null || element.eResource() != null) {
				EObjectUtil.destroy(element);
			}
		}
		return newOKCommandResult();
	}
}
