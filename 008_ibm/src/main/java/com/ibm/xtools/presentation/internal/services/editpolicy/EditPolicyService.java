package com.ibm.xtools.presentation.internal.services.editpolicy;

import org.eclipse.gef.EditPart;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

/**
 * The edit policy service: every provider of the
 * <code>editpolicyProviders</code> extension point of the presentation
 * plug-in that provides for an edit part installs its edit policies on it,
 * in order, so that later providers may replace the policies of earlier ones.
 */
public class EditPolicyService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "editpolicyProviders"; //$NON-NLS-1$

	/**
	 * Created when the class loads; every caller shares it.
	 */
	private static final EditPolicyService instance = new EditPolicyService();

	/**
	 * Creates the service.
	 */
	protected EditPolicyService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static EditPolicyService getInstance() {
		return instance;
	}

	/**
	 * Has all the providers install their edit policies on an edit part.
	 * 
	 * @param editPart the edit part
	 */
	public void createEditPolicies(EditPart editPart) {
		// FORWARD runs every provider that provides for the edit part, in order. The null results
		// are not used.
		execute(ExecutionStrategy.FORWARD, new CreateEditPoliciesOperation(
			editPart));
	}
}
