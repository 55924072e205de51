/*
 * A wizard page that extends the generic test-definition page for one enterprise bean under test,
 * given at construction and kept for the page's life. addCustomContents adds an EAR picker under
 * the inherited contents and fills it from that bean. Each change of test project reinitialises
 * the test suite, names it after the bean and revalidates the page. Validation also fails when no
 * EAR is selected. The bean is handed to the project validator and to callers through
 * getEjbUnderTest.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.pages;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.dialogs.ScopeSUTValid;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.util.EARSelectionComposite;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.pages.TestDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class TestDefPage extends TestDefinitionPage implements ITPDataProvider {

	/**
	 * Kept as a plain Object and may be null; every EJB-specific check goes through
	 * EJBModelUtility.
	 */
	private Object ejbUT;
	/**
	 * Null until addCustomContents runs, so getEAR answers null before the page's controls exist.
	 */
	private EARSelectionComposite EARSel;
	
	public TestDefPage(Object ut, IWorkbench wb, IStructuredSelection ss) {		
		super(wb, ss);
		ejbUT = ut;
		EARSel = null;
	}
	
	public TestDefPage(Object ut, ImageDescriptor id, IWorkbench wb, IStructuredSelection ss) {
		this(ut, wb, ss);
		setImageDescriptor(id);
	}

	protected void addCustomContents(Composite parent) {
		super.addCustomContents(parent);
		// Composite to select the EAR 
		EARSel = new EARSelectionComposite(parent);
		EARSel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// fills the EAR list from the enterprise bean under test
		EARSel.setEnterpriseBean(ejbUT);
	}
	
	protected void handleProjectSelectionChanged() {
		TestSuiteDefinitionComposite ts = getTSDefinition();
		if(ts!=null){
			// test suite creation
			ts.initialize(getSelectedTestProject());

			// computes the name of the test suite
			String tsName = ""; //$NON-NLS-1$
			try {
				if(ejbUT!=null)	tsName = EJBModelUtility.getInstance().getEnterpriseBeanName(getEjbUnderTest());
			} catch (CoreException e) {
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8406, "Error when initializing the test name", e);
			}
			ts.computeNames(tsName);
		}
		
		// Runs after the names are computed, so completeness reflects the freshly initialised
		// suite.
		setPageComplete(validatePage(false));
	}

	public IType[] getSUT() {
		return null;
	}


	public Object getEjbUnderTest() {
		return ejbUT;
	}

	public IProject getEAR() {
		if(EARSel != null)	return EARSel.getSelectedEAR();
		return null;
	}
	protected IStatus additionalAnalysis() {
		IStatus parentStatus = super.additionalAnalysis();
		IStatus ejbStatus = StatusUtil.createOKStatus();

		// A missing EAR becomes an ERROR status, and findMostSevere then lets it outrank any
		// warning or OK status from the parent analysis.
		if (getEAR() == null)
			ejbStatus = StatusUtil.createStatus(NXTGenerationEtoolsPlugin.getString("DefinitionPage.NoEAR_ERROR_"), //$NON-NLS-1$
					IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId());

		return StatusUtil.findMostSevere(parentStatus, ejbStatus);
	}
	
	protected TestProjectValidator createTestProjectValidator() {
		// The validator always gets a one-element array holding the bean, even when the bean is
		// null.
		return new ScopeSUTValid(new Object[]{getEjbUnderTest()});
	}
}
