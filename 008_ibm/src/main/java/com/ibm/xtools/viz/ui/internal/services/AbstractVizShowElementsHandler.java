package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Default impl of the show/highlight elements handler
 * 
 */
public abstract class AbstractVizShowElementsHandler
		implements IVizShowElementsHandler {

	/**
	 * Get selectable model elements to display in the show related elements
	 * dialog
	 * 
	 * @param diagramType
	 *            The type of the diagram we're opening
	 * @param usecaseHint
	 *            Use-case hint
	 * @return A selectable element, or null (no elements)
	 */
	public abstract SelectableElement getSelectableElement(
			UMLDiagramKind diagramType, String usecaseHint);

	/**
	 * Get the related elements - unnotated - that should be put in a compare
	 * diagram
	 * 
	 * @param selectedObjects
	 *            The selected elements
	 * @param sreData
	 *            The data generated from the dialog
	 * @param limitingElementSet
	 * 			  the element set to limit the relationships to show
	 * @param progressMonitor
	 *            Progress monitor
	 * @return The list of elements - if null, the user cancelled out of the
	 *         dialog
	 */
	public final List getRelatedElements(final EObject[] selectedObjects,
			final VizSREData sreData, final Set limitingElementSet,
			final IProgressMonitor progressMonitor) {
		// Stays null if the runnable throws, so the caller gets the exception rather than a
		// result.
		List toReturn = null;
		try {
			// The work is wrapped in an MRunnable so it runs through OperationUtil with the given
			// option flags instead of being called directly.
			MRunnable runnable = new MRunnable() {
				public Object run() {
					return doGetRelatedElements(selectedObjects, sreData, limitingElementSet,
							progressMonitor);
				}
			};
			// option flags passed to OperationUtil
			int options;
			// The value 31 is passed on unchanged to OperationUtil.runWithOptions; both public
			// entry points use the same flags.
			options = 31;

			// Whatever doGetRelatedElements returns is cast to List, and that includes null, which
			// callers read as a cancelled dialog.
			toReturn = (List) OperationUtil.runWithOptions(runnable, options);
		} finally {
			// The monitor is closed in finally, so done() runs even when the operation throws.
			// Subclasses therefore need not call done() themselves, and the monitor must not be
			// null.
			progressMonitor.done();
		}
		return toReturn;
	}
	
	
	/**
	 * Better be done inside a transaction, and be careful to skip the unload
	 * 
	 * @param selectedObjects
	 * @param sreData
	 * @param limitingElementSet
	 * @param progressMonitor
	 * @see #getRelatedElements(EObject[], VizSREData, Set, IProgressMonitor)
	 * @return the list of related elements
	 */
	protected abstract List doGetRelatedElements(EObject[] selectedObjects,
			VizSREData sreData, Set limitingElementSet, IProgressMonitor progressMonitor);

	/**
	 * Filter the relationships of the given selection
	 * 
	 * @param selectedObjects
	 * 			  the selected elements
	 * @param limitingElementSet
	 * 			  the element set to limit the relationships to show
	 * @param limitingRelationshipSet
	 * 			  the relationship set that can get shown on the given diagram
	 * @param diagramKind
	 * 			  the diagram kind
	 * @param relationshipTypesToShow
	 * @param relationshipTypesToHide
	 * @param relationshipsToShow
	 * @param relationshipsToHide
	 * @param progressMonitor
	 *            Progress monitor
	 */
	public final void filterRelationships(final EObject[] selectedObjects,
			final Set limitingElementSet,
			final Set limitingRelationshipSet, 
			final UMLDiagramKind diagramKind,	
			final List relationshipTypesToShow,
			final List relationshipTypesToHide,
			final Set relationshipsToShow,
			final Set relationshipsToHide,
			final IProgressMonitor progressMonitor) {
		try {
			// Filtering has no return value; results come back through the four show/hide
			// collections passed in.
			MRunnable runnable = new MRunnable() {
				public Object run() {
					doFilterRelationships(selectedObjects, limitingElementSet, limitingRelationshipSet, diagramKind, 
							relationshipTypesToShow, relationshipTypesToHide, 
							relationshipsToShow, relationshipsToHide, progressMonitor);
					// MRunnable has to return an Object, so null stands in for "no result".
					return null;
				}
			};
			// option flags passed to OperationUtil
			int options;
			options = 31;

			// This uses the same option flags as getRelatedElements, so both operations run under
			// the same conditions.
			OperationUtil.runWithOptions(runnable, options);
		}
		finally {
			// The monitor is finished here even on failure, matching getRelatedElements.
			progressMonitor.done();
		}
	}
	

	/**
	 * Better be done inside a transaction, and be careful to skip the unload
	 * 
	 * @param selectedObjects
	 * @param limitingElementSet
	 * @param limitingRelationshipSet
	 * @param diagramKind
	 * @param relationshipTypesToShow
	 * @param relationshipTypesToHide
	 * @param relationshipsToShow
	 * @param relationshipsToHide
	 * @param progressMonitor
	 */
	protected abstract void doFilterRelationships(final EObject[] selectedObjects,
			final Set limitingElementSet,
			final Set limitingRelationshipSet, 
			final UMLDiagramKind diagramKind,
			final List relationshipTypesToShow,
			final List relationshipTypesToHide,
			final Set relationshipsToShow,
			final Set relationshipsToHide,
			final IProgressMonitor progressMonitor);

	

	
	/**
	 * Return a list of preset values to display on teh compare diagram dialog
	 * 
	 * @param diagramType
	 *            The type of diagram we're opening
	 * @param usecaseHint
	 *            Use-case hint
	 * @return The list of presets - can be null if there are no presets
	 */
	public List getPresets(UMLDiagramKind diagramType, String usecaseHint) {
		// By default there are no presets; subclasses override this to offer them.
		return null;
	}
	
}
