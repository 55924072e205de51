/*
 * Creates a Java class through JDT's new-class wizard, opened with the current diagram's file as
 * its selection. The wizard's first page is pre-set to the package whose handle was last stored
 * under DefaultPackageID. The wizard's finish only returns true, and the class is made in doRedo
 * through createClassifier. doRedo stores the new class in the element info and writes its package
 * handle back to the preference. The next wizard reads that preference, so repeated creations
 * default to the same package.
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
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * CreateClass command is responsible for interfacing with the NewClass wizard.
 *
 *
 */
public class CreateClassCommand extends CreateClassifierCommand {

	/**
	 * Returned by getPageName. It is a protected field, so subclasses can replace it.
	 */
	protected String PAGE_NAME = "NewClassWizardPage";//$NON-NLS-1$
	
	public CreateClassCommand(J2SEElementInfo elementInfo) {
		super(J2SEResourceManager.getI18NString("Command.Create_Class"), elementInfo); //$NON-NLS-1$
	}
	
	protected String getPageName(){
		return PAGE_NAME;
	}
	
	/**
	 * When createClassifier returns null, neither the preference nor the info is updated, yet the
	 * result is still OK.
	 */
	protected CommandResult doRedo() {
		J2SEElementInfo info = (J2SEElementInfo) getPSMElementInfo();
		IType newClass = createClassifier();
        if(newClass != null) {
	   
	        //Store the class's package as the target for any future class creation
	        UMLJDTUIPlugin.getDefault().getPreferenceStore()
	            .setValue("DefaultPackageID", newClass.getPackageFragment().getHandleIdentifier()); //$NON-NLS-1$
	        
	        //Stash the newly created class into the info object
	        info.setPsmElement(newClass);
        }
        return newOKCommandResult();
    }
    
    protected boolean doUI() {
        J2SEElementInfo info = (J2SEElementInfo) getPSMElementInfo();
        EObject context = info.getContext();
        // The diagram file of the element's context becomes the wizard's initial selection.
        final IFile currentFile = J2SEUtil.getDiagramFile(context);
        
        IStructuredSelection selectionToPass = new StructuredSelection(currentFile);
        wizard = new NewClassCreationWizard() {
            //Subclass the default NewClassCreationWizard so that we can customize the page's defaults
            public void addPages() {
                super.addPages();            
                // An empty string means no package has been stored yet, so the defaults are left
                // unchanged.
                String packID = UMLJDTUIPlugin.getDefault().getPreferenceStore()
                                .getString("DefaultPackageID"); //$NON-NLS-1$
                if (packID != null && packID.length() > 0) {
                    // The stored handle is turned back into an element. If it no longer denotes a
                    // package fragment, the page keeps its own defaults.
                    IJavaElement e = JavaCore.create(packID);
                    if (e instanceof IPackageFragment) {
                    	((NewTypeWizardPage)getPages()[0])
                    			.setPackageFragment((IPackageFragment)e, true);
                    	// The root is the fragment's parent, so the page's source folder matches
                    	// the preset package. The true arguments leave both fields editable.
                    	IPackageFragmentRoot pfr = (IPackageFragmentRoot)
                    								((IPackageFragment)e).getParent();                    	
                    	((NewTypeWizardPage)getPages()[0])
                    			.setPackageFragmentRoot(pfr, true);
                    }
                }
            }
            
            // Returns true without calling the superclass, so closing the wizard does not create
            // the type itself.
            public boolean performFinish() {
                return true;
            }
        };

        return popUpWizard(selectionToPass);
    }
}
