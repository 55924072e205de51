package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMMethodGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

/**
 * Main wizard class for building the Create Method Wizard.
 */
public class AMCreateMethodWizard extends AMWizard {

    private AMMethodGenerator codeGenerator = null;

    /**
     * Perform some initialization of a new wizard.
     * 
     * @param wb -
     *            The current workbench.
     * @param codeGen -
     *            Code generator associated with this element.
     */
    public void init(IWorkbench wb, AMMethodGenerator codeGen) {
        super.init(wb);
        setWindowTitle(IAMUIConstants.METHOD_PAGE_TITLE);
        codeGenerator = codeGen;
    }

    /**
     * Add the pages that make up the wizard.
     */
    public void addPages() {
        // Both pages share the same generator, so init must run before addPages or the pages
        // receive null.
        IWizardPage page = new AMCreateMethodPage1(codeGenerator);
        page.setImageDescriptor(J2SEResourceManager.getInstance().getImageDescriptor(
            "newmeth_wiz.gif")); //$NON-NLS-1$
        addPage(page);
        page = new AMJavadocPage(codeGenerator);
        page.setImageDescriptor(J2SEResourceManager.getInstance().getImageDescriptor(
            "newmeth_wiz.gif")); //$NON-NLS-1$
        addPage(page);
    }

    /**
     * Creates the wizards page.
     * 
     * @param pageContainer
     *            The wizards container.
     */
    public void createPageControls(Composite pageContainer) {
        super.createPageControls(pageContainer);
        // Runs after super.createPageControls because the main page's preview widgets exist only
        // once every page control has been created.
        getMainPage().updatePreviewArea();
    }

    /**
     * Return reference to the Javadoc Page.
     */
    public AMJavadocPage getJavadocPage() {
        // Relies on addPages having added the Javadoc page second; reordering the pages breaks
        // this cast.
        return (AMJavadocPage) getPages()[1];
    }

    /**
     * Return reference to the Main Page.
     */
    public AMCreateMethodPage1 getMainPage() {
        // Relies on addPages having added the main page first; the cast fails if another page type
        // is placed at index 0.
        return (AMCreateMethodPage1) getPages()[0];
    }

    /**
     * When the wizard is finished, this method is called back. It calls the
     * code generator in order to enact the changes made by the user.
     */
    public boolean performFinish() {
        if (getMainPage().isPageComplete()) {
            // The generator is called only when the main page is complete; the Javadoc page's
            // state is not checked here.
            codeGenerator.generateElement(false);
        }
        // Returning false keeps the wizard open when the main page is incomplete.
        return getMainPage().isPageComplete();
    }

    /**
     * Return the code generator for this wizard.
     */
    public AMMethodGenerator getCodeGenerator() {
        return codeGenerator;
    }

    /**
     * Update the wizard so that it uses the code generator provided.
     */
    public void setCodeGenerator(AMMethodGenerator codeGenerator) {
        this.codeGenerator = codeGenerator;
    }

    /**
     * Update the preview area of all pages of this wizard.
     */
    public void updatePreviewArea(WizardPage page, String preview) {
        IWizardPage[] pages = getPages();
        // Every page must be an AMWizardPage, or this cast throws; the page argument is not used.
        for (int i = 0; i < pages.length; i++) {
            ((AMWizardPage)pages[i]).updatePreviewArea(preview);
        }
    }
}
