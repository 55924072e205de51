/*
 * Wizard that configures a field on the supplier type, with the field's type fixed to the consumer
 * type. It shows a field main page followed by a Javadoc page, and both pages are driven by the
 * same AMFieldGenerator. init must run before addPages because the pages are built from the
 * generator it stores.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMFieldGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class AMCreateAssociationWizard extends AMWizard implements IAMUIConstants {

	protected int selectedAssosiationType = 0;
	
	protected AMFieldGenerator supplierCodeGen = null;
	
	protected String supplierName = null;
	
	protected String consumerName = null;

	public void init(IWorkbench wb, AMFieldGenerator suppCodeGen, IType consumerType) {
		super.init(wb);
		this.supplierCodeGen = suppCodeGen;
		setWindowTitle(ASSOCIATION_PAGE_TITLE);
		
		this.supplierName = suppCodeGen.getSelectedType().getFullyQualifiedName();
		this.consumerName = consumerType.getFullyQualifiedName();
		
		// The consumer's simple name, not its qualified one, is offered as the suggested field
		// name.
		suppCodeGen.setSuggestedName(consumerType.getElementName());
	}

	public void addPages() {
		AMCreateFieldMainPage suppPage = new AMCreateFieldMainPage(
				this.supplierCodeGen);
		// Page order fixes the indexes used below: the field page is at 0 and the Javadoc page is
		// at 1.
		addPage(suppPage);
		addPage(new AMJavadocPage(this.supplierCodeGen));
	}
	
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);

		AMCreateFieldMainPage suppPage = getSupplierFieldPage();
		
		// Once the pages exist, the type is locked to the consumer's qualified name and the
		// preview is refreshed to show it.
		suppPage.browseTypesButton.setEnabled(false);
		suppPage.typeCombo.setText(consumerName);
		suppPage.typeCombo.setEnabled(false);
		suppPage.updatePreviewArea(true);
		
	}

	public AMCreateFieldMainPage getSupplierFieldPage() {
		return ((AMCreateFieldMainPage) getPages()[0]);
	}

	public AMJavadocPage getJavadocPage() {
		return ((AMJavadocPage) getPages()[1]);
	}
	
	public boolean performFinish() {
		
		return getSupplierFieldPage().isPageComplete();
	}

	protected AMFieldGenerator getSupplierCodeGenerator() {
		return this.supplierCodeGen;
	}
	
	public IWizardPage getNextPage(IWizardPage page) {
		if (page instanceof AMCreateFieldMainPage) {
			
			return getJavadocPage();
		}
		// Returning null from any page other than the field page makes the Javadoc page the last
		// one.
		return null;
	}
	
	public void updatePreviewArea(WizardPage page, String preview) {
		if (page instanceof AMCreateFieldMainPage) {
			((AMCreateFieldMainPage)page).updatePreviewArea(preview);
			getJavadocPage().updatePreviewArea(preview);
		} else {
			((AMJavadocPage)page).updatePreviewArea(preview);
			getSupplierFieldPage().updatePreviewArea(preview);
		}
	}
}
