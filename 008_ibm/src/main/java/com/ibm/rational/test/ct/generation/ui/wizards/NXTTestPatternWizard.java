package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;

/**
 * A wizard to create test
 */
public abstract class NXTTestPatternWizard extends NXTWizard implements
		IWizardNode {

	
	/** Indicates if contents have been created. */
	private boolean contentCreated;

	/**
	 * Creates a new test pattern wizard.
	 */
	public NXTTestPatternWizard() {
		// The progress monitor is enabled for subclasses that run generation through the
		// container.
		super();
		setNeedsProgressMonitor(true);
		this.contentCreated = false;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public final void addPages() {
		// If addNXTPages fails, the error is logged and contentCreated stays false, so callers can
		// tell the pages are not usable.
		try {
			addNXTPages();
			contentCreated = true;
		} catch (CoreException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 8084, "Error", e); //$NON-NLS-1$
		}
	}
	
	protected abstract void addNXTPages() throws CoreException;	

	public final boolean performFinish() {
		// Only stand-alone pattern wizards do their own finish; when embedded, finishing is left
		// to the host wizard.
		if (this instanceof INXTAloneWizard) {
			return ((INXTAloneWizard) this).patternPerformFinish();
		}
		return true;
	}
	
	public Point getExtent() {
		// Null extent, so no preferred size is requested.
		return null;
	}

	public IWizard getWizard() {
		return this;
	}

	public boolean isContentCreated() {
		return contentCreated;
	}

	/**
	 * Generates one or several classes for the wizard.
	 * @param monitor the progress monitor to use to display progress and
	 *            field user request to cancel
	 * @exception CoreException
	 *            if something goes wrong during file creation
	 */
	public abstract IFile[] generate(SubProgressMonitor monitor)
		throws CoreException;
	
	
	/**
	 * Initializes the test pattern wizard with the given data.
	 * 
	 * @param description
	 *            the data containing all the information useful to initialize
	 *            the wizard
	 */
	public void initialize(ITestDescription description)  {
		// Pages are cleared before the new description is set, so nothing from an earlier test
		// generation stays on the pages.
		clearPages();
		this.setData(description);	
	}

	/**
	 * Clears all page in the wizard to prepared it for a new test generation
	 */
	protected abstract void clearPages();		

	/**
	 * Sets the given test description contained by this wizard.
	 * 
	 * @param testDescription
	 *            the test description to set
	 */
	protected abstract void setData(ITestDescription testDescription);
	
	public abstract Status isAvailableFor(Object[] pathNames, IJavaProject javaProject);

	/**
	 * Calls doCancel with a null monitor, so overrides must accept null; the host wizard passes a
	 * real sub-monitor instead.
	 */
	public final boolean performCancel() {
		doCancel(null);
		return true;
	}
	
	/**
	 * Finalizes the operation which has been cancelled
	 * @param monitor the progress monitor to use to display progress and
	 *       field user request to cancel
	 */
	public void doCancel(SubProgressMonitor monitor) {
		// Empty by default
	}
	
	
}
