package com.ibm.xtools.presentation.internal.services.editpolicy;

import org.eclipse.gef.EditPart;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks an edit policy provider to install its edit policies on an edit part.
 */
public class CreateEditPoliciesOperation
	implements IOperation {

	private final EditPart editPart;

	/**
	 * @param editPart the edit part
	 */
	public CreateEditPoliciesOperation(EditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * @return the edit part
	 */
	public EditPart getEditPart() {
		return editPart;
	}

	/**
	 * Every provider this runs on must be an IEditPolicyProvider. The policies are installed on
	 * the edit part directly, and no result is returned.
	 */
	public Object execute(IProvider provider) {
		((IEditPolicyProvider) provider).createEditPolicies(editPart);
		return null;
	}
}
