/*
 * Enables on one selected diagram edit part whose UML component, dependency, association or
 * artifact resolves to an enterprise bean, EJB reference, relationship or EJB jar. When run, it
 * opens the file holding that resolved object in the EJB multi-page editor and selects the object
 * there. calculateEnabled does the filtering, and doRun repeats the resolution without its type
 * checks, so doRun relies on being run only while the action is enabled. The editor descriptor and
 * the class object used for tracing are each looked up once and cached in static fields shared by
 * all instances.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Dependency;

/**
 * Opens the EJB deployment descriptor file in the multipage editor.
 * 
 */
public class OpenWithEJBDeploymentDescriptorEditorAction
	extends PresentationAction {

	/**
	 * Registry ID used by getEjbEditorDescriptor to find the multi-page editor.
	 */
	private final static String EJB_EDITOR_ID = "com.ibm.etools.ejb.ui.presentation.EJBMultiEditor"; //$NON-NLS-1$

	/**
	 * Filled lazily by getEjbEditorDescriptor; if the lookup returns null, the field stays null
	 * and the lookup is repeated on the next call.
	 */
	private static IEditorDescriptor ejbEditorDescriptor = null;

	/**
	 * Constructs an instance of this class.
	 * @param workbenchPage The workbench page
	 */
	public OpenWithEJBDeploymentDescriptorEditorAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * Initialize the action
	 */
	public void init() {
		super.init();

		setText(EJBResourceManager.getI18NString("OpenWithEJBDeploymentDescriptor.Text")); //$NON-NLS-1$

		setId("openWithDDEditor"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager
			.getI18NString("OpenWithEJBDeploymentDescriptor.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor("ejb_view.gif")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// Enabled when exactly one edit part is selected
		List selection = getSelectedObjects();

		// Make sure we have only one selected element
		if (selection.size() != 1) {
			return false;
		}

		// Check to see if the selected object is the right type
		Object toCheck = selection.get(0);
		// Any abstract edit part is accepted, not only graphical ones, as long as its model is a
		// view.
		if (!(toCheck instanceof AbstractEditPart)) {
			return false;
		}
		AbstractEditPart e = (AbstractEditPart) toCheck;
		Object model = e.getModel();
		if (!(model instanceof IView)) {
			return false;
		}

		EObject elm = ((IView) model).getSemanticElement();
		// A visualization element without a reference cannot be resolved to an EJB model object,
		// so the action stays disabled.
		if (elm == null || !(elm instanceof IVizElement) || ((IVizElement) elm).getVizRef() == null) {
			return false;
		}

		// Both tests must pass: the UML element kind here and the resolved type below, so a
		// component resolving to anything other than the four EJB types leaves the action
		// disabled.
		if (elm instanceof Component
		|| elm instanceof Dependency || elm instanceof Association || elm instanceof Artifact) {
			Object psmElm = VizRefManager
				.resolveToPSMElement(((IVizElement) elm).getVizRef());
			if (psmElm instanceof EnterpriseBean || psmElm instanceof EjbRef
				|| psmElm instanceof CommonRelationship || psmElm instanceof EJBJar) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
			"OpenWithEJBDeploymentDescriptorEditorAction"); //$NON-NLS-1$

		try {
			List selection = getSelectedObjects();
			// These casts hold only for a selection that calculateEnabled accepted; any cast or
			// lookup failure falls into the catch block, which traces and prints the exception and
			// opens nothing.
			IView view = (IView) ((AbstractEditPart) selection.get(0)).getModel();
			EObject elm = view.getSemanticElement();

			if (elm != null && elm instanceof IVizElement) {
				IVizElement vizRef = (IVizElement) elm;
				Object psmElm = VizRefManager.resolveToPSMElement(vizRef.getVizRef());

				// open the editor
				IEditorDescriptor ejbEditorDescriptor = getEjbEditorDescriptor();
				// The editor works on a file, so the resolved object's EMF resource is mapped back
				// to its workspace file.
				IFile file = WorkbenchResourceHelper.getFile(((EObject) psmElm).eResource());
				// Opening by descriptor ID forces the EJB multi-page editor instead of the file's
				// default editor; if an editor on this input is already open, the workbench
				// activates it.
				IEditorPart ejbEditor = getWorkbenchPage()
					.openEditor(new FileEditorInput(file), ejbEditorDescriptor.getId());

				// Editors that cannot take a selection are just opened, without revealing
				// anything.
				if (ejbEditor instanceof ISetSelectionTarget) {
					StructuredSelection structuredSelection = null;
					// A relationship is revealed through its first role rather than through the
					// relationship object itself.
					if (psmElm instanceof CommonRelationship) {
						CommonRelationship relation = (CommonRelationship) psmElm;
						structuredSelection = new StructuredSelection(relation
							.getFirstCommonRole());						
					}
					else {
						structuredSelection = new StructuredSelection(psmElm);
					}
					((ISetSelectionTarget) ejbEditor).selectReveal(structuredSelection);
				}
			}
		}
		catch (Exception e) {
			// The class object is loaded by name on the first failure and then reused from
			// cachedActionClass.
			Trace.catching(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING,
				cachedActionClass == null
					? cachedActionClass = loadClass("com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBDeploymentDescriptorEditorAction") : cachedActionClass, //$NON-NLS-1$
				"run", e); //$NON-NLS-1$
			e.printStackTrace();
		}
	}


	/**
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Returns the editor descriptor with the given "id".
	 * 
	 * @param id editor ID
	 */
	private static IEditorDescriptor findEditorDescriptor(String id) {
		// Needs an active workbench window; findEditor returns null when no editor with this ID is
		// registered.
		return J2EEUIPlugin.getActiveWorkbenchWindow().getWorkbench().getEditorRegistry()
			.findEditor(id);
	}

	/**
	 * Returns the EJB multi-page editor descriptor.
	 */
	private IEditorDescriptor getEjbEditorDescriptor() {
		if (ejbEditorDescriptor == null) {
			ejbEditorDescriptor = findEditorDescriptor(EJB_EDITOR_ID);
		}
		return ejbEditorDescriptor;
	}

	static Class cachedActionClass;

	/* (non-Javadoc)
	 * @see java.lang.Class#forName(java.lang.String)
	 */
	static Class loadClass(String className) {
		try {
			// A missing class is rethrown as NoClassDefFoundError, an unchecked Error.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
