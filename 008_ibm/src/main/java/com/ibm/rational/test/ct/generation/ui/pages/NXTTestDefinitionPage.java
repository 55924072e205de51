/*
 * Test definition page for a fixed set of types under test, given at construction. When the test
 * project changes, it recomputes the test suite names from those types and revalidates. When
 * moving on to an NXTJavaTestPatternSelectionPage, it asks each pattern wizard under the root
 * category whether it is available for these types and the selected project. It stores the answers
 * on the pattern elements before the pattern page is shown.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestScopeWithSUTJavaValidator;
import com.ibm.rational.test.ct.generation.ui.providers.TestPatternCategoryTreeContentProvider;
import com.ibm.rational.test.ct.generation.ui.util.CategoryElement;
import com.ibm.rational.test.ct.generation.ui.util.TestPatternElement;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NXTTestDefinitionPage extends TestDefinitionPage
{
	protected IType[] sut;

	public NXTTestDefinitionPage(IType[] sut, IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
		this.sut = sut;
	}

	public NXTTestDefinitionPage(	IType[] sut,
							ImageDescriptor descriptor,
							IWorkbench workbench,
							IStructuredSelection selection) {
		this(sut, workbench, selection);
		setImageDescriptor(descriptor);
	}

	protected void handleProjectSelectionChanged() {
		TestSuiteDefinitionComposite tsDefinition = getTSDefinition();
		// The definition composite may be absent, and then only validation runs. It is initialized
		// for the project before names are computed from sut.
		if (tsDefinition != null) {
			tsDefinition.initialize(getSelectedTestProject());
			tsDefinition.computeNames(sut);
		}
		setPageComplete(validatePage(false));
	}

	/**
	 * Prepare the pattern page
	 */
	public IWizardPage getNextPage() {

		final IWizardPage page = super.getNextPage();
		if (isCurrentPage()) {
			WorkspaceModifyOperation o = new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						if (page instanceof NXTJavaTestPatternSelectionPage) {
							NXTJavaTestPatternSelectionPage page1 = (NXTJavaTestPatternSelectionPage) page;
							// Work is one unit before the loop, one per child and one after. With
							// 3 patterns that makes 5 units, provided getNbOfPatterns matches the
							// number of children.
							monitor.beginTask("", page1.getNbOfPatterns() + 2);
							monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaTestDefinitionPage.RetrievingPatterns"));
							monitor.worked(1);
							CategoryElement rootCategory = page1.getRootCategory();
							Object[] children = new TestPatternCategoryTreeContentProvider().getChildren(rootCategory);
							int length = children.length;
							for (int i = 0; i < length; i++) {
								// Every direct child of the root category must be a
								// TestPatternElement for this cast to hold.
								TestPatternElement testPatternElement = (TestPatternElement) children[i];
								testPatternElement.setStatus(testPatternElement.getWizard().isAvailableFor(getSUT(), getSelectedTestProject()));
								monitor.worked(1);
							}
							// Setting the root category back passes the updated statuses to the
							// pattern page.
							page1.setRootCategory(rootCategory);
							monitor.worked(1);
						}
					} catch (CoreException e) {
						// Wrapping lets the CoreException leave execute, which only declares
						// InvocationTargetException, and reach the handler below. The finally
						// block closes the monitor on both paths.
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			};
			try {
				getContainer().run(false, true, o);
				return page;
			} catch (InvocationTargetException e) {
				if (e.getTargetException() instanceof CoreException) {
					Log.error(
							NXTGenerationPlugin.getDefault(),
							8031,
							"Unable to create a new instance of an executable extension testGenerators",
							e.getTargetException()); //$NON-NLS-1$
				} else {
					Log.error(
							NXTGenerationPlugin.getDefault(),
							8032,
							"InvocationTargetException: error during the analysis",
							e); //$NON-NLS-1$
				}
			} catch (InterruptedException e) {
				Log.error(
						NXTGenerationPlugin.getDefault(),
						8033,
						"InterruptedException: error during the analysis",
						e); //$NON-NLS-1$
			}
			// After any failure the wizard gets this page back, so it stays on the definition page
			// instead of advancing.
			return this;
		}
		return page;
	}

	/**
	 * Gets the sut.
	 * @return Returns a IType[]
	 */
	public IType[] getSUT() {
		return this.sut;
	}

	protected TestProjectValidator createTestProjectValidator() {
		// The validator is built from the same types under test that this page holds.
		return new TestScopeWithSUTJavaValidator(getSUT());
	}
}
