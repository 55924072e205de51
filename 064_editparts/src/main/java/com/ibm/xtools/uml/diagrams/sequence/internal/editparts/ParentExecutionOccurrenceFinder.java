/*
 * Finds the edit part of the execution occurrence that encloses a given execution occurrence on
 * the same lifeline, and stores it on that edit part with setParentExecutionOccurrence. run scans
 * backward through the fragments of the occurrence's own container. If nothing is found and the
 * edit part sits in an interaction operand, findParentExecutionOccurrence repeats the search
 * around each enclosing combined fragment, climbing outward. run always returns null, so the only
 * result is the value set on editPart.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;

/**
 * Computes the parent execution occurrence of an execution occurrence edit part, looking first
 * among the preceding fragments of its own container and then through the enclosing combined
 * fragments.
 */
final class ParentExecutionOccurrenceFinder
		extends MRunnable {

	/**
	 * Edit part whose parent execution occurrence is computed; it is both read from and written
	 * to.
	 */
	final ExecutionOccurrenceEditPart editPart;

	ParentExecutionOccurrenceFinder(ExecutionOccurrenceEditPart editPart) {
		super();
		this.editPart = editPart;
	}

	public Object run() {
		ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) editPart.getView().resolveSemanticElement();
		EObject container = executionOccurrence.eContainer();
		if (container == null)//the execution occurrence is not contained in any interaction yet
			return null;
		// The lifeline is the first one covered by the start occurrence, so the start must cover
		// at least one lifeline.
		Lifeline lifeline = (Lifeline) executionOccurrence.getStart().getCovereds().get(0);
		Assert.isNotNull(container);
		List collection = null;
		if (container instanceof Interaction)
			collection = ((Interaction) container).getFragments();
		else
			collection = ((InteractionOperand) container).getFragments();
		Assert.isNotNull(collection);
		// Clears any earlier result, so the null checks below mean "nothing found in this search".
		editPart.setParentExecutionOccurrence(null);
		List elements = collection;

		// A candidate encloses this occurrence when its finish comes later in the list. For
		// example, in [P, E, E.finish, P.finish], E's finish is at 2 and P's finish is at 3, so P
		// qualifies.
		int finishIndex = elements.indexOf(executionOccurrence.getFinish());
		// Scanning backward from this occurrence makes the nearest preceding match win, which is
		// the innermost enclosing occurrence.
		for (int i = elements.indexOf(executionOccurrence) - 1; i > -1; i--) {
			EObject element = (EObject) elements.get(i);
			if (element instanceof ExecutionOccurrence) {
				ExecutionOccurrence executionOccurrence1 = (ExecutionOccurrence) element;
				if ((executionOccurrence1.getStart().getCovereds().get(0) == lifeline) && (elements.indexOf(executionOccurrence1.getFinish()) > finishIndex)) {
					IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) editPart.getViewer();
					String id = EObjectUtil.getID(element);
					List list = viewer.findEditPartsForElement(id, ExecutionOccurrenceEditPart.class);
					// A match without an edit part in the viewer is skipped, and the scan goes on
					// to earlier fragments.
					if (list.size() > 0) {
						ExecutionOccurrenceEditPart executionOccurrenceEditPart = (ExecutionOccurrenceEditPart) list.get(0);
						editPart.setParentExecutionOccurrence(executionOccurrenceEditPart);
						break;
					}
				}
			}
		}
		// An operand edit part's parent is cast to the combined fragment edit part, so the search
		// resumes in the list that holds that combined fragment.
		if (editPart.getParentExecutionOccurrence() == null && editPart.getParent() instanceof InteractionOperandEditPart)
			findParentExecutionOccurrence((CombinedFragmentEditPart) editPart.getParent().getParent(), lifeline);
		return null;
	}

	private void findParentExecutionOccurrence(CombinedFragmentEditPart parent, Lifeline lifeline) {
		Assert.isNotNull(parent);
		CombinedFragmentEditPart combinedFragmentEditPart = parent;
		CombinedFragment combinedFragment = (CombinedFragment) combinedFragmentEditPart.getView().resolveSemanticElement();
		List fragments = FragmentHelper.getContainedCollection(combinedFragment);
		// Index of the combined fragment in its containing list; candidates must start before it
		// and finish after it.
		int index = fragments.indexOf(combinedFragment);
		for (int i = index - 1; i >= 0; i--) {
			EObject element = (EObject) fragments.get(i);
			if (element instanceof ExecutionOccurrence) {
				ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) element;
				if (executionOccurrence.getFinish().getCovereds().get(0) == lifeline && fragments.indexOf(executionOccurrence.getFinish()) > index) {
					IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) editPart.getViewer();
					String id = EObjectUtil.getID(element);
					List list = viewer.findEditPartsForElement(id, ExecutionOccurrenceEditPart.class);
					if (list.size() > 0) {
						ExecutionOccurrenceEditPart executionOccurrenceEditPart = (ExecutionOccurrenceEditPart) list.get(0);
						// An inactive edit part is not recorded, but the break still ends the scan
						// at this level, leaving the outward step below to continue.
						if (executionOccurrenceEditPart.isActive())
							editPart.setParentExecutionOccurrence(executionOccurrenceEditPart);
						break;
					}
				}
			}
		}
		// Recursion stops once a combined fragment is not inside an operand or a parent has been
		// found.
		if (editPart.getParentExecutionOccurrence() == null && combinedFragmentEditPart.getParent() instanceof InteractionOperandEditPart)
			findParentExecutionOccurrence((CombinedFragmentEditPart) combinedFragmentEditPart.getParent().getParent(), lifeline);
	}
}
