/*
 * Creates a Java interface from a diagram. doUI builds an anonymous interface wizard, seeds it
 * with the diagram file as its selection and with the package used last time, and opens it. doRedo
 * then creates the type through the inherited createClassifier, which runs the wizard page's
 * runnable. doUI must set the wizard before doRedo runs, since createClassifier returns null while
 * the wizard is unset. Each created interface's package is saved under "DefaultPackageID", and
 * addPages reads that value back for the next wizard.
 */
package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.wizards.NewInterfaceCreationWizard;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Java Interface creating command
 * 
 * 
 */
public class CreateInterfaceCommand extends CreateClassifierCommand {
    /**
     * Wizard registered page name
     */
    protected String PAGE_NAME = "NewInterfaceWizardPage"; //$NON-NLS-1$
    
    /**
	 * Constructor
	 * 
	 * @param elementInfo
	 *		- PSM element info
	 */    
    public CreateInterfaceCommand(J2SEElementInfo elementInfo) {
        super(J2SEResourceManager.getI18NString("Command.Create_Interface"), //$NON-NLS-1$
                elementInfo);
    }
 
    /**
     * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateClassifierCommand#getPageName()
     */
    protected String getPageName() {
        // PAGE_NAME is not final, so createClassifier looks up the page by whatever value the
        // field holds when it is called.
        return PAGE_NAME;
    }    
   
    /**
     * Create a java interface in the current context
     */
    protected CommandResult doRedo() {
        J2SEElementInfo info = (J2SEElementInfo) getPSMElementInfo();

        // Null when there is no wizard, the runnable fails or is cancelled, or no type with the
        // created name is found; the result is still OK then.
        IType type = createClassifier();
        if (type != null) {
            //set default package id                                    
            UMLJDTUIPlugin plugin = UMLJDTUIPlugin.getDefault();
            // The handle identifier is turned back into a Java element by JavaCore.create in
            // addPages.
            plugin.getPreferenceStore().setValue("DefaultPackageID",type.getPackageFragment().getHandleIdentifier()); //$NON-NLS-1$
            
            info.setPsmElement(type);
        }

        return newOKCommandResult();
    }

    /**
     * @see com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJ2SEElementCommand#doUI()
     */
    protected boolean doUI() {

        J2SEElementInfo info = (J2SEElementInfo) getPSMElementInfo();
        EObject context = info.getContext();

        IFile currentFile = J2SEUtil.getDiagramFile(context);

        // popUpWizard passes this selection to wizard.init as the wizard's starting context.
        IStructuredSelection selectionToPass = new StructuredSelection(
                currentFile);

        wizard = new NewInterfaceCreationWizard() {

            /**
             * Added support for the default package id so the wizard can start
             * inside of the package the user selected last time
             */
            public void addPages() {
                super.addPages();

                UMLJDTUIPlugin plugin = UMLJDTUIPlugin.getDefault();
                String packId = plugin.getPreferenceStore().getString("DefaultPackageID"); //$NON-NLS-1$
                // An empty preference, as on first use, leaves the page's selection-based defaults
                // in place.
                if( (packId != null) && (packId.length() > 0) ) {
                    IJavaElement foundPackage = JavaCore.create(packId);
                    // A handle that no longer resolves to a package fragment is ignored, since
                    // instanceof is false for null or other elements.
                    if(foundPackage instanceof IPackageFragment) {
                        ((NewTypeWizardPage)getPages()[0]).setPackageFragment((IPackageFragment)foundPackage, true);
                        // The package's parent is its source root; setting both keeps the page's
                        // root and package fields consistent.
                        IPackageFragmentRoot packageRoot = (IPackageFragmentRoot) ((IPackageFragment) foundPackage)
                                .getParent();
                        ((NewTypeWizardPage)getPages()[0]).setPackageFragmentRoot(packageRoot, true); 
                    }
                }
            }           
            
            /**
             * The wizard does no work on finish; the command creates the
             * type through the page runnable.
             */ 
            public boolean performFinish() {
                // Returning true lets the dialog close with OK; the type is created later by the
                // page runnable in finishPage.
                return true;
            }            

        };
        // False on Cancel, which makes doExecute return a cancelled result before anything is
        // created.
        return popUpWizard(selectionToPass);
    }
}
