/*
 * Stands in for the outside J2EE tooling's common part of its wizards that choose methods of
 * beans (exclude list, method permissions), which no registry serves: written from their callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.common.ui.wizard.WTPWizardSkipPageDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jem.java.Method;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * A wizard on an {@link EJBDataModel} whose pages check beans and their methods; the pages that
 * the model's nested {@link WTPWizardSkipPageDataModel} names are left out. Finishing runs the
 * model's operation.
 */
abstract class MethodsWizard extends WTPWizard {

	MethodsWizard(EJBDataModel model, String title) {
		super(model);
		setWindowTitle(title);
	}

	protected WTPOperation createOperation() {
		return model.getDefaultOperation();
	}

	protected boolean runForked() {
		return false;
	}

	/** Whether the model asks to leave the page out. */
	boolean skips(String pageName) {
		WTPOperationDataModel skip = model.getNestedModel(WTPWizardSkipPageDataModel.SKIP_PAGES);
		Object pages = skip == null ? null : skip.getProperty(WTPWizardSkipPageDataModel.SKIP_PAGES);
		List names = pages instanceof Object[] ? Arrays.asList((Object[]) pages) : pages instanceof List ? (List) pages : new ArrayList();
		return names.contains(pageName);
	}

	/** Adds the page unless the model leaves it out. */
	void addPageUnlessSkipped(WTPWizardPage page) {
		if (!skips(page.getName()))
			addPage(page);
	}

	/** The array property as a list. */
	static List list(WTPOperationDataModel model, String propertyName) {
		Object value = model.getProperty(propertyName);
		return value instanceof Object[] ? new ArrayList(Arrays.asList((Object[]) value)) : value instanceof List ? new ArrayList((List) value) : new ArrayList();
	}

	/** A page of check boxes, one per choice; the checked ones are set into the property as an array. */
	abstract static class CheckPage extends WTPWizardPage {

		private final String property;

		CheckPage(WTPOperationDataModel model, String pageName, String title, String property) {
			super(model, pageName);
			setTitle(title);
			this.property = property;
		}

		/** The choices, and whether each is checked at first. */
		abstract List getChoices();

		abstract String getLabel(Object choice);

		/** The value of the property for the checked choices. */
		Object[] getValue(List checked) {
			return checked.toArray();
		}

		boolean isChecked(Object choice) {
			return list(model, property).contains(choice);
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = new Composite(parent, SWT.NONE);
			top.setLayout(new GridLayout(1, false));
			final Table table = new Table(top, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
			table.setLayoutData(new GridData(GridData.FILL_BOTH));
			fill(table);
			table.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					store(table);
				}
			});
			return top;
		}

		void fill(Table table) {
			table.removeAll();
			List choices = getChoices();
			for (int i = 0; i < choices.size(); i++) {
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(getLabel(choices.get(i)));
				item.setData(choices.get(i));
				item.setChecked(isChecked(choices.get(i)));
			}
		}

		void store(Table table) {
			List checked = new ArrayList();
			TableItem[] items = table.getItems();
			for (int i = 0; i < items.length; i++)
				if (items[i].getChecked())
					checked.add(items[i].getData());
			model.setProperty(property, getValue(checked));
			validatePage();
		}

		protected String[] getValidationPropertyNames() {
			return new String[0];
		}
	}

	/** The beans of the jar. */
	static class BeansPage extends CheckPage {

		BeansPage(EJBDataModel model, String pageName) {
			super(model, pageName, "Enterprise beans", EJBDataModel.BEANS); //$NON-NLS-1$
		}

		List getChoices() {
			EJBJar jar = (EJBJar) model.getProperty(EJBDataModel.EJB_JAR);
			return jar == null ? new ArrayList() : new ArrayList(jar.getEnterpriseBeans());
		}

		String getLabel(Object choice) {
			return ((EnterpriseBean) choice).getName();
		}
	}

	/**
	 * The methods of the chosen beans: <code>*</code> (all of a bean's methods) and the methods of
	 * the bean class, by name; a method of the model's elements is checked at first.
	 */
	static class MethodsPage extends CheckPage {

		private Table table;

		MethodsPage(EJBDataModel model, String pageName) {
			super(model, pageName, "Methods", EJBDataModel.METHOD_ELEMENTS); //$NON-NLS-1$
		}

		List getChoices() {
			List choices = new ArrayList();
			List beans = list(model, EJBDataModel.BEANS);
			for (int i = 0; i < beans.size(); i++) {
				EnterpriseBean bean = (EnterpriseBean) beans.get(i);
				List names = new ArrayList();
				names.add("*"); //$NON-NLS-1$
				List methods = bean.getEjbClass() == null ? new ArrayList() : bean.getEjbClass().getMethods();
				for (int j = 0; j < methods.size(); j++)
					if (!names.contains(((Method) methods.get(j)).getName()))
						names.add(((Method) methods.get(j)).getName());
				List chosen = list(model, EJBDataModel.METHOD_ELEMENTS);
				for (int j = 0; j < names.size(); j++) {
					MethodElement element = null;
					for (int k = 0; k < chosen.size() && element == null; k++)
						if (chosen.get(k) instanceof MethodElement && ((MethodElement) chosen.get(k)).getEnterpriseBean() == bean
							&& names.get(j).equals(((MethodElement) chosen.get(k)).getName()))
							element = (MethodElement) chosen.get(k);
					choices.add(element != null ? element : EJBDataModel.createMethodElement(bean, (String) names.get(j)));
				}
			}
			return choices;
		}

		String getLabel(Object choice) {
			MethodElement element = (MethodElement) choice;
			return element.getEnterpriseBean().getName() + "." + element.getName(); //$NON-NLS-1$
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = super.createTopLevelComposite(parent);
			table = (Table) top.getChildren()[0];
			return top;
		}

		/** The beans may have changed on the page before. */
		public void setVisible(boolean visible) {
			if (visible && table != null)
				fill(table);
			super.setVisible(visible);
		}
	}
}
