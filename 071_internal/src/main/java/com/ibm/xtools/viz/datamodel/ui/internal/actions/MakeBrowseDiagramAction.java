/*
 * Narrows the general make-browse-diagram action to data models: the selectable elements it offers
 * come from the shared DataVizMakeBrowseDiagramHandler instance instead of the base class.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.viz.datamodel.ui.internal.providers.DataVizMakeBrowseDiagramHandler;

public class MakeBrowseDiagramAction extends
		com.ibm.xtools.viz.ui.internal.actions.MakeBrowseDiagramAction {

	@Override
	protected SelectableElement getSelectableElements() {
		return DataVizMakeBrowseDiagramHandler.getInstance()
				.getSelectableElements();
	}
	
}
