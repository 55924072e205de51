/*
 * Imports selected JUnit compilation units into a chosen test project, turning each into a
 * behavior file and then building a test suite around it. init stores the workbench and selection
 * that addPages hands to the project page. performFinish reads the project from the first page and
 * the units from the second, then runs the import inside a workspace operation. For each unit,
 * generateTest imports a behavior into the newBehavior field and buildTestSuite reads that field,
 * so the two must run in that order for each unit. One overwrite confirmation object is shared
 * across the whole run, so "to all" answers and cancellation carry over from one unit to the next.
 */
package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.imports.junit.IJunitImportOverwrite;
import com.ibm.rational.test.ct.generation.imports.junit.JunitImportFactory;
import com.ibm.rational.test.ct.generation.ui.pages.JUnitScriptsSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.util.NXTModelCreator;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class JUnitImportWizard extends NXTWizard implements IImportWizard
{

	private NXTTestProjectSelectionPage page1;
	private JUnitScriptsSelectionPage page2;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	/**
	 * Behavior file produced by the latest import; generateTest writes it and buildTestSuite reads
	 * it, and it is null when that import failed.
	 */
	private IFile newBehavior;

	/**
	 * Answers the importer's overwrite question for each existing behavior file, remembering "yes
	 * to all", "no to all" and dialog cancellation for the rest of the run.
	 */
	private class OverwriteConfiramtion implements IJunitImportOverwrite
	{
		private boolean noToAll = false;
		
		private boolean yesToAll = false;
		
		private boolean wasCancelled = false;
		
		public boolean toBeOverwrited(IFile behavior)
		{
			// The remembered answers are checked before any dialog opens; once one is set the
			// dialog is not shown again, so yesToAll and noToAll cannot both become true.
			if(yesToAll)
			{
				return true;
			}
			if(noToAll)
			{
				return false;
			}
			// Display.getCurrent() returns a display only on the UI thread, which holds here
			// because performFinish runs the operation without forking.
			Shell shell = Display.getCurrent().getActiveShell();
			// The button order sets the indexes handled by the switch below: 0 yes, 1 yes to all,
			// 2 no, 3 no to all.
			String[] labels = new String[]{
					NXTGenerationPlugin.getString("OVERWRITE_CONFIRMATION_DIALOG_YES_BUTTON_LABEL"), //$NON-NLS-1$
					NXTGenerationPlugin.getString("OVERWRITE_CONFIRMATION_DIALOG_YES_TO_ALL_BUTTON_LABEL"), //$NON-NLS-1$
					NXTGenerationPlugin.getString("OVERWRITE_CONFIRMATION_DIALOG_NO_BUTTON_LABEL"), //$NON-NLS-1$
					NXTGenerationPlugin.getString("OVERWRITE_CONFIRMATION_DIALOG_NO_TO_ALL_BUTTON_LABEL")}; //$NON-NLS-1$
			String question = MessageFormat.format(
					NXTGenerationPlugin.getString("OVERWRITE_CONFIRMATION_DIALOG_QUESTION"), //$NON-NLS-1$
					new Object[]{behavior.getName()});
			MessageDialog dialog = new MessageDialog(shell,
					NXTGenerationPlugin.getString("OVERWRITE_CONFIRMATION_DIALOG_TITLE"), //$NON-NLS-1$
					null,
					question,
					MessageDialog.QUESTION,
					labels,
					0);
			int result = dialog.open();
			switch (result)
			{
			// A result of -1 is treated as cancellation; the loop in performFinish checks
			// wasCancelled and stops importing the remaining units.
			case -1:
				wasCancelled=true;
				return false;
	        case 0:
	        	return true;
	        case 1:
	        	yesToAll = true;
	        	return true;
	        case 2:
	        	return false;
	        case 3:
	        	noToAll = true;
	        	return false;
	        default:
	        	return false;
			}
		}
		
		public boolean wasCancelled()
		{
			return wasCancelled;
		}

	}

	public JUnitImportWizard() {
		super();
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtjunitimport_wiz.gif")); // $NON-NLS-1$
		setWindowTitle(NXTGenerationPlugin.getString("JUnitImportWizard.title")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	
	/**
	 * Create the test suite associated with the new behavior
	 * @throws CoreException
	 */
	private void buildTestSuite() throws CoreException
	{
		IProject project = page1.getSelectedTestProject().getProject();
		String behaviorName = newBehavior.getName();
		// Drops the last five characters of the behavior file name, so a name twelve characters
		// long gives a suite name made of its first seven.
		String testSuiteName = behaviorName.substring(0,behaviorName.length()-5);
		
		IFolder tsFolder = ProjectUtils.getTestSuiteFolder(project);
		TPFTestSuite testSuite = null;
		try {			
    		// Create the file handle that will point to the test suite
    		IFile testSuiteFile = tsFolder.getFile(testSuiteName + '.' + "testsuite"); //$NON-NLS-1$
    		// An existing suite file with the same name is deleted so that createNXTTestSuite can
    		// create a fresh one in its place.
    		if(testSuiteFile.exists())
    		{
    			testSuiteFile.delete(true, new NullProgressMonitor());
    		}
    		testSuite = TestSuiteUtils.createNXTTestSuite(tsFolder, testSuiteName, 0);
		} catch (ModelException e) {
			Log.throwException(NXTGenerationPlugin.getDefault(),"Unable to create a test suite file",e); //$NON-NLS-1$
		}
		// The suite is linked to the behavior first, then filled with default test cases, then
		// saved.
		TestSuiteFacade.setNXTTestSuiteBehavior(testSuite,newBehavior);
		NXTModelCreator.generateDefaultTestCases(testSuite);
    	TestSuiteUtils.saveResource(testSuite);

	}

	/*
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish()
	{
		final IProject project = page1.getSelectedTestProject().getProject();
		final List junitScripts = page2.getSelectedElements();
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor)
					throws InvocationTargetException {
				try {
					// One unit of work per selected element; each compilation unit gets that unit
					// as a sub-monitor, which generateTest splits in two.
					monitor.beginTask("",junitScripts.size()); //$NON-NLS-1$
					OverwriteConfiramtion overwrite = new OverwriteConfiramtion();
					// Stops early once the user cancels the overwrite dialog, so the remaining
					// units are not imported.
					for(Iterator it = junitScripts.iterator(); it.hasNext() && !overwrite.wasCancelled() ; )
					{
						Object res = it.next();
						if(res instanceof ICompilationUnit)
						{
							ICompilationUnit cu = (ICompilationUnit)res;
							generateTest(project, cu, new SubProgressMonitor(monitor,1), overwrite);
						}
						else
						{
							// Elements that are not compilation units are logged and skipped
							// without consuming their progress unit.
							Log.error(NXTGenerationPlugin.getDefault(),8063,"Returned element of JUnit scripts selection page should be a Compilation Unit"); //$NON-NLS-1$
						}
					}
				} catch (Exception x) {
					throw new InvocationTargetException(x);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// fork is false so the operation runs on the UI thread, which the overwrite dialog
			// needs; cancelable is false. Failures are logged and the wizard still closes, since
			// true is returned either way.
			getContainer().run(false, false, op);
		} catch (InvocationTargetException e) {
			Log.error(NXTGenerationPlugin.getDefault(),8062,"Unable to import all JUnit scripts selected",e); //$NON-NLS-1$
		} catch (InterruptedException e) {
			;
		}
		return true;
	}

	/**
	 * Imports a Junit Test
	 * @param project
	 * @param cu
	 * @param monitor
	 * @param overwrite
	 */
	protected void generateTest(IProject project, ICompilationUnit cu, SubProgressMonitor monitor, OverwriteConfiramtion overwrite) {
		// Two units: one for importing the behavior and one for building the suite; each is
		// reported in a finally block, so progress advances even when a step fails.
		monitor.beginTask("",2); //$NON-NLS-1$
		monitor.setTaskName(MessageFormat.format(NXTGenerationPlugin.getString("GENERATING_LABEL"),cu.getElementName())); //$NON-NLS-1$
		IFolder behaviorFolder = ProjectUtils.getBehaviorFolder(project);
		try
		{
			// newBehavior is shared wizard state that buildTestSuite reads. It is cleared first,
			// so it stays null if the import throws.
			newBehavior = null;
			newBehavior = JunitImportFactory.importJunitSimple(cu, behaviorFolder,overwrite);
		}
		catch(CoreException x)
		{
			Log.error(NXTGenerationPlugin.getDefault(),8064,"Unable to import JUnit script",x); //$NON-NLS-1$
		} catch (IOException e) {
			Log.error(NXTGenerationPlugin.getDefault(),8065,"Unable to import JUnit script",e); //$NON-NLS-1$
		} finally {
			monitor.worked(1);
		}
		try {
			// Skips building the suite once the user has cancelled the overwrite dialog, or when
			// no behavior was imported.
			if(!overwrite.wasCancelled() && newBehavior != null)
			{
				buildTestSuite();
			}
		} catch (CoreException e) {
			Log.error(NXTGenerationPlugin.getDefault(),8066,"Unable to create a Test suite correctly",e); //$NON-NLS-1$
		} finally {
			monitor.worked(1);
			monitor.done();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench w, IStructuredSelection sel) {
		// Kept for addPages, which passes them to the project selection page.
		this.workbench = w;
		this.selection = sel;
	}

	/*
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		page1 = new NXTTestProjectSelectionPage(workbench,selection);
		page2 = new JUnitScriptsSelectionPage();
		addPage(page1);
		addPage(page2);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {
		return super.canFinish();
	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.common.ui.wizard.NXTWizard#getContextId()
	 */
	public String getContextId() {
		// The help context id is the plug-in's symbolic name followed by ".junitimportwiz001".
		return NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() + "." + "junitimportwiz001"; //$NON-NLS-1$ //$NON-NLS-2$
	}

}
