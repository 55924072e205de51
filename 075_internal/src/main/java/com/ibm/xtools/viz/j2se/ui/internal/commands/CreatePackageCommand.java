/*
 * Creates a Java package through the JDT new-package wizard in two steps, doUI and doRedo. doUI
 * builds the wizard with a finish action that does nothing and shows it, so the dialog only
 * gathers input. doRedo then runs the wizard page's runnable through finishPage and records the
 * resulting package fragment in the element info. doUndo deletes the element the info adapts to,
 * and a later redo runs the same page's runnable again. The wizard field is shared state: doUI
 * must set it before doRedo, or createPackage finds it null and creates nothing.
 */
package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewPackageCreationWizard;
import org.eclipse.jdt.ui.wizards.NewPackageWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Command that creates a Java package using the JDT package creation wizard.
 * 
 * @see org.eclipse.jdt.internal.ui.wizards.NewPackageCreationWizard
 */
public class CreatePackageCommand
		extends CreateJ2SEElementCommand
{
	/**
	 * createPackage looks this name up with wizard.getPage and casts the page it gets to
	 * NewPackageWizardPage, so the name must identify that page in the wizard.
	 */
	protected String PAGE_NAME = "NewPackageWizardPage";	// Name of the page in the JDT package creation wizard.

	public CreatePackageCommand(J2SEElementInfo info) {
		super(J2SEResourceManager.getI18NString("Command.Create_Package"), info); //$NON-NLS-1$
	}

  	protected CommandResult doRedo()
	{
  		// Grab our convenient pointer to the information that we need to do the redo and undo actions.
		J2SEElementInfo elementInfo = (J2SEElementInfo) getPSMElementInfo();

		// This can be null when the wizard is missing, when finishPage returns false or when a
		// CoreException occurs; the null is stored as is and the result is still OK.
		IPackageFragment packageFragment = createPackage();
		elementInfo.setPsmElement(packageFragment);
		return newOKCommandResult();
	}

	protected CommandResult doUndo()
	{
		// Delete the Java element that was created, if any.
		try
		{
			J2SEElementInfo info = (J2SEElementInfo) getPSMElementInfo();
			Object javaElement;
			// Only a non-null adapter result is deleted, and it must be an IJavaElement for the
			// casts below.
			if (null != (javaElement = info.getAdapter(Object.class)))
			{
				// The delete is forced (true) and runs with no progress monitor.
				IJavaElement[] javaElements = new IJavaElement[]
				{
					(IJavaElement) javaElement
				};
				((IJavaElement) javaElement).getJavaModel().delete(javaElements, true, null);
			}
		}
		catch (JavaModelException e)
		{
			// Failures are only traced, and undo reports OK either way.
			Trace.catching(	UMLJDTUIPlugin.getDefault(),
							UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
							CreatePackageCommand.class,
							"doUndo", //$NON-NLS-1$
							e);
		}
		return newOKCommandResult();
	}

	private IPackageFragment createPackage()
	{
		// Only doUI assigns wizard here; while it is null no package is made.
		if( wizard != null )
		{
			NewPackageWizardPage fPage = (NewPackageWizardPage) wizard.getPage(PAGE_NAME);
    		try
    		{		   	
    	   		// finishPage runs the page's runnable, and the new fragment is read only when it
    	   		// returns true.
    	   		if (finishPage(fPage.getRunnable()))
    	   		{
    				IPackageFragment pack = fPage.getNewPackageFragment();
    				IResource resource = pack.getUnderlyingResource();
    				// The new package's resource is selected and revealed in the active workbench
    				// window.
    				J2SEUtil.selectAndReveal(resource, JavaPlugin.getActiveWorkbenchWindow());

    				// Now save the handle of the package in the preference store
    				UMLJDTUIPlugin.getDefault().getPreferenceStore().setValue(
    								"DefaultPackageID", //$NON-NLS-1$
    								pack.getHandleIdentifier());
    				return pack;
    	   		}
				
    		}
    		catch (CoreException e) 
    		{
    			// The error is both reported and traced, and the method then falls through to
    			// return null.
    			J2SEUtil.reportException(e);
    			Trace.catching(	UMLJDTUIPlugin.getDefault(),
    							UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
    							CreatePackageCommand.class,
    							"createPackage", //$NON-NLS-1$
    							e);
    		}
		}
		return null;
	}
	
	/**
	 * Undo and redo are always offered, even when doRedo stored a null package.
	 */
	public boolean isRedoable()
	{
		return true;
	}

	public boolean isUndoable()
	{
		return true;
	}

	protected boolean doUI()
	{
		J2SEElementInfo info = (J2SEElementInfo)getPSMElementInfo();
		EObject context = info.getContext();
		IFile currentFile = J2SEUtil.getDiagramFile(context);
		// The diagram file of the context becomes the selection handed to popUpWizard.
		IStructuredSelection selectionToPass = new StructuredSelection(currentFile);
		
		wizard = new NewPackageCreationWizard() {
		    /* (non-Javadoc)
		     * @see org.eclipse.jface.wizard.IWizard#performFinish()
		     */
			public boolean performFinish()
		    {
				// Do nothing. The page's runnable is executed in createPackage(). 
				return true;
		    }    			    	
		};
		
    	// This returns whatever popUpWizard reports; no package exists yet at this point.
    	return popUpWizard(selectionToPass);

	}
}
