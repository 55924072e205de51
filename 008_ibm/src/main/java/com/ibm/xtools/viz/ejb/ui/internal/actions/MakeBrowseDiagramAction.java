/*
 * Adapts the generic make-browse-diagram action to EJB visualization by overriding only how the
 * selectable elements are obtained.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBVizMakeBrowseDiagramHandler;

/**
 * MakeBrowseDiagramAction for EJB visualization; the selectable elements come from
 * EJBVizMakeBrowseDiagramHandler.
 */
public class MakeBrowseDiagramAction
		extends
		com.ibm.xtools.viz.ui.internal.actions.MakeBrowseDiagramAction {

	/**
	 * Delegates to the handler's shared instance on every call; nothing is cached here.
	 */
	@Override
	protected SelectableElement getSelectableElements() {

		return EJBVizMakeBrowseDiagramHandler.getInstance().getSelectableElements();
	}

}
