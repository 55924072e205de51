/*
 * Shows an instance specification as a classifier shape, with extra behaviour when the parent edit
 * part's element is an instance of an association class. In that case the shape acts like a label
 * attached to its parent: it gets a label-style resize policy and a tether policy, and it is
 * placed by a LabelLocator on the parent figure using the SOUTH hint. It always drags as a move,
 * and it also listens to its container view. Every method repeats the parent check, so the result
 * depends on the parent at the moment of the call.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeLabelResizableEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.TetherConnectionEditPolicy;
import com.ibm.xtools.presentation.internal.figures.LabelLocator;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.tools.DragEditPartsTrackerEx;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.core.internal.util.UMLInstanceSpecificationUtil;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassInstanceDropElementEditPolicy;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.uml2.UML2Package;

public class InstanceSpecificationEditPart
    extends ClassifierEditPart {

    public InstanceSpecificationEditPart(IShapeView view) {
        super(view);
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy("DragDropPolicy", new ClassInstanceDropElementEditPolicy());//$NON-NLS-1$

        // A null parent, or a parent without a view, makes the check false, so these two policies
        // are only installed when the parent is already set and resolves to an association-class
        // instance.
        if(isAssociationClassInstance((IGraphicalEditPart)getParent()) == true){
            installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new ShapeLabelResizableEditPolicy());
            installEditPolicy("TetherRole", new TetherConnectionEditPolicy());//$NON-NLS-1$
        }

    }

    public void refreshBounds() {

        if(isAssociationClassInstance((IGraphicalEditPart)getParent()) == true){
            // Position and extent are read from the view's properties as Integers, so a missing
            // value would fail on unboxing. They form a rectangle relative to the parent figure
            // rather than absolute bounds.
            int dx = (Integer)getPropertyValue(Properties.ID_POSITIONX);
            int dy = (Integer)getPropertyValue(Properties.ID_POSITIONY);
            int extent_x = (Integer)getPropertyValue(Properties.ID_EXTENTX);
            int extent_y = (Integer)getPropertyValue(Properties.ID_EXTENTY);
            Point offset = new Point(dx, dy);
            Dimension extent = new Dimension(extent_x, extent_y);

            ((AbstractGraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(),
                new LabelLocator(((AbstractGraphicalEditPart)getParent()).getFigure(),
                    new Rectangle(offset, extent), PositionConstants.SOUTH));
        } else {
            super.refreshBounds();
        }

    }

    public DragTracker getDragTracker(Request request) {

        if(isAssociationClassInstance((IGraphicalEditPart)getParent()) == true){
            // An anonymous tracker that reports every drag as a move.
            return new DragEditPartsTrackerEx(this) {

                protected boolean isMove() {
                    return true;
                }

            };
        } else {
            return super.getDragTracker(request);
        }
    }

    protected void addNotationalListeners() {
        if(isAssociationClassInstance((IGraphicalEditPart)getParent()) == true){
            // Added before the inherited listeners, under the key "View", so that change
            // notifications from the container view also reach this edit part.
            addListenerFilter("View", this, getView().getContainerView().getPropertyChangeNotifier());//$NON-NLS-1$
        }
        super.addNotationalListeners();
    }

    protected void removeNotationalListeners() {
        // Uses the same condition and the same key as addNotationalListeners to remove the extra
        // filter.
        if(isAssociationClassInstance((IGraphicalEditPart)getParent()) == true){
            removeListenerFilter("View");//$NON-NLS-1$
        }
        super.removeNotationalListeners();
    }

    private boolean isAssociationClassInstance(IGraphicalEditPart ep) {
        // Resolves the parent view's semantic element and asks whether it is an instance
        // specification of an AssociationClass; a null parent or null view gives false.
        if(ep == null || ep.getView() == null){
            return false;
        }
        EObject view_elemet = ep.getView().resolveSemanticElement();
        return UMLInstanceSpecificationUtil.isInstanceSpecificationOf(view_elemet,
            UML2Package.eINSTANCE.getAssociationClass());
    }

}
