/*
 * Stands in for the outside EJB-to-RDB mapping tooling's bottom-up wizard (enterprise beans made
 * from tables), which no registry serves: written from its callers.
 */
package com.ibm.etools.ejbrdbmapping.presentation;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbrdbmapping.ui.operation.BottomUpMappingWizardDataModel;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Makes CMP entity beans of the tables of a database: one page chooses the EJB project, the
 * beans' package and the tables. See {@link BottomUpMappingWizardDataModel}.
 */
public class BottomUpMappingWizard extends WTPWizard implements IWorkbenchWizard {

	public BottomUpMappingWizard(BottomUpMappingWizardDataModel model) {
		super(model);
		setWindowTitle("EJB to RDB Mapping: Bottom Up"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new BottomUpMappingWizardDataModel();
	}

	protected WTPOperation createOperation() {
		return model.getDefaultOperation();
	}

	protected boolean runForked() {
		return false;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		addPage(new WTPWizardPage(model, "bottomUp") { //$NON-NLS-1$

			protected Composite createTopLevelComposite(Composite parent) {
				Composite top = new Composite(parent, SWT.NONE);
				top.setLayout(new GridLayout(2, false));
				new Label(top, SWT.NONE).setText("EJB project:"); //$NON-NLS-1$
				final Combo project = new Combo(top, SWT.READ_ONLY);
				IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (int i = 0; i < projects.length; i++)
					if (EJBNatureRuntime.getRuntime(projects[i]) != null)
						project.add(projects[i].getName());
				project.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						model.setProperty(BottomUpMappingWizardDataModel.PROJECT_NAME, project.getText());
						validatePage();
					}
				});
				if (project.getItemCount() > 0) {
					project.select(0);
					model.setProperty(BottomUpMappingWizardDataModel.PROJECT_NAME, project.getText());
				}
				new Label(top, SWT.NONE).setText("Package:"); //$NON-NLS-1$
				final Text pack = new Text(top, SWT.BORDER);
				pack.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				pack.setText(model.getStringProperty(BottomUpMappingWizardDataModel.PACKAGE_NAME));
				pack.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						model.setProperty(BottomUpMappingWizardDataModel.PACKAGE_NAME, pack.getText().trim());
					}
				});
				final Table tables = new Table(top, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
				GridData data = new GridData(GridData.FILL_BOTH);
				data.horizontalSpan = 2;
				tables.setLayoutData(data);
				Map chosen = (Map) model.getProperty(BottomUpMappingWizardDataModel.PRE_SELECTED_RDB_TABLE_NAMES);
				List all = ((BottomUpMappingWizardDataModel) model).getTables();
				if (chosen != null && !chosen.isEmpty()) {
					model.setProperty(BottomUpMappingWizardDataModel.PRE_SELECTED_RDB_TABLE_NAMES, null);
					all = ((BottomUpMappingWizardDataModel) model).getTables();
				}
				for (int i = 0; i < all.size(); i++) {
					TableItem item = new TableItem(tables, SWT.NONE);
					item.setText(((RDBAbstractTable) all.get(i)).getQualifiedName());
					item.setChecked(chosen == null || chosen.isEmpty() || chosen.containsKey(item.getText()));
				}
				store(tables);
				tables.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						store(tables);
					}
				});
				return top;
			}

			private void store(Table tables) {
				Map names = new HashMap();
				TableItem[] items = tables.getItems();
				for (int i = 0; i < items.length; i++)
					if (items[i].getChecked())
						names.put(items[i].getText(), null);
				// no table checked: an empty choice would mean all of them
				names.put("", null); //$NON-NLS-1$
				model.setProperty(BottomUpMappingWizardDataModel.PRE_SELECTED_RDB_TABLE_NAMES, names);
			}

			protected String[] getValidationPropertyNames() {
				return new String[0];
			}
		});
	}
}
