/*
 * Decides which diagram edit parts get an EJBActionBarEditPolicy, installed under the key
 * "ActionBarEditPolicy". provides accepts only CreateEditPoliciesOperation requests and answers by
 * edit part kind. Component and artifact parts qualify when their view resolves to a visualization
 * element whose EClass is UML2 Component or Artifact, and a diagram part qualifies when its
 * diagram's project has the EJB nature. An interface part qualifies when its visualized Java
 * type's project maps to an EJB project whose jar has enterprise beans referencing that type.
 * Other cases and the null checks along the way answer false, and createEditPolicies itself checks
 * nothing.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ArtifactEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InterfaceEditPart;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.editpolicies.EJBActionBarEditPolicy;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.uml2.UML2Package;

public class EJBActionBarEditPolicyProvider extends AbstractProvider
		implements IEditPolicyProvider {

	public void createEditPolicies(EditPart editPart) {
		// Installing under a key already in use replaces the policy registered under that key.
		editPart.installEditPolicy("ActionBarEditPolicy", new EJBActionBarEditPolicy() );
	}

	public boolean provides(IOperation operation) {
		if(operation instanceof CreateEditPoliciesOperation){			
			EditPart ep = ((CreateEditPoliciesOperation)operation).getEditPart();
			if(ep instanceof ComponentEditPart || ep instanceof ArtifactEditPart){
				// The cast to GraphicalEditPart assumes both part types extend it.
				IView view = ((GraphicalEditPart)ep).getView();
				if(view != null){
					EObject sem = view.resolveSemanticElement();
					if(sem != null && EObjectUtil.getType(sem).equals(VizObjectType.VISUALIZATION)){
						if(sem instanceof IVizElement){
							// Both the IVizElement check and the EClass check must pass: a
							// visualized Component yields true, while a visualized Class on the
							// same part falls through to false.
							if(sem.eClass().equals(UML2Package.eINSTANCE.getComponent()) || 
								sem.eClass().equals(UML2Package.eINSTANCE.getArtifact())){
								return true;
							}
						}
					}
				}
			}else if(ep instanceof DiagramEditPart){			
				DiagramEditPart diagEditPart = (DiagramEditPart)ep; 
				// The project is found from the diagram itself; no project means false.
				IProject project = EJBUIUtil.getCurrentProject(diagEditPart.getDiagramView().getDiagram());		
				try {
					// hasNature throws CoreException for a project that does not exist or is
					// closed, and the catch below turns that into false.
					return project == null ? false : project.hasNature("com.ibm.wtp.ejb.EJBNature");
				} catch (CoreException e) {
					return false;
				}
			} else if(ep instanceof InterfaceEditPart){
				IView view = ((InterfaceEditPart)ep).getView();
				if(view != null){
					EObject sem = view.resolveSemanticElement();
					if(sem != null && EObjectUtil.getType(sem).equals(VizObjectType.VISUALIZATION)){
						// The visualization reference is resolved back to a Java type; the casts
						// assume an IVizElement that resolves to an IType.
						IType type = (IType)VizRefManager.resolveToPSMElement(((IVizElement)sem).getVizRef());
						if(type != null){
							IProject psmProject = type.getJavaProject().getProject();
							// Treats the type's project as an EJB client project and looks up its
							// EJB project; null means none is linked, and the part is declined.
							IProject ejbProject = J2EEProjectUtilities.getEJBProjectFromEJBClientProject(psmProject);
							if(ejbProject != null){							
								EJBEditModel model = EJBVizEditModelManager.getInstance().getEditModelForProject(ejbProject);
								JavaClass javaClass = EJBUtil.getJavaClass(type, model.getResourceSet());
								// True when at least one enterprise bean in the EJB jar references
								// the Java class.
								if(model.getEJBJar().getEnterpriseBeansWithReference(javaClass).size() > 0){
									return true;
								}
							}
						}
					}
				}
			}
		}
		// Reached for other operation types, other edit part types, and any check that fails
		// above.
		return false;
	}
}
