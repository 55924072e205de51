package com.ibm.xtools.presentation.internal.services.editpolicy;

import org.eclipse.gef.EditPart;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider of the edit policy service: installs edit policies on the edit
 * parts it provides for.
 */
public interface IEditPolicyProvider
	extends IProvider {

	/**
	 * @param editPart the edit part
	 */
	public void createEditPolicies(EditPart editPart);
}
