/*
 * Adds Java-specific edit policies to class-diagram edit parts. provides decides which parts
 * qualify: class and interface parts and attribute list compartments only when their semantic
 * element is a visualizer element whose viz ref is a Java source type, and package parts when
 * their semantic element is any visualizer element. createEditPolicies then installs policies by
 * edit part type alone, relying on provides having filtered the part.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.AttributeListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InterfaceEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.editpolicies.AddJavaActionBarEditPolicy;
import com.ibm.xtools.viz.j2se.ui.internal.editpolicies.AddJavaForPackageActionBarEditPolicy;
import com.ibm.xtools.viz.j2se.ui.internal.editpolicies.ClassifierDropEditPolicy;
import com.ibm.xtools.viz.j2se.ui.internal.editpolicies.ShowAsAssociationForCollectionTypeEditPolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class J2SEEditPolicyProvider extends AbstractProvider implements
		IEditPolicyProvider {

	public J2SEEditPolicyProvider() {
	}
	
	/**
	 * Policies are installed under fixed role keys; under standard GEF behavior a policy already
	 * held for that role is replaced.
	 */
	public void createEditPolicies(EditPart editPart) {
		// Class and interface parts get both the Java action bar and the classifier drop policy.
		if (editPart instanceof ClassEditPart||editPart instanceof InterfaceEditPart) {
			editPart.installEditPolicy(
				"ActionBarEditPolicy", new AddJavaActionBarEditPolicy()); //$NON-NLS-1$
			editPart.installEditPolicy(
				"DragDropPolicy", new ClassifierDropEditPolicy()); //$NON-NLS-1$			
			
		}
		
		// Attribute compartments get a policy under the alternate-view role for showing
		// collection-typed attributes.
		if (editPart instanceof AttributeListCompartmentEditPart){
			editPart.installEditPolicy(
				"ShowAsAlternateViewPolicy", new ShowAsAssociationForCollectionTypeEditPolicy()); //$NON-NLS-1$
		}
		if (editPart instanceof PackageEditPart ){
			// Packages reuse the action bar role with the package variant, so the same role key
			// holds a different policy per part type.
			editPart.installEditPolicy(
					"ActionBarEditPolicy", new AddJavaForPackageActionBarEditPolicy()); //$NON-NLS-1$
		}
	}

	/**
	 * Any null link along edit part, view, semantic element or viz ref skips the branch and can
	 * end in false.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof CreateEditPoliciesOperation) {
			EditPart ep = ((CreateEditPoliciesOperation) operation)
					.getEditPart();
			if (ep instanceof ClassEditPart||ep instanceof InterfaceEditPart) {
				GraphicalEditPart graphEPart = (GraphicalEditPart)ep;	
				IView view = graphEPart.getView();
				if (view != null){
					EObject element = view.resolveSemanticElement();
					if (element != null && element instanceof IVizElement){
						IVizElement vizElement = (IVizElement)element;
						VizRef vr = vizElement.getVizRef();
						if (vr != null){		
							// The answer comes entirely from whether the viz ref is a Java source
							// type, so binary types get no policies.
							return SourceClassVizRefHandler.isJavaSourceTypeVizRef(vr);
						}
					}
				}				
			}
			// For packages no viz ref check is made: any visualizer element qualifies, and a
			// non-visualizer element returns false at once.
			if (ep instanceof PackageEditPart){
				GraphicalEditPart graphEPart = (GraphicalEditPart)ep;	
				IView view = graphEPart.getView();
				if (view != null){
					EObject element = view.resolveSemanticElement();
					if (element != null && element instanceof IVizElement){
						return true;
					}	
					return false;
				}
			}
			// Compartments use the same source-type test as classes and interfaces.
			if (ep instanceof AttributeListCompartmentEditPart){
				GraphicalEditPart graphEPart = (GraphicalEditPart)ep;	
				IView view = graphEPart.getView();
				if (view != null){
					EObject element = view.resolveSemanticElement();
					if (element != null && element instanceof IVizElement){
						IVizElement vizElement = (IVizElement)element;
						VizRef vr = vizElement.getVizRef();
						if (vr != null){		
							return SourceClassVizRefHandler.isJavaSourceTypeVizRef(vr);
						}
					}
				}
			}
		}
		// Other operations and other edit part types are not provided for.
		return false;
	}

}
