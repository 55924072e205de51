package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 *
 * sets the data in the test pattern wizard, if the wizard did not return null
 * in getNextPage(), got to the next page of the started wizard, if the wizard
 * returned null, then call standard getNextPage
 */
public abstract class DefaultWizardSelectionPage extends NXTTestDefinitionPage implements ITestPatternSelectionPage{
	
	/**
	 * Set once in the constructor; reset to null when its wizard turns out to be missing, and
	 * after that this page has no next page.
	 */
	private NXTTestPatternWizard wiz;

	public DefaultWizardSelectionPage(IType[] cu, IWorkbench workbench, IStructuredSelection selection)
	{
		super(cu, workbench, selection);
		// Called from the constructor, so subclass overrides run before the subclass's own fields
		// are initialised.
		wiz = initializeTestPatternWizard();
	}

	// page should override this method to initialize their respectives wizard
	// OR alternativeley put the wizard creation in the constructor BUT this
	// method is a good way to enforce initialisation code
	protected abstract NXTTestPatternWizard initializeTestPatternWizard();
		
	public DefaultWizardSelectionPage(IType[] cu, ImageDescriptor image, IWorkbench workbench, IStructuredSelection selection)
	{
		this(cu, workbench, selection);
		setImageDescriptor(image);
	}


	/**
	 * Final so subclasses cannot bypass the nested wizard; the page returned belongs to that
	 * wizard, not to this one.
	 */
	public final IWizardPage getNextPage()
	{
		if(wiz==null) return null;
		
		boolean created = wiz.isContentCreated();
		IWizard wizard = wiz.getWizard();
		
		if(wizard==null)
		{
			// Dropping the reference makes every later call return null at once.
			wiz=null;
			return null;
		}
		
		// Pages are added only once; a second addPages would add duplicate pages.
		if (!created)
			wizard.addPages();
		
		//will call the subclasses in order to initialize the
		//entire test suite wizard
		try 
		{
			// A failure here is logged only, and the starting page is still returned.
			initNextPages();
		}
		catch(CoreException c)
		{
			Log.error(NXTGenerationPlugin.getDefault(),8013, "Unable to retrieve the next page", c);
		}
		
		return wizard.getStartingPage();
		
	}
	
	protected abstract void initNextPages() throws CoreException;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
	 */
	public void dispose() 
	{
		super.dispose();
		if (wiz != null)
			wiz.dispose();
	}
	
	/**
	 * return the test pattern selected, can throw an error
	 * if the pattern selected is invalid (initializeTestPatternWizard returned null)
	 * @return a not null test pattern
	 */
	public final NXTTestPatternWizard getTestPatternWizard() throws CoreException
	{
		// Log.throwException is expected to throw, so the return null after it is normally not
		// reached.
		if(wiz!=null)
			return wiz;
		Log.throwException(NXTGenerationPlugin.getDefault(),"Invalid wizard");
		return null;
	}
}
