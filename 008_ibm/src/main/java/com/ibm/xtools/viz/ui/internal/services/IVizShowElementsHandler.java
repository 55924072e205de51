package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Handler for showing/hiding elements
 * 
 */
public interface IVizShowElementsHandler {

	/**
	 * Use-case hint for when you're opening using the Related Elements feature
	 */
	public static final String USECASE_GET_RELATED_ELEMENTS = "GetRelatedElements"; //$NON-NLS-1$

	/**
	 * Use-case hint for when you're getting the EditParts used for relationship
	 * filtering
	 */
	public static final String USECASE_FILTER_RELATIONSHIPS = "FilterRelationships"; //$NON-NLS-1$

	/**
	 * Get selectable model elements to display in the Show Related Elements
	 * dialog - there are possible use-cases in addition to the default Show
	 * related elements functionality, for example, new preset implementations.
	 * These will have their own use-case hint
	 * 
	 * @param diagramType
	 *            The type of the diagram we're opening
	 * @param usecaseHint
	 *            Use-case hint
	 * @return A selectable element. If null, the function will not be invoked
	 *         or displayed in the UI.
	 */
	public SelectableElement getSelectableElement(UMLDiagramKind diagramType,
			String usecaseHint);

	/**
	 * Return a list of preset values to display on teh compare diagram dialog
	 * 
	 * @param diagramType
	 *            The type of diagram we're opening
	 * @param usecaseHint
	 *            Use-case hint
	 * @return The list of presets - can be null if there are no presets
	 */
	public List getPresets(UMLDiagramKind diagramType, String usecaseHint);

	/**
	 * Get the related elements - unnotated - that should be put in a diagram
	 * 
	 * @param selectedObjects
	 *            The selected elements
	 * @param sreData
	 *            The data generated from the dialog
	 * @param limitingElementSet
	 * 			  the element set to limit the relationships to show
	 * @param monitor
	 *            Progress monitor
	 * @return The list of elements - if null, the user cancelled out of the
	 *         dialog
	 */
	public List getRelatedElements(EObject[] selectedObjects,
			VizSREData sreData, Set limitingElementSet, IProgressMonitor monitor);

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
	public void filterRelationships(EObject[] selectedObjects,
			Set limitingElementSet,
			Set limitingRelationshipSet, 
			UMLDiagramKind diagramKind,	
			List relationshipTypesToShow,
			List relationshipTypesToHide,
			Set relationshipsToShow,
			Set relationshipsToHide,
			IProgressMonitor progressMonitor);

}
