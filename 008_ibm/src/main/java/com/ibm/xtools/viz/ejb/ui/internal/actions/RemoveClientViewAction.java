/*
 * Diagram action that lets the user delete one client view, remote or local, of an enterprise
 * bean, starting from an interface shown in that bean's provided-interface compartment.
 * calculateEnabled resolves the selected interface shape and its top-level shape to a Java type
 * and an EnterpriseBean through their viz references. It enables only when the type is one of the
 * bean's home or component interfaces and the bean has both local and remote clients. doRun
 * repeats the same resolution without checks, so it relies on calculateEnabled having passed. It
 * then opens the bean's edit model for writing, picks a delete wizard through
 * ejbHasServicePointInterface, and preselects a view through getPreSelection.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.wizards.ClientViewDeleteWizard;
import com.ibm.etools.ejb.ui.wizards.ClientViewSEIDeleteWizard;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ProvidedInterfaceListCompartmentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.CreateEditingDomainHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;

public class RemoveClientViewAction
        extends PresentationAction
{
	/**
	 * Preselection codes handed to both delete wizards: 0 chooses the remote view and 1 the local
	 * view, and getPreSelection returns only these two values.
	 */
	private static int PRE_SELECT_REMOTE_VIEW = 0;
	private static int PRE_SELECT_LOCAL_VIEW = 1;

	/**
	 * @param page
	 */
	public RemoveClientViewAction(IWorkbenchPage page)
	{
		super(page);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
	 */
	public void init()
	{
		super.init();
		setText(EJBResourceManager.getI18NString("RemoveClientView.Text")); //$NON-NLS-1$	
		setId("removeClientView"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("RemoveClientView.Tooltip")); //$NON-NLS-1$

		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
			"etools/new_delclientview.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
			"dtools/new_delclientview.gif")); //$NON-NLS-1$
	}

	/*
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#createTargetRequest()
	 */
	protected Request createTargetRequest()
	{
		// No GEF request is built; all the work happens directly in doRun.
		return null;
	}

	/*
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#isSelectionListener
	 */
	protected boolean isSelectionListener()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	protected boolean calculateEnabled()
	{
		List selection = getSelectedObjects();
		// Only a single selected shape can be acted on; an empty or multiple selection disables
		// the action.
		if (selection.size() != 1)
		{
			return false;
		}
		if (selection.get(0) instanceof GraphicalEditPart)
		{
			GraphicalEditPart interfaceEditPart = (GraphicalEditPart) selection.get(0);
			// The enclosing top-level shape must resolve to the bean; a null result leaves the
			// action disabled.
			GraphicalEditPart parentEditPart = interfaceEditPart.getTopGraphicEditPart();
			if (null != parentEditPart)
			{
				IView parentView = (IView) parentEditPart.getModel();
				EObject parentObject = parentView.resolveSemanticElement();
				IView interfaceView = (IView) interfaceEditPart.getModel();
				EObject interfaceObject = interfaceView.getSemanticElement();
				// Both semantic elements must be visualization viz elements, because only those
				// carry the viz references resolved below.
				if (((interfaceObject != null) && (interfaceObject instanceof IVizElement))
					&& (EObjectUtil.getType(interfaceObject).equals(VizObjectType.VISUALIZATION))
					&& ((parentObject != null) && (parentObject instanceof IVizElement))
					&& (EObjectUtil.getType(parentObject)
						.equals(VizObjectType.VISUALIZATION)))
				{
					Object interfaceObj = VizRefManager.resolveToPSMElement(((IVizElement) interfaceObject)
						.getVizRef());
					Object parentObj = VizRefManager.resolveToPSMElement(((IVizElement) parentObject)
						.getVizRef());

					// All six conditions must hold. Because the bean must have both a local and a
					// remote client, a bean with only one client view never enables the action.
					if (interfaceObj instanceof IType
						&& interfaceEditPart.getParent() instanceof ProvidedInterfaceListCompartmentEditPart
						&& (parentObj instanceof EnterpriseBean)
						&& isValidInterface(((IType) interfaceObj), (EnterpriseBean) parentObj)
						&& ((EnterpriseBean) parentObj).hasLocalClient()
						&& ((EnterpriseBean) parentObj).hasRemoteClient())
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor)
	{
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
			"RemoveClientViewAction.doRun");//$NON-NLS-1$

		List selection = getSelectedObjects();
		// Casts here are unchecked: they are valid only because calculateEnabled already checked
		// the same shape, interface and bean.
		IView view = (IView) ((GraphicalEditPart) selection.get(0)).getModel();
		EObject interfaceObject = view.getSemanticElement();
		IType interfaceObj = (IType) VizRefManager
			.resolveToPSMElement(((IVizElement) interfaceObject).getVizRef());

		IView parentView = (IView) ((GraphicalEditPart) selection.get(0)).getTopGraphicEditPart()
			.getModel();
		EObject parentObject = parentView.resolveSemanticElement();
		Object parentObj = VizRefManager
			.resolveToPSMElement(((IVizElement) parentObject).getVizRef());
		EnterpriseBean ejb = (EnterpriseBean) parentObj;

		// The edit model is opened for writing with this action as the accessor. The finally block
		// below must save and release it with the same accessor.
		EJBEditModel editModel = EJBUtil.getEJBEditModelForWrite(
			ProjectUtilities.getProject(ejb), this);

		try
		{
			IWizard wizard;
			// Stateless session beans at version 21 or above get the wizard variant for service
			// endpoint interfaces; every other bean gets the plain delete wizard.
			if (ejbHasServicePointInterface(ejb))
			{

				wizard = new ClientViewSEIDeleteWizard(ejb, editModel,
					(AdapterFactoryEditingDomain) CreateEditingDomainHelper
						.createDefaultEditingDomain(editModel), getPreSelection(
						interfaceObj, ejb));
			} else
			{
				wizard = new ClientViewDeleteWizard(ejb, editModel,
					(AdapterFactoryEditingDomain) CreateEditingDomainHelper
						.createDefaultEditingDomain(editModel), getPreSelection(
						interfaceObj, ejb));
			}

			// WizardDialog blocks on open by default, so the finally block saves and releases the
			// edit model only after the user closes the wizard.
			WizardDialog dlg = new WizardDialog(EJBUIUtil.getShell(), wizard);
			dlg.create();
			dlg.open();
		} finally
		{
			// Saving comes before releasing, and both run even when building or opening the wizard
			// throws.
			editModel.saveIfNecessary(this);
			editModel.releaseAccess(this);
		}
	}

	/**
	 * Maps the interface to a preselection code by comparing it with the bean's interfaces. Each
	 * interface is compared only when the matching client flag is set. For example, with both
	 * clients present and iface equal to the local interface, the remote, home and local home
	 * comparisons fail and the local match returns 1. An interface that matches nothing falls back
	 * to the remote code 0.
	 */
	private int getPreSelection(IType iface, EnterpriseBean ejb)
	{
		Object remoteIface = null;
		Object homeIface = null;
		Object localIface = null;
		Object localHomeIface = null;
		if (ejb.hasRemoteClient())
		{
			// Each bean interface is converted with EJBUtil.getJDOMObject so it can be compared
			// with the IType taken from the diagram.
			remoteIface = EJBUtil.getJDOMObject(ejb.getRemoteInterface());
			if (iface.equals(remoteIface))
			{
				return PRE_SELECT_REMOTE_VIEW;
			}
			homeIface = EJBUtil.getJDOMObject(ejb.getHomeInterface());
			if (iface.equals(homeIface))
			{
				return PRE_SELECT_REMOTE_VIEW;
			}
		}
		if (ejb.hasLocalClient())
		{
			localHomeIface = EJBUtil.getJDOMObject(ejb.getLocalHomeInterface());
			if (iface.equals(localHomeIface))
			{
				return PRE_SELECT_LOCAL_VIEW;
			}
			localIface = EJBUtil.getJDOMObject(ejb.getLocalInterface());
			if (iface.equals(localIface))
			{
				return PRE_SELECT_LOCAL_VIEW;
			}
		}
		return PRE_SELECT_REMOTE_VIEW;
	}

	/**
	 * Performs the same ordered comparisons as getPreSelection but returns whether any of them
	 * matched. The two methods must stay in step so that an enabled action always finds a real
	 * view to preselect.
	 */
	private boolean isValidInterface(IType iface, EnterpriseBean ejb)
	{
		Object remoteIface = null;
		Object homeIface = null;
		Object localIface = null;
		Object localHomeIface = null;
		if (ejb.hasRemoteClient())
		{
			remoteIface = EJBUtil.getJDOMObject(ejb.getRemoteInterface());
			if (iface.equals(remoteIface))
			{
				return true;
			}
			homeIface = EJBUtil.getJDOMObject(ejb.getHomeInterface());
			if (iface.equals(homeIface))
			{
				return true;
			}
		}
		if (ejb.hasLocalClient())
		{
			localHomeIface = EJBUtil.getJDOMObject(ejb.getLocalHomeInterface());
			if (iface.equals(localHomeIface))
			{
				return true;
			}
			localIface = EJBUtil.getJDOMObject(ejb.getLocalInterface());
			if (iface.equals(localIface))
			{
				return true;
			}
		}
		return false;
	}

	// stateless session beans of version 2.1 or later may have a service endpoint interface
	private boolean ejbHasServicePointInterface(EnterpriseBean ejb)
	{
		// Example: a stateless session bean with version ID 20 gives false, and doRun uses
		// ClientViewDeleteWizard; a stateful bean gives false at any version.
		boolean hasSPI = false;
		if (ejb.isSession())
		{
			Session session = (Session) ejb;
			if (session.getSessionType() == SessionType.STATELESS_LITERAL
				&& session.getVersionID() >= 21)
			{
				hasSPI = true;
			}
		}
		return hasSPI;
	}
}
