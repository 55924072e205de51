/*
 * This page adds a script path field and a Browse button to the test project selection page. The
 * browse dialog shows the workspace Java tree, pruned to compilation units, and accepts one unit
 * whose primary type's superclass name ends in "TestCase". The chosen unit is held in
 * junitScriptCU and its path is written into the field. Typing a different path clears it again.
 * validateCustomContents reduces the project, path and existing-suite checks to their most severe
 * status. isComplete also needs a browsed unit, so a path that was only typed never completes the
 * page.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.util.WidgetUtil;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.views.navigator.ResourceComparator;

public class JUnitImportPage extends NXTTestProjectSelectionPage {

	private Text junitScriptText;
	/**
	 * This is set only by browseFile. Null means nothing was browsed, or the text no longer
	 * matches the unit's path.
	 */
	private ICompilationUnit junitScriptCU = null;

	/**
	 * Simple filter that allows only ICompilationUnits
	 */
	class Filter extends ViewerFilter {
		/**
		 * Compilation units are kept. A project, package root or package is kept only if a
		 * recursive walk of its children finds a compilation unit. Every other element is hidden.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element)
		{
			try
			{
				if (element instanceof ICompilationUnit) {
					return true;
				} else if ((element instanceof IPackageFragmentRoot)
						|| (element instanceof IPackageFragment) || (element instanceof IJavaProject)) {
					IParent p = (IParent)element;
					IJavaElement[] children = p.getChildren();
					for (int i=0; i<children.length; i++)
					{
						// The walk stops at the first unit it finds, so only a container with no
						// units at all is walked completely.
						if (select(viewer, parentElement, children[i]))
							return true;
					}
					return false;
				} else {
					return false;
				}
			}
			catch(JavaModelException e)
			{
				// The exception wrapped inside the JavaModelException is logged, and the element
				// is then hidden.
				Log.error(NXTGenerationPlugin.getDefault(), 8015, "Exception caught",e.getException() );
				return false;
			}
		}
	}

	/**
	 * Simple validator that allows selections containing only ICompilationUnits
	 * whose primary type extends a TestCase
	 */
	class Validator implements ISelectionStatusValidator {
		private final IStatus errorStatus=new Status(
				IStatus.ERROR,
				NXTGenerationPlugin.getPluginId(),
				IStatus.ERROR,
				NXTGenerationPlugin.getString("JUnitImportWizard.browseScript.invalidSelection"),
				null);
		private final IStatus okStatus=new Status(
				IStatus.OK,
				NXTGenerationPlugin.getPluginId(),
				IStatus.OK,
				"",
				null);

		/**
		 * An empty selection returns OK so the dialog opens without an error. Only the first
		 * element is checked because browseFile turns off multiple selection.
		 */
		public IStatus validate(Object[] elements) {
			if (elements.length == 0)
				return okStatus;
			if (!(elements[0] instanceof ICompilationUnit))
				return errorStatus;
			
			ICompilationUnit cu = ((ICompilationUnit)elements[0]);
			
			if (cu==null)
				return errorStatus;
			
			IType type = cu.findPrimaryType();
			try
			{
				if (type==null)
					return errorStatus;
				String supertypeName = type.getSuperclassName();
				if (supertypeName==null)
					return errorStatus;
				// The match is on text only. For example, "junit.framework.TestCase", "TestCase"
				// and "MyTestCase" all pass, but a class that extends a TestCase subclass with
				// another name fails.
				if (supertypeName.endsWith("TestCase"))
					return okStatus;
			}
			catch(JavaModelException e)
			{
				// After logging, control falls through to the error status, so the selection is
				// rejected.
				Log.error(NXTGenerationPlugin.getDefault(), 8014, "Unable to get the super type of the type: "+type.getElementName(),e);
			}
			return errorStatus;
		}
	}

	public JUnitImportPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
		setDescription(NXTGenerationPlugin.getString("JUnitImportWizard.page.description"));
	}

	private void styleOnMultiColumns(Control c, int span, int style)
	{
		GridData gridData = new GridData(style);
		gridData.horizontalSpan = span;
		c.setLayoutData(gridData);
	}

	/*
	 * @see NXTWizardPage#addCustomContents(Composite)
	 */
	protected void addCustomContents(Composite parent) {
		Composite composite=new Composite(parent, SWT.NONE);
		styleOnMultiColumns(composite, 1, GridData.FILL_HORIZONTAL);

		// The three columns hold the label, the text field and the Browse button.
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.verticalSpacing = 10;
		composite.setLayout(gridLayout);

		WidgetUtil.createLabel(composite, NXTGenerationPlugin.getString("JUnitImportWizard.scriptLabel"));

		junitScriptText = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		styleOnMultiColumns(junitScriptText, 1, GridData.FILL_HORIZONTAL);
		junitScriptText.addModifyListener(new ModifyListener()
				{
			public void modifyText(ModifyEvent event)
			{
				// This runs on every change, including the setText in browseFile. The unit is kept
				// only while the field still equals its path string.
				if (junitScriptCU!=null && !junitScriptCU.getPath().toString().equals(junitScriptText.getText()))
					junitScriptCU = null;
				// Page completion is worked out again on each keystroke.
				setPageComplete(validatePage(false, 3));
			}
				});
		Button button = new Button(composite, SWT.PUSH);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		button.setText(NXTGenerationPlugin.getString("Button.Browse.Label"));

		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) {
				browseFile();
			}
		});
	}

	/**
	 *	Displays a dialog shell for file selection.
	 */
	protected void browseFile()
	{
		Filter filter = new Filter();
		JavaElementLabelProvider plp = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);
		StandardJavaElementContentProvider cc = new StandardJavaElementContentProvider();
		Validator v = new Validator();
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), plp, cc);
		dialog.setAllowMultiple(false);
		dialog.setValidator(v);
		dialog.setTitle(NXTGenerationPlugin.getString("JUnitImportWizard.browseScriptDialog.title"));
		dialog.setMessage(NXTGenerationPlugin.getString("JUnitImportWizard.browseScriptDialog.message"));
		dialog.addFilter(filter);
		// The input is the whole workspace model, so units from any project can be chosen, not
		// only from the selected test project.
		dialog.setInput(JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()));
		dialog.setComparator(new ResourceComparator(ResourceComparator.NAME));
		// If the dialog is cancelled, the unit and the text both stay as they were.
		if (dialog.open() == Window.OK) {
			Object[] result = dialog.getResult();
			try
			{
				// The validator guarantees result[0] is a compilation unit. Typing a different
				// path in the text field clears junitScriptCU.
				junitScriptCU = (ICompilationUnit)result[0];
				IPath p = junitScriptCU.getCorrespondingResource().getFullPath();
				// The unit is assigned before the text is set, so the modify listener fired here
				// compares against the new unit rather than clearing it.
				junitScriptText.setText(p.toString());
			}
			catch(JavaModelException e)
			{
				// The error is only logged, and no status reaches the page.
				Log.error(NXTGenerationPlugin.getDefault(), 8016, "Exception caught", e);
			}
		}
	}

	/*
	 * @see NXTWizardPage#validateCustomContents()
	 */
	protected IStatus validateCustomContents() {
		// Every problem found is collected, and only the most severe one is returned.
		List statusList = new ArrayList();

		// This empty path is used only to call isValidPath on the script text.
		IPath scriptPath = new Path("");

		IJavaProject selectedProject = getSelectedTestProject();
		
		if (selectedProject == null) {
			statusList.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("JUnitImportWizard.testProjectNotSelected_ERROR_MESSAGE"), IStatus.ERROR, NXTGenerationPlugin.getPluginId()));
		}

		String script = getJUnitScript();
		if (script == null || script.length() == 0 || !scriptPath.isValidPath(script)){
			statusList.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("JUnitImportWizard.invalidScriptName_ERROR_MESSAGE"), IStatus.ERROR, NXTGenerationPlugin.getPluginId()));
		}
		// The existing-suite check needs a project because the suite folder comes from it.
		if (selectedProject!=null){
			IFolder testSuitesFolder = ProjectUtils.getTestSuiteFolder(getSelectedTestProject().getProject());
			Path testSuitePath;
			// Replaces ".java", for example "/P/src/FooTest.java" becomes "/P/src/FooTest.testsuite";
			// any other name gets ".testsuite" appended.
			if(script.endsWith(".java"))
				testSuitePath=new Path(script.substring(0, script.length()-5)+'.'+ "testsuite");
			else testSuitePath=new Path(script+'.'+ "testsuite");
			// An existing suite raises only a warning, so the page can still complete. The suite
			// is looked up by its file name, directly in the test suites folder.
			if (testSuitesFolder!=null && testSuitesFolder.getFile(testSuitePath.lastSegment()).exists()){
				statusList.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("JUnitImportWizard.testSuitealreadyExists_WARN_MESSAGE"), IStatus.WARNING, NXTGenerationPlugin.getPluginId()));
			}
		}
		IStatus statuses[] = new IStatus[statusList.size()];
		statusList.toArray(statuses);
		return (StatusUtil.findMostSevere(statuses));
	}
	
	private String getJUnitScript() {
		// Before addCustomContents has created the field, an empty script is reported.
		if (junitScriptText != null)
			return junitScriptText.getText();
		return "";
	}
	
	public ICompilationUnit getJUnitScriptCU(){
		return junitScriptCU;
	}

	public boolean isComplete()
	{
		// Non-empty text alone is not enough, because a unit must have been chosen through Browse
		// and still match the text.
		return (getSelectedTestProject()!=null && !(getJUnitScript().length()==0) && junitScriptCU!=null);
	}

	public boolean canFlipToNextPage()
	{
		// The next button is enabled only when the page is complete and a next page exists.
		return isPageComplete() && getNextPage() != null;
	}


}
