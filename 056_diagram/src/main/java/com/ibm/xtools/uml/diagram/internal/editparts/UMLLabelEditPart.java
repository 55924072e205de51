package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ResizableLabelEditPolicy;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Renders a Diagram Label. This may be a floating label that can be moved, or a label on a
 * connector, which gets adjusted for change in length.
 */
public class UMLLabelEditPart
    extends LabelEditPart
{
    static {
        // Offsets are given in device pixels and converted to logical units once, when the class
        // loads. Negative y places the name, kind and role labels above the line, and positive y
        // puts multiplicity labels below it.
        snapBackMap.put("NameLabel", new Point(MapMode.DPtoLP(0), MapMode.DPtoLP(-20))); //$NON-NLS-1$
        snapBackMap.put("ToMultiplicityLabel", new Point(MapMode.DPtoLP(0), MapMode.DPtoLP(15))); //$NON-NLS-1$
        snapBackMap.put("FromMultiplicityLabel", new Point(MapMode.DPtoLP(0), MapMode.DPtoLP(15))); //$NON-NLS-1$
        snapBackMap.put("ToRoleLabel", new Point(MapMode.DPtoLP(0), MapMode.DPtoLP(-15))); //$NON-NLS-1$
        snapBackMap.put("FromRoleLabel", new Point(MapMode.DPtoLP(0), MapMode.DPtoLP(-15))); //$NON-NLS-1$
        snapBackMap.put("KindLabel", new Point(MapMode.DPtoLP(0), MapMode.DPtoLP(-20))); //$NON-NLS-1$
    }

    /**
     * Constructs the edit part with the specified view.
     * 
     * @param view the view
     */
    public UMLLabelEditPart(ILabelView view) {
        super(view);
    }

    /**
     * Returns the key point for this label.
     * 
     * @return the key point
     */
    public int getKeyPoint() {
        if (getSemanticType().equals("NameLabel")) //$NON-NLS-1$
            return 4;
        
        EObject semanticElement = resolveSemanticElement();
        // An attribute drawn as a line from its class to its type shows its name and
        // multiplicity at the type's end.
        if (semanticElement instanceof Property && getParent() instanceof IGraphicalEditPart
            && ((IGraphicalEditPart) getParent()).resolveSemanticElement() == semanticElement)
            return 2;
        if (semanticElement instanceof Property) {

            Property p = (Property) semanticElement;
            Association association = p.getAssociation();

            if (association != null) {
                /*
                 * Resolve to the correct end of the association. The multiplicity label semtype and the associated 
                 * property don't seem to correspond the way some might expect. 
                 */
                Property end1 = AssociationOperations.getEnd1(association);
                Property end2 = AssociationOperations.getEnd2(association);

                // This assumes the parent is always a ConnectionEditPart. Any other parent would
                // throw ClassCastException here.
                IGraphicalEditPart connectionSourceEditPart =
                    (IGraphicalEditPart) ((ConnectionEditPart) getParent()).getSource();
                IGraphicalEditPart connectionTargetEditPart =
                    (IGraphicalEditPart) ((ConnectionEditPart) getParent()).getTarget();

                // If either end's type matches the element at its own end of the connector, the
                // To/From key points are swapped relative to the default mapping below. Only one
                // of the two ends has to match.
                if ((connectionSourceEditPart != null && end1 != null && end1.getType() == connectionSourceEditPart
                    .resolveSemanticElement())
                    || (connectionTargetEditPart != null && end2 != null && end2.getType() == connectionTargetEditPart
                        .resolveSemanticElement())) {

                    if (getSemanticType().equals("ToMultiplicityLabel")) { //$NON-NLS-1$
                        return 2;

                    } else if (getSemanticType().equals("FromMultiplicityLabel")) { //$NON-NLS-1$

                        return 3;

                    } else if (getSemanticType().equals("ToRoleLabel")) { //$NON-NLS-1$

                        return 2;

                    } else if (getSemanticType().equals("FromRoleLabel")) { //$NON-NLS-1$

                        return 3;
                    }
                }
            }
        }
        
        // This default mapping is used when the semantic element is not an associated Property or
        // the ends do not match. "To" labels get key point 3 and "From" labels get 2.
        if (getSemanticType().equals("ToMultiplicityLabel")) { //$NON-NLS-1$

            return 3;

        } else if (getSemanticType().equals("FromMultiplicityLabel")) { //$NON-NLS-1$

            return 2;

        } else if (getSemanticType().equals("ToRoleLabel")) { //$NON-NLS-1$

            return 3;

        } else if (getSemanticType().equals("FromRoleLabel")) { //$NON-NLS-1$
            
            return 2;
        }
        
        
        // Name labels, kind labels and any unrecognised semantic type fall back to key point 4,
        // the connector's midpoint.
        return 4;
    }

    /**
     * Returns the Reference Point that is used to calculate a relative location for this label. If
     * this is a loose label, the reference point is uses for to calculate the relative distance
     * from the reference point. Thus, when the reference point moves, loose labels automatically
     * move.
     * 
     * @see com.ibm.xtools.presentation.internal.editparts.LabelEditPart#getReferencePoint()
     */
    public Point getReferencePoint() {
        // Each key point maps to a percentage along the connector. For example, 2 gives 85, near
        // the target end, and 3 gives 15, near the source end. Any other value falls through to
        // 50.
        int keyPoint = getKeyPoint();
        switch (keyPoint) {
        case 2:
            return calculateRefPoint(85);
        case 3:
            return calculateRefPoint(15);
        case 4:
            return calculateRefPoint(50);
        }
        return calculateRefPoint(50);
    }

    /**
     * Add the EditPolicy for resizing labels with absolute positions.
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();

        IView view = getView();
        
        // The drag policy is replaced only when the notation view is a Node whose constraint is
        // Bounds. Otherwise the policy set by the superclass stays in place.
        Object adapter = view.getAdapter(View.class);
        if (adapter instanceof com.ibm.xtools.notation.View) {
            com.ibm.xtools.notation.View v = (com.ibm.xtools.notation.View) adapter;
            if (v instanceof Node) {
                Node n = (Node) v;
                LayoutConstraint lc = n.getLayoutConstraint();
                if (lc instanceof Bounds) {
                    //only add this policy for labels with absolute positions...
                    installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
                        new ResizableLabelEditPolicy());
                }
            }
        }

    }
}
