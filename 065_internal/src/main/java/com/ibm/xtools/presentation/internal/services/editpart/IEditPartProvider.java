package com.ibm.xtools.presentation.internal.services.editpart;

import org.eclipse.gef.EditPart;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A provider of the edit part service: makes the edit parts of views.
 */
public interface IEditPartProvider
	extends IProvider {

	/**
	 * @param view a view
	 * @return its edit part, or <code>null</code>
	 */
	public EditPart createGraphicEditPart(IView view);
}
