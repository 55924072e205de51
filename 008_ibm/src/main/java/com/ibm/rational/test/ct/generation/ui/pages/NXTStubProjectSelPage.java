package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Project selection page of the stub wizard.
 */
public class NXTStubProjectSelPage extends NXTTestProjectSelectionPage {

	/**
	 * Project selection page of the stub wizard; it differs from the test version only by its
	 * description.
	 */
	public NXTStubProjectSelPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, selection);
		setDescription(NXTGenerationPlugin.getString("NXTStubProjectSelPage.Description"));	//$NON-NLS-1$
	}

	/**
	 * Creates a new {@link NXTStubProjectSelPage}
	 * @param defaultImageDescriptor the default image descriptor
	 * @param workbench the current workbench
	 * @param selection the current selection
	 */
	public NXTStubProjectSelPage(ImageDescriptor defaultImageDescriptor, IWorkbench workbench,
			IStructuredSelection selection) {
		this(workbench, selection);
		setImageDescriptor(defaultImageDescriptor);

	}

}
