package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.InteractionFragment;

/**
 * Deletes the fragments drawn as rectangles (combined fragments, interaction
 * occurrences) with their operands and contents.
 */
public class DeleteRectFragmentsCommand
	extends DeleteInteractionElementsCommand {

	/**
	 * @param label the label
	 * @param fragments the fragments
	 */
	public DeleteRectFragmentsCommand(String label, List fragments) {
		super(label, fragments);
	}

	/**
	 * Only an interaction fragment brings its contents. Any other element yields a list holding
	 * only itself, and the element always comes last.
	 */
	protected List getRelatedElementsToBeDestroyed(EObject element) {
		List list = new ArrayList();
		if (element instanceof InteractionFragment) {
			getFragmentRelatedElements((InteractionFragment) element, list);
		}
		addToList(element, list);
		return list;
	}
}
