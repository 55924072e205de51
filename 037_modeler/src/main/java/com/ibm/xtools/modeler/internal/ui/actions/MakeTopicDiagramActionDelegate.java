/*
 * Enables a topic-diagram action when any selected element is a supported modeling element, and
 * opens a TopicCreationWizard on the selection when the action runs. selectionChanged first
 * disables the action. It then checks each element either directly as an EObject or through its
 * EObject adapter, and enables the action and stops at the first match. doRun initializes the
 * wizard with the workbench and the selection, passes the selection again as context, and shows it
 * in a WizardDialog under the part's shell.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.modeler.internal.ui.dialogs.TopicCreationWizard;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Package;

public class MakeTopicDiagramActionDelegate extends
		AbstractModelActionDelegate implements IObjectActionDelegate,
		IWorkbenchWindowActionDelegate {

	/**
	 * Cached Class object for EObject, loaded by name on first use and then reused.
	 */
	static Class eObjectClass;

	/**
	 * Accepts classifiers, packages and instance specifications, but not behaviors or
	 * associations, and only when EObjectUtil reports the MODELING type. A null element fails
	 * every instanceof test, so it returns false before getType is called.
	 */
	public static boolean isSupportedSREElement(EObject element) {
		return ((element instanceof Classifier
				|| element instanceof Package
				|| element instanceof InstanceSpecification)
				&& !(element instanceof Behavior)
				&& !(element instanceof Association)
				&& EObjectUtil.getType(element) == MObjectType.MODELING);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action, selection);

		// Starts disabled, so an empty or non-structured selection, or one with no supported
		// element, leaves the action off.
		action.setEnabled(false);

		if (selection instanceof IStructuredSelection) {
			for (Iterator i = ((IStructuredSelection) selection).iterator(); i
					.hasNext();) {
				Object obj = i.next();
				if (obj instanceof EObject
						&& isSupportedSREElement((EObject) obj)) {
					action.setEnabled(true);
					return;
				} else if (obj instanceof IAdaptable) {
					IAdaptable adapt = (IAdaptable) obj;

					Class eObjectType = eObjectClass;
					if (eObjectType == null) {
						try {
							eObjectType = Class
									.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						eObjectClass = eObjectType;
					}

					// A null adapter is fine here, because isSupportedSREElement returns false for
					// null.
					EObject eObj = (EObject) adapt.getAdapter(eObjectType);

					if (isSupportedSREElement(eObj)) {
						action.setEnabled(true);
						return;
					}
				}
			}
		}
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		IStructuredSelection context = getStructuredSelection();

		TopicCreationWizard wizard = new TopicCreationWizard();
		wizard.init(getWorkbenchPart().getSite().getWorkbenchWindow()
				.getWorkbench(), context);
		wizard.setContext(context);

		WizardDialog dialog = new WizardDialog(getWorkbenchPart().getSite()
				.getShell(), wizard);
		// The dialog's return code is not checked, so a cancel needs no handling here.
		dialog.open();
	}
}
