/*
 * Installs edit policies on diagram edit parts and shape compartment edit parts. Every part it is
 * asked about gets the refresh-connectors policy, and diagram-view parts of class, component,
 * deployment, freeform or use case diagrams in a UML modeling editor also get the action bar
 * policy. provides decides which parts reach createEditPolicies, and isUMLModelingEditor inspects
 * the part's edit domain to find the hosting editor.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditDomain;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.RefreshConnectorsEditPolicy;
import com.ibm.xtools.uml.diagram.internal.editpolicies.UMLDiagramActionBarEditPolicy;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.gef.EditPart;

/**
 * UML Policy Provider.
 * 
 */
public class UMLDiagramEditPolicyProvider extends AbstractProvider
        implements IEditPolicyProvider {

    /**
     * The refresh policy goes on before any check, so a part that leaves early below still has it.
     */
    public void createEditPolicies(EditPart editPart) {
        //Install the Refresh Connectors Policy to every provided edit part.
        editPart.installEditPolicy("RefreshConnectorsPolicy", //$NON-NLS-1$
            new RefreshConnectorsEditPolicy());

        Object theModel = editPart.getModel();

        if (theModel != null && theModel instanceof IDiagramView) {
            
            // Only required for UML modeling editors
            if(!isUMLModelingEditor(editPart))
                return;
            
            IDiagramView dv = (IDiagramView) theModel;
            // The view's semantic type string selects the diagram kind; a kind other than the five
            // listed gets no action bar.
            UMLDiagramKind theType = UMLDiagramKind.get(dv.getSemanticType());

            if (UMLDiagramKind.CLASS_LITERAL == theType
                    || UMLDiagramKind.COMPONENT_LITERAL == theType
                    || UMLDiagramKind.DEPLOYMENT_LITERAL == theType
                    || UMLDiagramKind.FREEFORM_LITERAL == theType
                    || UMLDiagramKind.USECASE_LITERAL == theType) {

                editPart.installEditPolicy(
                    "ActionBarEditPolicy", //$NON-NLS-1$
                    new UMLDiagramActionBarEditPolicy());

            }
        }
    }

    /**
     * Claims only create-edit-policies operations whose edit part is a DiagramEditPart or
     * ShapeCompartmentEditPart; all other operations are left to other providers.
     */
    public boolean provides(IOperation operation) {
        if (operation instanceof CreateEditPoliciesOperation) {
            EditPart ep = ((CreateEditPoliciesOperation) operation).getEditPart();
            if (ep instanceof DiagramEditPart) {
                return true;
            } else if (ep instanceof ShapeCompartmentEditPart) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks from the edit part to its edit domain and then to the domain's editor part; each step
     * that meets an unexpected type gives false.
     */
    private boolean isUMLModelingEditor(EditPart editPart) {
        //  check if it is diagram edit part
        if (editPart instanceof DiagramEditPart) {
            DiagramEditPart dgrmEditPart = (DiagramEditPart) editPart;
            
            //  check if diagram edit domain is a DiagramEditDomain
            IDiagramEditDomain idgrmDomian = dgrmEditPart.getDiagramEditDomain();
            if (idgrmDomian instanceof DiagramEditDomain) {
                DiagramEditDomain dgrmDomain = 
                    (DiagramEditDomain) dgrmEditPart.getDiagramEditDomain();
                
                // check if editor is a Modeling Editor using the above diagram domain
                return dgrmDomain.getEditorPart() instanceof IUMLModelingEditor;
            }
        }
        
        return false;
    }
}
