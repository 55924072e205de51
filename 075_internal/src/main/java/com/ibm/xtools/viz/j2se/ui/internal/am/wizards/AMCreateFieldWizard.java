package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMFieldGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for creating a new JavaField.
 */
public class AMCreateFieldWizard extends AMWizard
{
	
	/**
	 * Initialize the wizard with the <code>AMFieldGenerator</code> 
	 * to be used by all the pages.
	 * 
	 * @param wb Eclipse Workbench
	 * @param codeGen the field code generator
	 */ 
	public void init(IWorkbench wb, AMFieldGenerator codeGen)
	{
		super.init(wb);
		setWindowTitle(IAMUIConstants.FIELD_PAGE_TITLE);		
		codeGenerator = codeGen;
	}

	// @see org.eclipse.jface.wizard.Wizard#addPages()
	public void addPages() {
		IWizardPage page = new AMCreateFieldMainPage(codeGenerator);
		page.setImageDescriptor(J2SEResourceManager.getInstance().getImageDescriptor("newfield_wiz.gif")); //$NON-NLS-1$
		addPage(page);
		page = new AMJavadocPage(codeGenerator);
		page.setImageDescriptor(J2SEResourceManager.getInstance().getImageDescriptor("newfield_wiz.gif")); //$NON-NLS-1$
		addPage(page);
	}
	
	/**
	 * Refreshes the preview of the main page once the page controls exist.
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Done after all page controls exist; passing true suppresses error messages on this first
		// validation.
		getMainPage().updatePreviewArea(true);
	}			

	// @see com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMWizard#getJavadocPage()
	public AMJavadocPage getJavadocPage()
	{
		// Relies on addPages order: index 0 is the main page and index 1 the Javadoc page.
		return (AMJavadocPage) getPages()[1];
	}
	
	public AMCreateFieldMainPage getMainPage()
	{
		return (AMCreateFieldMainPage) getPages()[0];
	}
	
	/* 
	 * (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public boolean performFinish() {
		// Finishing only reports whether the main page is complete and does not itself generate
		// code.
		return getMainPage().isPageComplete();
	}
	
	/**
	 * Accessor.
	 * 
	 * @return <code>CodeGenerator</code> being used by this wizard
	 */
	public AMFieldGenerator getCodeGenerator()
	{
		return codeGenerator;
	}
	
	/**
	 * Modifier.
	 */
	public void setCodeGenerator(AMFieldGenerator codeGen) {
		codeGenerator = codeGen;		
	}
		
//-------------------------------------------------------------------------
// Model
//-------------------------------------------------------------------------

	/**
	 * Member Variables
	 */
	
	private AMFieldGenerator codeGenerator = null;
	
//-------------------------------------------------------------------------
	
	public void updatePreviewArea(WizardPage page, String preview) {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			((AMWizardPage) pages[i]).updatePreviewArea(preview);
		}
	}
	
}
