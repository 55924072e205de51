/*
 * Diagram action that reveals, in the J2EE hierarchy view, the EJB element behind a selected
 * shape. calculateEnabled accepts one edit part whose visualization semantic element is a
 * Component, Class, Interface or Usage viz element. That element must resolve either to an
 * EnterpriseBean or EjbRef, or to a Java type in an EJB project that a bean in the project's EJB
 * jar references. doRun repeats this resolution, opens the hierarchy view and selects the matching
 * tree item. Every exception in doRun is traced and printed rather than propagated.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.ejb.provider.BeanClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.HomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalHomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.RemoteInterfaceProviderHelper;
import com.ibm.etools.j2ee.ui.J2EEPerspective;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Usage;

public class ShowInJ2EEViewAction
        extends PresentationAction
{

	/**
	 * @param page
	 */
	public ShowInJ2EEViewAction(IWorkbenchPage page)
	{
		super(page);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
	 */
	public void init()
	{
		super.init();
		setText(EJBResourceManager.getI18NString("ShowInJ2EETree.Text")); //$NON-NLS-1$
		setId("showInJ2EETree"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("ShowInJ2EETree.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor("j2ee_view.gif")); //$NON-NLS-1$
	}

	/*
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#createTargetRequest()
	 */
	protected Request createTargetRequest()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	protected boolean calculateEnabled()
	{
		List selection = getSelectedObjects();
		// Only a single selected shape can be revealed.
		if (selection.size() != 1)
		{
			return false;
		}
		Object obj = selection.get(0);
		if (!(obj instanceof AbstractEditPart))
		{
			return false;
		}
		AbstractEditPart elementEP = (AbstractEditPart) obj;
		Object model = elementEP.getModel();
		if (model instanceof IView)
		{
			IView view = (IView) model;
			EObject objectResource = view.getSemanticElement();
			if (objectResource != null
				&& (EObjectUtil.getType(objectResource)).equals(VizObjectType.VISUALIZATION))
			{

				if (objectResource instanceof IVizElement)
				{
					// Only these four UML kinds are considered; any other visualization element
					// keeps the action disabled.
					if (objectResource instanceof Component
						|| objectResource instanceof org.eclipse.uml2.Class
						|| objectResource instanceof Interface
						|| objectResource instanceof Usage)
					{
						Object vizObj = VizRefManager
							.resolveToPSMElement(((IVizElement) objectResource).getVizRef());

						// Beans and EJB references appear in the hierarchy view as they are, so
						// they need no further lookup.
						if (vizObj instanceof EnterpriseBean || vizObj instanceof EjbRef)
						{
							return true;
						} else if (vizObj instanceof IType)
						{
							IType type = (IType) vizObj;
							IProject project = type.getJavaProject().getProject();
							//if project is an ejb project
							if (EJBNatureRuntime.getRuntime(project) != null)
							{
								// A missing edit model for the project disables the action; doRun
								// depends on this check because it uses the edit model without a
								// null test.
								EJBEditModel editModel = EJBVizEditModelManager.getInstance()
									.getEditModelForProject(project);
								if (editModel != null)
								{
									// The Java type is mapped to its model class in the edit
									// model's resource set, and then to the bean that references
									// it. The action is enabled only when such a bean exists.
									JavaClass javaClass = EJBUtil.getJavaClass(type, editModel
										.getResourceSet());
									if (javaClass != null)
									{
										EnterpriseBean ejb = editModel
											.getEJBJar()
											.getEnterpriseBeanWithReference(
												javaClass);
										if (ejb != null)
										{
											return true;
										}
									}
								}
							}
						}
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
			"ShowInJ2EEViewAction.doRun");//$NON-NLS-1$
		try
		{
			List selection = getSelectedObjects();
			EnterpriseBean bean = null;
			IView view = (IView) ((AbstractEditPart) selection.get(0)).getModel();
			EObject elementObject = view.getSemanticElement();
			// This cast and the lookups below are unchecked, so they rely on calculateEnabled
			// having accepted the same selection.
			Object obj = VizRefManager.resolveToPSMElement(((IVizElement) elementObject).getVizRef());
			// Opens or activates the hierarchy view first. If its selection provider is not a
			// tree viewer, nothing is selected.
			IViewPart part = getWorkbenchPage().showView(J2EEPerspective.ID_J2EE_HIERARCHY_VIEW);
			IViewSite site = part.getViewSite();
			ISelectionProvider provider = site.getSelectionProvider();
			if (!(provider instanceof TreeViewer))
			{
				return;
			}
			TreeViewer viewer = (TreeViewer) provider;
			// A bean or EJB reference is selected directly and revealed in the tree.
			if (obj instanceof EnterpriseBean || obj instanceof EjbRef)
			{
				viewer.setSelection(new StructuredSelection(obj), true);
			} else if (obj instanceof IType)
			{
				IType type = (IType) obj;
				IProject project = type.getJavaProject().getProject();
				EJBEditModel editModel = EJBVizEditModelManager.getInstance()
					.getEditModelForProject(project);
				JavaClass javaClass = EJBUtil.getJavaClass(type, editModel.getResourceSet());
				bean = editModel.getEJBJar().getEnterpriseBeanWithReference(javaClass);

				Object topElementInJ2EEView = null;
				// The bean class is checked first; otherwise the local and local home interfaces
				// are tried, then the remote and home interfaces. For example, a class equal to
				// the remote interface of a bean that also has local clients fails both local
				// checks and gets a RemoteInterfaceProviderHelper.
				if (bean.getEjbClass().equals(javaClass))
				{
					topElementInJ2EEView = new BeanClassProviderHelper(bean);
				}
				if (topElementInJ2EEView == null)
				{
					// Each interface getter is called only when the matching client flag is set.
					if (bean.hasLocalClient())
					{

						if (bean.getLocalInterface().equals(javaClass))
						{
							topElementInJ2EEView = new LocalInterfaceProviderHelper(bean);
						} else if (bean.getLocalHomeInterface().equals(javaClass))
						{
							topElementInJ2EEView = new LocalHomeInterfaceProviderHelper(bean);
						}
					}
					if (topElementInJ2EEView == null && bean.hasRemoteClient())
					{
						if (bean.getRemoteInterface().equals(javaClass))
						{
							topElementInJ2EEView = new RemoteInterfaceProviderHelper(bean);
						} else if (bean.getHomeInterface().equals(javaClass))
						{
							topElementInJ2EEView = new HomeInterfaceProviderHelper(bean);
						}
					}
				}
				// A type that matches none of the bean's classes leaves the tree selection
				// unchanged, although the view has already been opened.
				if (topElementInJ2EEView != null)
				{
					viewer
						.setSelection(new StructuredSelection(topElementInJ2EEView), true);
				}
			}
		} catch (Exception e)
		{
			// Errors, including a failure to open the view, are recorded through Trace and
			// printed; the action then simply ends.
			Trace.catching(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING,
				ShowInJ2EEViewAction.class, "run", e);//$NON-NLS-1$
			e.printStackTrace();
		}
	}

	/*
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#isSelectionListener
	 */
	protected boolean isSelectionListener()
	{
		// Returning true makes the action a selection listener, so its enablement is recalculated
		// when the diagram selection changes.
		return true;
	}
}
