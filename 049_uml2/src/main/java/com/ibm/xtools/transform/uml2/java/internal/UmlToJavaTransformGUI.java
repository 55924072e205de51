/*
 * Extends the transform's configuration UI: it appends a properties tab and a collection tab after
 * the inherited tabs. It filters the target-container tree with the same target check the
 * validator uses, so only Java projects with a source folder appear. When a new target is
 * requested, it opens the Java project wizard.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.AbstractTransformGUI;
import com.ibm.xtools.transform.uml2.java.internal.ui.CollectionTab;
import com.ibm.xtools.transform.uml2.java.internal.ui.PropertyTab;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.wizards.JavaProjectWizard;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Plug-in GUI contribution for the UML -> Java transform.
 */
public class UmlToJavaTransformGUI
	extends AbstractTransformGUI
{
	/**
	 * The validator has no state, so one static instance serves every GUI instance.
	 */
	private static final UML2JavaValidator validator = new UML2JavaValidator();

	/**
	 * Default public constructor.
	 */
	public UmlToJavaTransformGUI() {
	}

	public AbstractTransformConfigTab[] getConfigurationTabs(ITransformationDescriptor descriptor) {
		AbstractTransformConfigTab[] superTabs = super.getConfigurationTabs(descriptor);
		// With 3 inherited tabs, for example, the array has 5 slots: the properties tab goes at
		// index 3 and the collection tab at 4.
		AbstractTransformConfigTab[] tabs = new AbstractTransformConfigTab[superTabs.length + 2];
		for (int i = 0; i < superTabs.length; i++) {
			tabs[i] = superTabs[i];
		}
		tabs[superTabs.length] = new PropertyTab(descriptor, L10N.PropertiesTab.title());
		tabs[superTabs.length + 1] = new CollectionTab(descriptor, L10N.CollectionTab.title());
		return tabs;
	}

	public boolean showInTargetContainerTree(
			ITransformationDescriptor transformationDescriptor,
			Object suggestedTargetContainer) {

		// Because isTargetValid needs an IProject, folders and other non-project entries are
		// hidden, not only non-Java projects.
		if (validator.isTargetValid(suggestedTargetContainer).getSeverity() == IStatus.ERROR) {
			return false;
		}
		return true;
	}

	/**
	 * Creation is offered for any parent; createTargetContainer ignores the suggested parent
	 * anyway.
	 */
	public boolean canCreateTargetContainer(Object suggestedParent) {
		return true;
	}

	/**
	 * Returns null even when the wizard creates a project, so the caller gets no new container
	 * object from this method.
	 */
	public Object createTargetContainer(Object suggestedParent) {
		IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Display.getCurrent() is null off the UI thread, so this must run there; it prefers the
		// active shell and falls back to the workbench window's shell.
		Shell parent = Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
				.getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

		JavaProjectWizard wiz = new JavaProjectWizard();
		wiz.init(activeWindow.getWorkbench(), new StructuredSelection());
		WizardDialog wizDialog = new WizardDialog(parent, wiz);
		// The dialog blocks until the wizard is finished or cancelled.
		wizDialog.open();
		return null;
	}

}
