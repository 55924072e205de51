/*
 * Opens the component test generation wizard for one EJB shown on the diagram. calculateEnabled
 * accepts exactly one selected graphical part whose semantic element is a visualization from
 * UMLEJBVisualizationProvider that resolves to an EnterpriseBean. That bean must also have no
 * errors according to EJBModelUtility. doRun resolves the same element again and hands it to the
 * wizard through the wizard's constructor.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards.GenTestWiz;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class GenerateTestClientAction
		extends PresentationAction {

	public GenerateTestClientAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * init Method for Initialization. Sets text, id, tooltip and the enabled and disabled images.
	 */
	@Override
	public void init() {
		super.init();
		setText(EJBResourceManager.getI18NString("GenerateTestClient.Text")); //$NON-NLS-1$
		setId("generateTestClient"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("GenerateTestClient.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"etools/new_compntest.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"dtools/new_compntest.gif")); //$NON-NLS-1$
	}

	@Override
	protected Request createTargetRequest() {
		return null;
	}

	@Override
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Only one path returns true. Any other selection size, a non-graphical part, a null or
	 * non-visualization element, or a different adapter falls through to the final false.
	 */
	@Override
	protected boolean calculateEnabled() {
		List selectedObjects = getSelectedObjects();
		if (selectedObjects.size() != 1) {
			return false;
		}
		if (selectedObjects.get(0) instanceof GraphicalEditPart) {
			GraphicalEditPart part = (GraphicalEditPart) selectedObjects.get(0);
			IView view = (IView) part.getModel();
			EObject element = view.getSemanticElement();
			if ((element != null)
					&& EObjectUtil.getType(element).equals(VizObjectType.VISUALIZATION)
					&& element instanceof IVizElement
					&& ((IVizElement) element).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
				Object psmElement = VizRefManager
						.resolveToPSMElement(((IVizElement) element).getVizRef());
				// If hasErrors throws CoreException, the exception is only traced and the action
				// stays disabled.
				try {
					if (psmElement instanceof EnterpriseBean
							&& !EJBModelUtility.getInstance().hasErrors(psmElement)) {
						return true;
					}
				} catch (CoreException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
		}
		return false;
	}

	@Override
	protected void doRun(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
				"GenerateTestClientAction.doRun"); //$NON-NLS-1$
		// calculateEnabled guarantees exactly one selected element
		GraphicalEditPart part = (GraphicalEditPart) getSelectedObjects().get(0);
		IView view = (IView) part.getModel();
		EObject element = view.getSemanticElement();
		Object testSelection = VizRefManager
				.resolveToPSMElement(((IVizElement) element).getVizRef());
		// With no active workbench window, the action returns before building the wizard.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}
		GenTestWiz wiz = new GenTestWiz(testSelection);
		// The bean reaches the wizard through its constructor, so init gets an empty selection
		// rather than the diagram selection.
		wiz.init(window.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wiz);
		dialog.create();
		// The dialog's return code is not checked; nothing else happens here after the dialog
		// closes.
		dialog.open();
	}
}
