/*
 * Fills the host edit part's action bar with bean-creation tools when the host shows a whole
 * diagram, and with CMP field and finder or query tools when it shows a component backed by a
 * container-managed entity. Each entry pairs an EJBDesignType with an image, an
 * AddUMLActionBarTool bound to the host and a localized description. For diagrams, the EJB
 * project's module version decides which bean kinds appear. For entities, the bean's version ID
 * chooses between finder and query methods.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editpolicies;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.wsdl.Service;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.presentation.internal.tools.AddUMLActionBarTool;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class EJBActionBarEditPolicy
	extends ActionBarEditPolicy {

	public EJBActionBarEditPolicy() {
		super();
	}
	
	/**
	 * The host must be an IGraphicalEditPart because the view is fetched through that cast; the
	 * diagram branch and the element branch never both run.
	 */
	protected void fillActionDescriptors() {
		IView mview = ((IGraphicalEditPart)getHost()).getView();
		
		if (mview instanceof IDiagramView) {
			IDiagramView diagram = (IDiagramView)mview;
			// When no project is found for the diagram this is null, and no entry is added.
			IProject proj = EJBUIUtil.getCurrentProject(diagram.getDiagram());
			try {
				if (proj != null && proj.hasNature("com.ibm.wtp.ejb.EJBNature")) { //$NON-NLS-1$
					// The cast relies on the project reporting this same nature id in the check
					// above.
					EJBNatureRuntime nature = (EJBNatureRuntime) proj.getNature("com.ibm.wtp.ejb.EJBNature"); //$NON-NLS-1$
					addActionBarDescriptor(EJBDesignType.EJB_SESSION, 
							EJBResourceManager.getInstance().getImage("sessionBean_obj.gif"),  //$NON-NLS-1$
							new AddUMLActionBarTool(getHost(), EJBDesignType.EJB_SESSION), 
							EJBResourceManager.getI18NString("SessionBeanTool.Description")); //$NON-NLS-1$
					
					// A module version of 20 or more, e.g. 20, adds the message bean entry; below
					// 20, e.g. 11, it is left out.
					if (nature.getModuleVersion() >= 20)
					{
						addActionBarDescriptor(EJBDesignType.EJB_MESSAGE, 
							EJBResourceManager.getInstance().getImage("message_bean_obj.gif"),  //$NON-NLS-1$
							new AddUMLActionBarTool(getHost(), EJBDesignType.EJB_MESSAGE), 
							EJBResourceManager.getI18NString("MessageBeanTool.Description")); //$NON-NLS-1$
					}
					
					addActionBarDescriptor(EJBDesignType.EJB_BMP, 
							EJBResourceManager.getInstance().getImage("bmpEntity_obj.gif"),  //$NON-NLS-1$
							new AddUMLActionBarTool(getHost(), EJBDesignType.EJB_BMP), 
							EJBResourceManager.getI18NString("BmpBeanTool.Description")); //$NON-NLS-1$
					// At version 20 or more two CMP entries appear, one for each CMP design type;
					// below 20 a single EJB_CMP entry is used with the same 11_cmpbean image.
					if (nature.getModuleVersion() >= 20) {
						addActionBarDescriptor(EJBDesignType.EJB_CMP_11, 
								EJBResourceManager.getInstance().getImage("11_cmpbean_obj.gif"),  //$NON-NLS-1$
								new AddUMLActionBarTool(getHost(), EJBDesignType.EJB_CMP_11), 
								EJBResourceManager.getI18NString("Cmp11BeanTool.Description")); //$NON-NLS-1$
	
						addActionBarDescriptor(EJBDesignType.EJB_CMP_20,
								EJBResourceManager.getInstance().getImage("20_cmpbean_obj.gif"), //$NON-NLS-1$
								new AddUMLActionBarTool(getHost(), EJBDesignType.EJB_CMP_20),
								EJBResourceManager.getI18NString("Cmp20BeanTool.Description")); //$NON-NLS-1$
					} else {
						addActionBarDescriptor(EJBDesignType.EJB_CMP, 
								EJBResourceManager.getInstance().getImage("11_cmpbean_obj.gif"),  //$NON-NLS-1$
								new AddUMLActionBarTool(getHost(), EJBDesignType.EJB_CMP), 
								EJBResourceManager.getI18NString("CmpBeanTool.Description")); //$NON-NLS-1$
					}
				}
			} catch (CoreException ce) {
				// just do nothing - IProject.hasNature throws a
				// CoreException when the project is not open
			}	
		} else {
			// For hosts that are not diagrams, the view is resolved to its semantic element; when
			// there is none, the action bar stays empty.
			EObject eValue = ((IGraphicalEditPart)getHost()).getView().resolveSemanticElement();
			if (eValue == null) {
				return;
			}
			
			EClass eClass = eValue.eClass();
			// Only UML components get entries here; the element is cast to IVizElement so that its
			// viz reference can be resolved to the underlying EJB model object.
			if (eClass == UML2Package.eINSTANCE.getComponent()) {				
				Object obj = VizRefManager.resolveToPSMElement(((IVizElement)eValue).getVizRef());
				if (obj instanceof ContainerManagedEntity) {
					ContainerManagedEntity cmpBean = (ContainerManagedEntity) obj;
				
					// The CMP field entry is added for every container-managed entity, whatever
					// its version.
					addActionBarDescriptor(EJBDesignType.CMP_FIELD, 
							EJBResourceManager.getInstance().getImage("attributeKey_obj.gif"),  //$NON-NLS-1$
							new AddUMLActionBarTool(getHost(), EJBDesignType.CMP_FIELD), 
							EJBResourceManager.getI18NString("NewCMPField.Tooltip")); //$NON-NLS-1$
				
					// A version ID below 20, e.g. 11, offers a finder method; 20 or more offers a
					// query method instead, so exactly one of the two appears.
					if (cmpBean.getVersionID() < 20) {
						addActionBarDescriptor(EJBDesignType.FINDER_METHOD, 
								EJBResourceManager.getInstance().getImage("ejb_finder_descriptor.gif"),  //$NON-NLS-1$
								new AddUMLActionBarTool(getHost(), EJBDesignType.FINDER_METHOD), 
								EJBResourceManager.getI18NString("CreateFinder.Tooltip")); //$NON-NLS-1$
					} else {
						addActionBarDescriptor(EJBDesignType.QUERY_METHOD, 
								EJBResourceManager.getInstance().getImage("query_method_obj.gif"),  //$NON-NLS-1$
								new AddUMLActionBarTool(getHost(), EJBDesignType.QUERY_METHOD), 
								EJBResourceManager.getI18NString("CreateQuery.Tooltip")); //$NON-NLS-1$
					}
						
				} else if (obj instanceof Service) {
					
				}
			} else if (eClass == UML2Package.eINSTANCE.getInterface() ||
						eClass == UML2Package.eINSTANCE.getArtifact()) {
									
			}
		}
	}
}
