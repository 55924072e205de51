/*
 * Installs editor-specific edit policies on GEF edit parts. A diagram part shown in a UML modeling
 * editor gets a show-elements policy. A package part whose semantic element is of modeling type
 * gets an open-package policy. provides repeats the same two tests, so the service only calls
 * createEditPolicies for parts it will change; both methods must be edited together.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.modeler.ui.editors.internal.editpolicies.OpenPackageEditPolicy;
import com.ibm.xtools.modeler.ui.editors.internal.editpolicies.ShowElementsEditPolicy;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditDomain;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class ModelerEditPolicyProvider
	extends AbstractProvider
	implements IEditPolicyProvider {

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider#createEditPolicies(org.eclipse.gef.EditPart)
	 */
	public void createEditPolicies(EditPart editPart) {
		// Each instanceof guards the cast after it: the edit domain must be a DiagramEditDomain
		// before its editor part can be read.
		if (editPart instanceof DiagramEditPart &&
			((DiagramEditPart) editPart).getDiagramEditDomain() instanceof DiagramEditDomain &&
			((DiagramEditDomain) ((DiagramEditPart) editPart).getDiagramEditDomain()).getEditorPart() instanceof IUMLModelingEditor) {
			editPart.installEditPolicy("ShowElementsPolicy", new ShowElementsEditPolicy());	 //$NON-NLS-1$
		} else if (editPart instanceof PackageEditPart) {
			EObject eObject = ((PackageEditPart)editPart).getView().resolveSemanticElement();
			// A view whose semantic element cannot be resolved returns null and gets no policy;
			// the null check also keeps getType from being called on null.
			if( eObject != null && 
				EObjectUtil.getType(eObject).equals(MObjectType.MODELING)){
				editPart.installEditPolicy("OpenPolicy", new OpenPackageEditPolicy());	 //$NON-NLS-1$
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Any other operation type is declined at once.
		if (operation instanceof CreateEditPoliciesOperation) {
			EditPart editPart = ((CreateEditPoliciesOperation) operation).getEditPart();
			if (editPart instanceof DiagramEditPart &&
				((DiagramEditPart) editPart).getDiagramEditDomain() instanceof DiagramEditDomain &&
				((DiagramEditDomain) ((DiagramEditPart) editPart).getDiagramEditDomain()).getEditorPart() instanceof IUMLModelingEditor) {
				return true;
			} else if (editPart instanceof PackageEditPart) {
				// Same resolve-and-type test as in createEditPolicies; a package of any other type
				// returns false.
				EObject eObject = ((PackageEditPart)editPart).getView().resolveSemanticElement();
				if( eObject != null && 
					EObjectUtil.getType(eObject).equals(MObjectType.MODELING)){
					return true;
				}
			}
		}

		return false;
	}
}
