/*
 * Lets the user generate a session facade for container-managed entities shown on a diagram and
 * then shows the facade there. calculateEnabled accepts a non-empty selection only when every
 * shape is an EJB visualization that resolves to a ContainerManagedEntity. doRun gathers those
 * entities again from the same selection and runs the facade wizard with the "open in diagram"
 * preference switched off. After OK it finds the new bean by name in the wizard's project, then
 * either drops it on the diagram or refreshes the connectors of its existing shape. The preference
 * is put back in a finally block.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejb.sbf.ui.wizard.CreateSBFWizard;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;

import java.awt.dnd.DnDConstants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

public class GenerateSessionFacadeAction
		extends PresentationAction {

	public GenerateSessionFacadeAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * init Method for Initialization. Sets text, id, tooltip and the enabled and disabled images.
	 */
	@Override
	public void init() {
		super.init();
		setText(EJBResourceManager.getI18NString("GenerateSessionFacade.Text")); //$NON-NLS-1$
		setId("generateSessionFacade"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("GenerateSessionFacade.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"etools/createsessnfacade.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"dtools/createsessnfacade.gif")); //$NON-NLS-1$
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
	 * The loop stops at the first item that fails. A failure is a part that is not a
	 * GraphicalEditPart, a null or non-visualization semantic element, an adapter other than
	 * UMLEJBVisualizationProvider, or a resolved element that is not a ContainerManagedEntity. For
	 * example, two entity shapes plus one note shape give false.
	 */
	@Override
	protected boolean calculateEnabled() {
		boolean enabled = true;
		List selectedObjects = getSelectedObjects();
		int size = selectedObjects.size();
		// Without this check an empty selection would skip the loop and return the initial true.
		if (size == 0) {
			return false;
		}
		for (int i = 0; i < size && enabled; i++) {
			if (selectedObjects.get(i) instanceof GraphicalEditPart) {
				GraphicalEditPart part = (GraphicalEditPart) selectedObjects.get(i);
				IView view = (IView) part.getModel();
				EObject element = view.getSemanticElement();
				if ((element != null)
						&& EObjectUtil.getType(element).equals(VizObjectType.VISUALIZATION)
						&& element instanceof IVizElement
						&& ((IVizElement) element).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
					Object psmElement = VizRefManager
							.resolveToPSMElement(((IVizElement) element).getVizRef());
					if (!(psmElement instanceof ContainerManagedEntity)) {
						enabled = false;
					}
				} else {
					enabled = false;
				}
			} else {
				enabled = false;
			}
		}
		return enabled;
	}

	/**
	 * Starts null and is set on first use by the lookup in doRun, so the class is loaded by name
	 * at most once per successful load.
	 */
	static Class componentEditPartClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers can use the
	 * result inline without a try block.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@Override
	protected void doRun(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
				"GenerateSessionFacadeAction.doRun"); //$NON-NLS-1$
		List selectedObjects = getSelectedObjects();
		int size = selectedObjects.size();
		List entities = new ArrayList();
		// Rebuilds the entity list from the current selection. Items that do not resolve to a
		// ContainerManagedEntity are skipped, so the data model is seeded only with entities. The
		// cast to IVizElement relies on calculateEnabled having accepted only visualization
		// elements.
		for (int i = 0; i < size; i++) {
			if (selectedObjects.get(i) instanceof GraphicalEditPart) {
				GraphicalEditPart part = (GraphicalEditPart) selectedObjects.get(i);
				IView view = (IView) part.getModel();
				EObject element = view.getSemanticElement();
				Object psmElement = VizRefManager
						.resolveToPSMElement(((IVizElement) element).getVizRef());
				if (psmElement instanceof ContainerManagedEntity) {
					entities.add(psmElement);
				}
			}
		}
		IPreferenceStore prefs = UMLEjbUIPlugin.getDefault().getPreferenceStore();
		// the wizard must not open the facade in a diagram itself; restored afterwards
		boolean openInDiagram = prefs.getBoolean("EJB_OPEN_IN_DIAGRAM"); //$NON-NLS-1$
		prefs.setValue("EJB_OPEN_IN_DIAGRAM", false); //$NON-NLS-1$
		try {
			SBFCreationDataModel dataModel = new SBFCreationDataModel();
			dataModel.initializeFromSelection(entities.toArray());

			CreateSBFWizard wizard = new CreateSBFWizard(dataModel);
			WizardDialog dlg = new WizardDialog(EJBUIUtil.getShell(), wizard);
			// Only a return of OK_ID leads to diagram changes; any other return code leaves the
			// diagram as it was.
			int rtnCode = dlg.open();

			if (rtnCode == IDialogConstants.OK_ID) {
				// The facade's name from the data model is the key used to find the generated bean
				// in the project's EJB jar. A null project, an unknown name or a failed UML
				// adaptation ends the action with no diagram change.
				String sbfName = dataModel
						.getStringProperty("SBFCreationDataModel.SBF_NAME"); //$NON-NLS-1$
				IProject project = dataModel.getProject();
				if (project != null) {
					EnterpriseBean sbf = EJBVizEditModelManager.getInstance()
							.getEditModelForProject(project).getEJBJar()
							.getEnterpriseBeanNamed(sbfName);
					if (sbf != null) {
						IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getDiagramEditPart()
								.getViewer();
						Component nsmComponent = (Component) UMLVisualizationService
								.getInstance()
								.adapt(sbf, UML2Package.eINSTANCE.getComponent());
						if (nsmComponent != null) {
							// Looks for existing ComponentEditPart shapes of the adapted
							// component, matched by the component's ID; an empty result decides
							// between dropping the bean and refreshing.
							List edits = viewer.findEditPartsForElement(EObjectUtil
									.getID(nsmComponent), (componentEditPartClass == null) ? componentEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart") //$NON-NLS-1$
											: componentEditPartClass);
							if (edits.size() == 0) {
								// component not on the diagram yet: drop it
								DropVizObjectsRequest r = new DropVizObjectsRequest();
								r.setAllowedDetail(DnDConstants.ACTION_COPY);
								r.setObjects(Collections.singletonList(sbf));
								r.setLocation(ICanonicalShapeCompartmentLayout.UNDEFINED
										.getLocation());
								Command command = getDiagramEditPart().getCommand(r);
								// Fails fast if the diagram part returns no command for the drop
								// request, rather than executing null on the command stack.
								Assert.isNotNull(command, "dropCommand cannot be null"); //$NON-NLS-1$
								viewer.getEditDomain().getCommandStack().execute(command);
							} else {
								// component already on diagram, just refresh its connectors
								((IVizElement) nsmComponent)
										.setDirty(UML2Package.eINSTANCE
												.getNamedElement_ClientDependency(), null);
								// Only the first matching shape's view is refreshed. The
								// component's client dependencies are marked dirty just before
								// this.
								EtoolsProxyCommand refreshCommand = new EtoolsProxyCommand(
										new RefreshConnectorsCommand(
												getDiagramEditPart(), Collections
														.singletonList(((GraphicalEditPart) edits
																.get(0)).getModel()), false));
								if (refreshCommand != null) {
									viewer.getEditDomain().getCommandStack().execute(
											refreshCommand);
								}
							}
						}
					}
				}
			}
		} finally {
			// Runs even if the wizard or a command throws, so the user's earlier preference value
			// is always restored.
			prefs.setValue("EJB_OPEN_IN_DIAGRAM", openInDiagram); //$NON-NLS-1$
		}
	}
}
