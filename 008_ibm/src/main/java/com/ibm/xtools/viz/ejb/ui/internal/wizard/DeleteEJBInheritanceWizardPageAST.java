package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.etools.ejb.ui.operations.EjbInheritanceDataModel;
import com.ibm.etools.ejb.ui.wizards.EJBInheritanceWizardAST;
import com.ibm.etools.ejb.ui.wizards.EJBInheritanceWizardPageAST;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * This is the page that is associated with the delete inheritance dialog. It
 * shows the bean key class controls.
 */
public class DeleteEJBInheritanceWizardPageAST
	extends EJBInheritanceWizardPageAST {

	/**
	 * @param multiEjbDataModel
	 *            the data model the controls are updating.
	 * @param pageNames
	 *            identifier which is used to identify this page.
	 */
	public DeleteEJBInheritanceWizardPageAST(
		EjbInheritanceDataModel multiEjbDataModel, String pageNames) {
		super(multiEjbDataModel, pageNames);

		setTitle(EJBResourceManager
			.getI18NString("DeleteEJBInheritanceWizardPageAST.Title")); //$NON-NLS-1$
		setDescription(EJBResourceManager
			.getI18NString("DeleteEJBInheritanceWizardPageAST.Description")); //$NON-NLS-1$
	}

	/**
	 * Builds a two column page holding only the bean key class controls; the wizard is told to
	 * show a progress monitor first.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		((EJBInheritanceWizardAST)this.getWizard()).setNeedsProgressMonitor( true );
	    Composite top = new Composite(parent, SWT.NULL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(top,
			"com.ibm.etools.j2ee.ui.ws.ext.inhe1000"); //$NON-NLS-1$

       //  Create Top Level Group
  
		GridLayout topLayout = new GridLayout();
		topLayout.numColumns = 2;
		top.setLayout(topLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		top.setLayoutData(data);

		// Create Bean Key Class Group
		createBeanKeyClassView(top);

		// Listeners are attached after the key class view is created, since they use its widgets.
		addListeners();

		return top;
	}
	/**
	 * Every control here reports to this page, so selection or text changes go through the page's
	 * event handler and revalidate the model.
	 */
	protected void addListeners() {
	       radioNewKeyClass.addListener(SWT.Selection, this);
	       radioSingleKeyAttType.addListener(SWT.Selection, this);
	       buttonBrowseKeyClass.addListener(SWT.Selection, this);
	       buttonBrowsePackage.addListener(SWT.Selection, this);
	       keyClassValue.addListener(SWT.Modify, this);
	       packageValue.addListener(SWT.Modify, this);
	}


}
