package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;

/**
 * Deletes lifelines with the fragments that cover only them (events,
 * executions, stops) and the messages of those events.
 */
public class DeleteLifelineCommand
	extends DeleteInteractionElementsCommand {

	/**
	 * @param label the label
	 * @param lifelines the lifelines
	 */
	public DeleteLifelineCommand(String label, List lifelines) {
		super(label, lifelines);
	}

	/**
	 * A lifeline yields its related elements followed by itself. Any other element yields a list
	 * holding only itself.
	 */
	protected List getRelatedElementsToBeDestroyed(EObject element) {
		List list = new ArrayList();
		if (element instanceof Lifeline) {
			for (Iterator i = ((Lifeline) element).getCoveredBys().iterator(); i.hasNext();) {
				InteractionFragment fragment = (InteractionFragment) i.next();
				// A fragment that also covers other lifelines stays, since it still belongs to
				// them. One that covers only this lifeline, or none, goes with it.
				if (fragment.getCovereds().size() <= 1) {
					getFragmentRelatedElements(fragment, list);
				}
			}
		}
		addToList(element, list);
		return list;
	}
}
