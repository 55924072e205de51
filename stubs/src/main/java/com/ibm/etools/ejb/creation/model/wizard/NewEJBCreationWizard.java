/*
 * Stands in for the outside J2EE tooling's new-bean wizard (the bean's kind to choose), which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Makes a bean of the kind chosen on its first page, named on its second.
 */
public class NewEJBCreationWizard extends BeanCreationWizard {

	public NewEJBCreationWizard() {
		super("New Enterprise Bean"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new NewEJBCreationWizardDataModel();
	}

	CreateEnterpriseBeanDataModel getBeanModel() {
		return (CreateEnterpriseBeanDataModel) model.getProperty(NewEJBCreationWizardDataModel.EJB_TYPE_MODEL);
	}

	public void addPages() {
		addPage(new KindPage(model));
		super.addPages();
	}

	/** The page of the bean's kind. */
	static class KindPage extends WTPWizardPage {

		KindPage(WTPOperationDataModel model) {
			super(model, "beanKind"); //$NON-NLS-1$
			setTitle("Kind of bean"); //$NON-NLS-1$
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = new Composite(parent, SWT.NONE);
			top.setLayout(new GridLayout(2, false));
			new Label(top, SWT.NONE).setText("Kind:"); //$NON-NLS-1$
			final Combo kind = new Combo(top, SWT.READ_ONLY);
			kind.setItems(NewEJBCreationWizardDataModel.KINDS);
			kind.setText(model.getStringProperty(NewEJBCreationWizardDataModel.EJB_TYPE));
			kind.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					model.setProperty(NewEJBCreationWizardDataModel.EJB_TYPE, kind.getText());
				}
			});
			return top;
		}

		protected String[] getValidationPropertyNames() {
			return new String[0];
		}
	}
}
