package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.viz.j2se.ui.internal.providers.J2SEVizMakeBrowseDiagramHandler;

/**
 * Same browse diagram action as the shared one, with the selectable element list taken from the
 * J2SE handler.
 */
public class MakeBrowseDiagramAction extends com.ibm.xtools.viz.ui.internal.actions.MakeBrowseDiagramAction
{
	/**
	 * Default constructor.
	 */
	public MakeBrowseDiagramAction()
	{
		super();
	}	
	
	/**
	 * Override selectable element lookup to use J2SE provider
	 *
	 * @return The selectable elements.
	 */
	protected SelectableElement getSelectableElements()
	{
		return J2SEVizMakeBrowseDiagramHandler.getInstance().getSelectableElements();
	}
}
