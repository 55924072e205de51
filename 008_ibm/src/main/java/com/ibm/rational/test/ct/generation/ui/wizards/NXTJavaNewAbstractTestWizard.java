package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.AbstractTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.ITestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaAbstractTestDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.dialogs.RememberMyDecisionMessageDialog;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * <p>
 * Wizard for Java Abstract Test File Creation
 * </p>
 * 
 */
public class NXTJavaNewAbstractTestWizard extends NXTNewTestWizard
{
	protected NXTTestProjectSelectionPage page1;
	protected NXTJavaAbstractTestDefinitionPage page2;
	private boolean noInfoMessage;
	
	
	/**
	 * <p>
	 * Constructor to the Java Abstract Test File Creation Wizard
	 * </p>
	 */
	public NXTJavaNewAbstractTestWizard() {
		super();
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(
				NXTGenerationPlugin.getDefault(), "icons/wizban/nxtjavanewabstracttest_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(NXTGenerationPlugin.getString("NXTJavaNewAbstractTestWizard.Title")); //$NON-NLS-1$
		initDialogSettings("Java New Abstract Test Wizard"); //$NON-NLS-1$
		// true means the user asked not to see the information message again.
		noInfoMessage=readDialogSettings();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		page1 = new AbstractTestProjectSelectionPage(getWorkbench(), getSelection());
		page2 = new NXTJavaAbstractTestDefinitionPage(getWorkbench(), getSelection());
		addPage(page1);
		addPage(page2);
	}

	public boolean performFinish() {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor)
					throws InvocationTargetException {
				try {
					// Without a pattern selection page or a pattern wizard, the operation does
					// nothing and the wizard still reports success.
					if(getTestPatternSelectionPage() == null)
					{
						return;
					}
					IFile generatedFile = null;
					NXTTestPatternWizard patternWizard = getTestPatternSelectionPage().getTestPatternWizard();
					if(patternWizard == null)
						return;
					
					monitor.beginTask("",2); //$NON-NLS-1$
					// Work is split into one unit for generation and one for finishing, with each
					// generated file getting its own one-unit sub-monitor. Answering false to isCanceled
					// keeps the children from reporting cancellation.
					SubProgressMonitor subMonitor = new SubProgressMonitor(monitor,1){public boolean isCanceled(){return false;}};
					IFile[] genFiles = patternWizard.generate(subMonitor);
					for (int i = 0; i < genFiles.length; i++) {
						generatedFile = genFiles[i];
						if(generatedFile != null && generatedFile.exists())
						{
							// Cuts the name at its first dot, so "Foo.bar.java" gives "Foo"; a
							// name without a dot makes indexOf return -1 and substring throw.
							String plainName = generatedFile.getName().substring(0,generatedFile.getName().indexOf('.'));
							doFinish(page1.getSelectedTestProject().getProject(), generatedFile, plainName, 0,new SubProgressMonitor(monitor,1){public boolean isCanceled(){return false;}});
						}
					}
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
				finally
				{
					monitor.done();
				}
			}
		};
		try {
			// Shown before the operation runs; the user's choice is persisted only when the run
			// does not throw.
			openInformation();
			getContainer().run(false, false, op);
			storeDialogSettings();
		} catch (InterruptedException e) {
			Log.error(NXTGenerationPlugin.getDefault(),8067,"Exception caught",e); //$NON-NLS-1$
			return false;
		} catch (InvocationTargetException e) {
			if(e.getTargetException() instanceof CoreException)
			{
				Log.error(NXTGenerationPlugin.getDefault(),8068,"CoreException: Error during the Test generation",e.getTargetException()); //$NON-NLS-1$				
			}
			else
			{
				Log.error(NXTGenerationPlugin.getDefault(),8069,"InvocationTargetException: Error during the Test generation",e); //$NON-NLS-1$				
			}
		}
		// Generation failures are logged but still close the wizard; only an interruption keeps it
		// open.
		return true;
	}


	
	protected void addInformation(TPFTestSuite testsuite) {
		;//Does nothing
	}

	/**
	 * <p>
	 * Method to inform the user if it is the first time the wizard was open
	 * The informational message is also updated
	 * </p>
	 */
	private void openInformation(){
		// The message appears only when the page before the current one is a pattern selection
		// page.
		if((getContainer().getCurrentPage().getPreviousPage() instanceof ITestPatternSelectionPage))
		{
			if(noInfoMessage == true)
				return;
			
			// A checked "remember" box stops the message from appearing on later runs.
			noInfoMessage =  RememberMyDecisionMessageDialog.openInfoDialog(getContainer().getShell(),
							NXTGenerationPlugin.getString("NXTMessageDialog.Title"),//$NON-NLS-1$
							NXTGenerationPlugin.getString("NXTMessageDialog.Description"))//$NON-NLS-1$
							.isChecked();
		}
	}
	
	/**
	 * <p>
	 * Method to read the internal variable inform, which stores if the message is to be shown or not
	 * </p>
	 * 
	 * @return Returns the value of the internal variable inform, true if ther message mustn't be 
	 * shown and false if it is the first time the message should be shown.
	 */
	private boolean readDialogSettings(){
		IDialogSettings settings = getDialogSettings();
		boolean inform = false;
		if( settings != null )
			inform = settings.getBoolean("No Message"); //$NON-NLS-1$
		return inform;
	}
	
	protected void storeDialogSettings(){
		final IDialogSettings settings = getDialogSettings();
		if( settings != null )
			settings.put("No Message",noInfoMessage); //$NON-NLS-1$
	}
	
	/**
	 * Never allows finishing this wizard directly.
	 *
	 * @return false
	 */
	public boolean canFinish(){
		// The Finish button stays disabled; performFinish is expected to be driven elsewhere, such
		// as by a pattern wizard.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.common.ui.wizard.NXTWizard#getContextId()
	 */
	public String getContextId() {
		return NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() + "." + //$NON-NLS-1$
						"javaabstracttestwiz001";  //$NON-NLS-1$
	}
	
	
}
