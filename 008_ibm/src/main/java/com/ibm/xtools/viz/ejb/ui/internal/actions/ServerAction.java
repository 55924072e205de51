/*
 * Diagram action that runs, debugs or profiles, on a server, the EJB module or bean behind a
 * selected component shape. The mode is the launch string given to the constructor. init sets the
 * label, id, tooltip and icon only for "run", "debug" or "profile". calculateEnabled enables only
 * for one graphical edit part whose semantic element is a UML Component viz element resolving to
 * an EnterpriseBean or EJBJar. doRun resolves that element again and passes it, with the same mode
 * string, to ServerUICore.runOnServer.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.wtp.server.ui.ServerUICore;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Component;

public class ServerAction
        extends PresentationAction
{
	/**
	 * Launch mode passed unchanged to runOnServer. The constructor always overwrites this default,
	 * and a null argument would make init throw on equals.
	 */
	protected String launchModel = "run"; //$NON-NLS-1$

	/**
	 * @param page
	 * @param launch
	 */
	public ServerAction(IWorkbenchPage page, String launch)
	{
		super(page);
		launchModel = launch;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
	 */
	public void init()
	{
		super.init();
		// Any string other than the three handled modes leaves the text, id, tooltip and icon
		// unset, but that string is still passed to runOnServer when the action runs.
		if (launchModel.equals("run")) { //$NON-NLS-1$
			setText(EJBResourceManager.getI18NString("RunOnServer.Text")); //$NON-NLS-1$
			setId("runOnServer"); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString("RunOnServer.Tooltip")); //$NON-NLS-1$
			setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"run_on_server.gif")); //$NON-NLS-1$
		} else if (launchModel.equals("debug")) { //$NON-NLS-1$
			setText(EJBResourceManager.getI18NString("DebugOnServer.Text")); //$NON-NLS-1$
			setId("debugOnServer"); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString("DebugOnServer.Tooltip")); //$NON-NLS-1$
			setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"debug_on_server.gif")); //$NON-NLS-1$
		} else if (launchModel.equals("profile")) { //$NON-NLS-1$
			setText(EJBResourceManager.getI18NString("ProfileOnServer.Text")); //$NON-NLS-1$
			setId("profileOnServer"); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString("ProfileOnServer.Tooltip")); //$NON-NLS-1$
			setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"profile_on_server.gif")); //$NON-NLS-1$
		}
	}

	/*
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#createTargetRequest()
	 */
	protected Request createTargetRequest()
	{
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
		// Only a single selected shape can be launched.
		if (selection.size() != 1)
		{
			return false;
		}
		Object obj = selection.get(0);
		if (!(obj instanceof GraphicalEditPart))
		{
			return false;
		}
		GraphicalEditPart elementEP = (GraphicalEditPart) obj;
		IView view = (IView) elementEP.getModel();
		EObject elementObject = view.getSemanticElement();
		if (elementObject != null && elementObject instanceof IVizElement)
		{
			// Resolving needs a viz reference, so a viz element without one keeps the action
			// disabled.
			if (((IVizElement) elementObject).getVizRef() != null)
			{
				// Only Component shapes qualify; class or interface shapes stay disabled even when
				// they belong to an EJB.
				if (elementObject instanceof Component)
				{
					Object component = VizRefManager.resolveToPSMElement(((IVizElement) elementObject)
						.getVizRef());

					// Both a single bean and a whole EJB jar can be launched.
					if (component instanceof EnterpriseBean || component instanceof EJBJar)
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
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG, "ServerAction"); //$NON-NLS-1$
		List selection = getSelectedObjects();
		IView view = (IView) ((GraphicalEditPart) selection.get(0)).getModel();
		// doRun checks the element again before resolving it; if it is not a viz element, nothing
		// is launched and no error is raised.
		EObject elementObject = view.resolveSemanticElement();
		if (elementObject != null && elementObject instanceof IVizElement)
		{
			ServerUICore.runOnServer(VizRefManager
				.resolveToPSMElement(((IVizElement) elementObject).getVizRef()), launchModel);
		}
	}
}
