/*
 * Stands in for the outside J2EE tooling's wizard of a method permission, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ui.wizards.operations.AddMethodPermissionDataModel;
import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Chooses the security roles that may call ("pageOne", or: unchecked, anyone), the beans
 * ("pageTwo") and their methods ("pageThree") of a method permission.
 */
public class MethodPermissionWizard extends MethodsWizard {

	public MethodPermissionWizard(AddMethodPermissionDataModel model) {
		super(model, "Method Permission"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new AddMethodPermissionDataModel();
	}

	public void addPages() {
		addPageUnlessSkipped(new RolesPage((EJBDataModel) model));
		addPageUnlessSkipped(new BeansPage((EJBDataModel) model, "pageTwo")); //$NON-NLS-1$
		addPageUnlessSkipped(new MethodsPage((EJBDataModel) model, "pageThree")); //$NON-NLS-1$
	}

	/** The security roles of the assembly descriptor, and whether the methods are unchecked. */
	static class RolesPage extends CheckPage {

		RolesPage(EJBDataModel model) {
			super(model, "pageOne", "Security roles", AddMethodPermissionDataModel.SERVER_ID); //$NON-NLS-1$ //$NON-NLS-2$
		}

		List getChoices() {
			EJBJar jar = (EJBJar) model.getProperty(EJBDataModel.EJB_JAR);
			return jar == null || jar.getAssemblyDescriptor() == null ? new ArrayList() : new ArrayList(jar.getAssemblyDescriptor().getSecurityRoles());
		}

		String getLabel(Object choice) {
			return ((SecurityRole) choice).getRoleName();
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = super.createTopLevelComposite(parent);
			final Button unchecked = new Button(top, SWT.CHECK);
			unchecked.setText("Unchecked: anyone may call the methods"); //$NON-NLS-1$
			unchecked.setSelection(model.getBooleanProperty(AddMethodPermissionDataModel.UNCHECK));
			unchecked.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					model.setBooleanProperty(AddMethodPermissionDataModel.UNCHECK, unchecked.getSelection());
					model.setBooleanProperty(AddMethodPermissionDataModel.SECURITY_ROLES, !unchecked.getSelection());
				}
			});
			return top;
		}
	}
}
