package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClass;

/**
 * @see com.ibm.xtools.common.core.service.IProvider#execute
 */
public interface IVizUIHandler {
	
	/**
	 * Getter for the default PATH for the diagram from the selected element to participate in a given diagram kind.
	 * 
	 * @param psmObject an object under which new diagram was created
	 * @param diagramKind a kind of diagram to be opened
	 * @return an IPath for a default diagram path
	 */
	IPath getDefaultDiagramPath(Object psmObject, UMLDiagramKind diagramKind);
		
	/**
	 * Extracts PSM objects which should be shown on a diagram. 
	 * 
	 * @param psmObject an object under which new diagram is being created
	 * @param diagramKind a kind of diagram to be opened
	 * @return a List of EMF objects to be shown on diagram
	 */
	List extractPSMElements(Object psmObject, UMLDiagramKind diagramKind);	
	
	/**
	 * Getter for the PSM target element class for the label used by 'add' dialog(works for Viz only)
	 * @param psmObject an object under which new element is being created
	 * @param diagramKind a kind diagram element is being created for.
	 * @return the PSM element type that can be added under it.
	 */
	EClass getTargetEClass(Object psmObject, UMLDiagramKind diagramKind);
	
}
