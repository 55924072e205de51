package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

/**
 * VIZ provider used to manage the VIZ UI provider. Providers <i>must</i> implement this interface
 */
public interface IVizUIProvider extends IProvider {	
	
	/**
	 * Returns the VIZ handler, if any, for the given selected EObject and 
	 * given diagram kind.
	 * 
	 * @param uiObject The current UI object
	 * @param diagramkind Target diagram kind
	 * @return The corresponding handler, or null
	 */
	IVizUIHandler getVizUIHandler(Object uiObject, UMLDiagramKind diagramkind);
	
	/**
	 * Returns the show elements handler, if any, for the given handler ID.
	 * @param ID The handler ID
	 * @return The IVizShowElementsHandler, or null
	 */
	IVizShowElementsHandler getVizShowElementsHandler(String ID);
	
	/**
	 * Returns the vizref open handler, if any, for the given handler ID
	 * @param ID The handler ID
	 * @return The IVizRefOpenHandler 
	 */
	IVizRefOpenHandler getVizRefOpenHandler(String ID);
	
	/**
	 * Gets the IVizMakeBrowseDiagramHandler for selectable elements for the given handler ID
	 * @param ID The handler ID
	 * @return The IVizMakeBrowseDiagramHandler for selectable elements
	 */
	IVizMakeBrowseDiagramHandler getVizBrowseDiagramHandler(String ID);	
	
}
