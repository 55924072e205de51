package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;

/**
 * Handler to return relevant list of elements for make browse diagram
 * 
 */
public interface IVizMakeBrowseDiagramHandler {
	
	/**
	 * Get SelectableElement to display in dialog.  
	 * 
	 * @return SelectableElement to display in dialog.  
	 */
	SelectableElement getSelectableElements();		

}
