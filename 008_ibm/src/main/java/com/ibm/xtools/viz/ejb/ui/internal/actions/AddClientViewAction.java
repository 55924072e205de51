/*
 * Diagram action that opens a client view creation wizard for a single EJB shown in a
 * visualization diagram. calculateEnabled resolves the selected edit part's semantic element
 * through its viz reference to an EnterpriseBean and decides from the bean's version and existing
 * views. doRun repeats that resolution without checks, so it relies on the enablement test having
 * passed. While the wizard is open, doRun holds the bean project's EJB edit model for write, then
 * marks the visual element dirty.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.wizards.ClientViewCreationWizard;
import com.ibm.etools.ejb.ui.wizards.ClientViewSEICreationWizard;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.UML2Package;

public class AddClientViewAction extends PresentationAction {

	/**
	 * @param workbenchPage
	 */
	public AddClientViewAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
	 */
	public void init() {
		super.init();

		setText(EJBResourceManager.getI18NString("AddClientView.Text")); //$NON-NLS-1$
		setId(EJBActionIds.ACTION_ADD_CLIENT_VIEW);
		setToolTipText(EJBResourceManager.getI18NString("AddClientView.Tooltip") //$NON-NLS-1$
			);
		setImageDescriptor(EJBResourceManager.getInstance()
			.getImageDescriptor("etools/new_clientview.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(EJBResourceManager.getInstance()
			.getImageDescriptor(
				"dtools/new_clientview.gif")); //$NON-NLS-1$
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.gef.ui.actions.AbstractEditPartAction#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// No GEF request is built; doRun does the work directly.
		return null;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		List selecteds = getSelectedObjects();
		// Exactly one selected object is required; zero or several selected objects disable the
		// action.
		if (selecteds.size() != 1)
			return false;

		if (selecteds.get(0) instanceof GraphicalEditPart) {
			GraphicalEditPart editPart = (GraphicalEditPart) selecteds.get(0);
			IView iView = (IView) editPart.getModel();
			EObject sem = iView.getSemanticElement();

			// Only visualization elements whose adapter is the EJB visualization provider qualify;
			// anything else falls through to false.
			if (sem != null
				&& EObjectUtil.getType(sem).equals(VizObjectType.VISUALIZATION)) {
				if (sem instanceof IVizElement) {
					if (((IVizElement) sem).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
						Object source = VizRefManager.resolveToPSMElement(((IVizElement) sem)
							.getVizRef());
						if (source instanceof EnterpriseBean) {
							EnterpriseBean bean = (EnterpriseBean) source;
							// Ids 10 and 11 are enabled only when needs11Interface holds; every
							// other id uses the local/remote test below.
							switch (bean.getVersionID()) {
							// EJB 1.0 and 1.1 beans
							case 10:
							case 11:
								if (needs11Interface(bean))
									return true;
								else
									return false;

							// Enabled when exactly one of the local and remote client views
							// exists. For example, a bean with only a local client gives true,
							// while a bean with both or neither leaves the switch and returns
							// false.
							default: {
								if ((bean.hasLocalClient() && !bean
									.hasRemoteClient())
									|| (!bean.hasLocalClient() && bean
										.hasRemoteClient()))
									return true;
							}
							}
						}
					}
				}
			}
		}
		return false;
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "AddClientViewAction.doRun"); //$NON-NLS-1$

		EnterpriseBean bean = null;
		List selecteds = getSelectedObjects();

		// These casts are unchecked and assume the same single selection that calculateEnabled
		// accepted.
		GraphicalEditPart editPart = (GraphicalEditPart) selecteds.get(0);
		IView iView = (IView) editPart.getModel();
		EObject sem = iView.getSemanticElement();
		Object source = VizRefManager.resolveToPSMElement(((IVizElement) sem)
			.getVizRef());
		bean = (EnterpriseBean) source;

		// Write access is taken with this action as the owner; the finally block saves and
		// releases with the same owner.
		EJBEditModel editModel = EJBUtil.getEJBEditModelForWrite(ProjectUtilities
			.getProject(bean), this);
		try {
			IWizard cvWizard = null;
			// Stateless session beans at version 21 or later get the wizard that includes a
			// service endpoint interface; all others get the plain client view wizard.
			if (ejbHasServicePointInterface(bean)) {
				cvWizard = new ClientViewSEICreationWizard(bean, editModel);
			} else {
				cvWizard = new ClientViewCreationWizard(bean, editModel);
			}

			WizardDialog cvDialog = new WizardDialog(EJBUIUtil.getShell(),
				cvWizard);
			cvDialog.create();
			// Dialog.open blocks until the wizard closes, so the save and release below run only
			// after the user is done.
			cvDialog.open();
		} finally {
			// Runs even if the wizard throws, so any changes are saved and the edit model is never
			// left held by this action.
			editModel.saveIfNecessary(this);
			editModel.releaseAccess(this);
		}
		((IVizElement) sem).setDirty(UML2Package.eINSTANCE
			.getBehavioredClassifier_Implementation(), null);
	}

	/**
	 * Returns true only for session beans of stateless type with a version id of 21 or more. For
	 * example, a stateless bean at 20 or a stateful bean at 21 gives false.
	 */
	private boolean ejbHasServicePointInterface(EnterpriseBean bean) {
		boolean jaxrpcRemoteClient = false;
		if (bean.isSession()) {
			Session session = (Session) bean;
			if (session.getSessionType() == SessionType.STATELESS_LITERAL) {
				// EJB 2.1 or later
				if (session.getVersionID() >= 21) {
					jaxrpcRemoteClient = true;
				}
			}
		}
		return jaxrpcRemoteClient;
	}

	/**
	 * Checks if the EJB given needs a 1.1 interface
	 * 
	 * @param ejb
	 *            the ejb to check
	 * @return true if the ejb needs a 1.1 interface
	 */
	protected boolean needs11Interface(EnterpriseBean ejb) {
		// Returns true for a non-null, non-message-driven bean that lacks a home interface or a
		// remote interface. For example, an entity bean with a home but no remote interface gives
		// true, while a null bean gives false.
		return ejb != null //
			&& ejb.isMessageDriven() == false //
			&& (ejb.getHomeInterface() == null //
				|| ejb.getRemoteInterface() == null);
	}
}
