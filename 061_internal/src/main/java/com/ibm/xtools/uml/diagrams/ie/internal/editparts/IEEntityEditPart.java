/*
 * Controls an entity shape in an IE diagram. It builds an IEEntityNodeFigure for the referenced
 * entity and routes each child compartment's figure into one of two panes: list compartments go to
 * the list pane and all other children go to the text pane. Child positions are translated from
 * model order into order among siblings of the same type. Bounds come from size and position
 * properties stored on the view, and the border is reapplied from the stored line border on
 * activation. The referenced entity must be set before the figure is created, because
 * createNodeFigure passes it to the figure's constructor.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.DropShadowLineBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.ie.internal.draw2d.IEEntityNodeFigure;
import com.ibm.xtools.uml.diagrams.ie.internal.model.IEEntity;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Color;

/**
 *  Edit part for an entity in an IE diagram.
 */
public class IEEntityEditPart
    extends ShapeNodeEditPart {

    /**
     * This border is put on the figure by refreshBorder; it stays null unless set before
     * activation, in which case the figure ends up with no border.
     */
    private LineBorder        lineBorder ;
    private DropShadowLineBorder      shapeBorder;
    /**
     * Handed to the figure when the figure is created and used by ShowAllAttributesAsAssociation;
     * it is null until setReferencedEntity is called.
     */
    protected IEEntity             referencedEntity    = null;

    /**
     * Creates a new IEEntityEditPart
     * 
     * @param view
     *            The view for this controller
     */
    public IEEntityEditPart(IShapeView view) {
        super(view);
        // Both borders start as null, so unless they are set later the figure is created and
        // activated without a border.
        setLineBorder(null);
        setDropShadowShapeBorder((DropShadowLineBorder) null);
    }

    protected DropShadowLineBorder getShapeBorder() {
        return shapeBorder;
    }

    protected void setDropShadowShapeBorder(DropShadowLineBorder shapeBorder) {
        this.shapeBorder = shapeBorder;
    }

    public void activate() {
        // The border is refreshed after the superclass activates, which replaces the drop-shadow
        // border given in createNodeFigure with the line border.
        super.activate();
        refreshBorder();
    }

    // Lazily loaded compartment classes
    static Class textCompartmentClass;

    /**
     * Shared by all instances, filled on first use by addChildVisual and then reused, so each
     * class name is normally resolved only once.
     */
    static Class listCompartmentClass;

    protected void addChildVisual(EditPart childEditPart, int index) {
        final IGraphicalEditPart gep = (IGraphicalEditPart) childEditPart;

        // Text compartments are indexed among text-compartment children, and every other child is
        // indexed among list-compartment children; the pane itself is chosen by getContentPaneFor.
        if (childEditPart instanceof TextCompartmentEditPart) {
            getContentPaneFor(gep)
                .add(
                    gep.getFigure(),
                    mapTypeIndex(
                        (textCompartmentClass == null)
                            ? (textCompartmentClass = loadClass("com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart"))
                            : textCompartmentClass, index));
        } else {
            getContentPaneFor(gep)
                .add(
                    gep.getFigure(),
                    mapTypeIndex(
                        (listCompartmentClass == null)
                            ? (listCompartmentClass = loadClass("com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart"))
                            : listCompartmentClass, index));
        }
    }

    public void setLayoutConstraint(EditPart child, IFigure childFigure,
            Object constraint) {

        IGraphicalEditPart gep = (IGraphicalEditPart) child;
        final Object visible = gep.getView().getPropertyValue(
            Properties.ID_ISVISIBLE);

        // Only visible children get their constraint updated, and the property is assumed to hold
        // a Boolean. A hidden child keeps whatever constraint its figure last had.
        if (((Boolean) visible).booleanValue())
            getContentPaneFor(gep).setConstraint(childFigure, constraint);
    }

    protected NodeFigure createNodeFigure() {
        // The figure receives the entity as it is at this moment, so a later setReferencedEntity
        // does not change the entity held by an existing figure.
        NodeFigure figure = new IEEntityNodeFigure(referencedEntity);

        figure.setOpaque(true);
        // In this class shapeBorder is read only here, so changing it after the figure exists has
        // no effect on that figure.
        figure.setBorder(shapeBorder);
        figure.setLayoutManager(new ConstrainedToolbarLayout());
        return figure;
    }

    protected IFigure getContentPaneFor(IGraphicalEditPart gep) {
        // Only list compartments go to the list pane; any other child goes to the text pane.
        // removeChildVisual uses the same routing, so it removes a child from the pane it was
        // added to.
        if (gep instanceof ListCompartmentEditPart) {
            return getListCompartmentContentPane();
        }
        return getTextContentPane();
    }

    protected IFigure getEntityFigure() {
        return getFigure();
    }

    protected IFigure getListCompartmentContentPane() {
        // The cast requires the entity figure to be the IEEntityNodeFigure built by
        // createNodeFigure.
        return ((IEEntityNodeFigure) getEntityFigure())
            .getListContainerContentPane();
    }

    /**
     * Translates a child's position in the model (by its model index) into
     * its position within the children that are instances of
     * <code>type</code>.
     * 
     * @param type
     *            the absolute type restricting the set of children
     * @param index
     *            the index within the whole models children collection
     * @return the index within the filtered set or -1 if no child of the type
     *         is found up to the index
     */
    protected int mapTypeIndex(Class type, int index) {
        // Counts children of the type from the start up to and including position index. For
        // example, children [text, list, text] with type text and index 2 give 0 at i=0, no change
        // at i=1 and 1 at i=2, so the result is 1. With no match the count stays at -1, and an
        // index past the end counts all children.
        List models = this.getChildren();
        int numByType = -1;
        for (int i = 0; i < models.size(); i++) {
            if (type.isInstance(models.get(i))) {
                numByType++;
            }
            if (i == index) {
                break;
            }
        }
        return numByType;
    }

    protected IFigure getTextContentPane() {
        return ((IEEntityNodeFigure) getEntityFigure())
            .getTextContainerPane();
    }

    protected void removeChildVisual(EditPart childEditPart) {
        IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
        IFigure parent = getContentPaneFor(child);
        parent.remove(child.getFigure());
    }

    /**
     * Returns the referenced entity this edit part represents.
     * 
     * @return the entity
     */
    public IEEntity getReferencedEntity() {
        return referencedEntity;
    }

    /**
     * Sets the entity this edit part represents.
     * 
     * @param newEntity
     *            the entity
     */
    public void setReferencedEntity(IEEntity newEntity) {
        this.referencedEntity = newEntity;
    }

    protected void setBorder(LineBorder border) {
        getFigure().setBorder(border);
    }
    
    protected LineBorder getLineBorder() {
        return lineBorder;
    }

    protected void setLineBorder(LineBorder lineBorder) {
        this.lineBorder = lineBorder;
    }
 
    /**
     * Makes the entity figure and both of its panes opaque and reapplies the line border, so the
     * figure must already have been created.
     */
    protected void setShapeStyleDefault() {
       getFigure().setOpaque(true);
       refreshBorder( );

       getListCompartmentContentPane().setOpaque(true);
       
       getTextContentPane().setOpaque(true);
    }
    
    protected void refreshBorder() {
        setBorder(getLineBorder());
    }
    
    protected void setShapeBorder(DropShadowLineBorder shapeBorder) {
        this.shapeBorder = shapeBorder;
    }

    public void ShowAllAttributesAsAssociation() {
      // Requires a referenced entity; the entity does the work, using this part's shape view.
      referencedEntity.ShowAllAttributesAsAssociation(getShapeView());        
    }
    
    /**
     * Sets the layout constraint from the view's stored size and position.
     */
    protected void refreshBounds() {
        // Each property is assumed to hold an Integer. For example, extents 100 and 50 at position
        // 10, 20 give the constraint rectangle (10, 20, 100, 50), which is set on the parent; the
        // parent must be a GraphicalEditPart.
        int w = ((Integer) getPropertyValue(Properties.ID_EXTENTX)).intValue();
        int h = ((Integer) getPropertyValue(Properties.ID_EXTENTY)).intValue();
        Dimension size = new Dimension(w, h);
        int x = ((Integer) getPropertyValue(Properties.ID_POSITIONX)).intValue();
        int y = ((Integer) getPropertyValue(Properties.ID_POSITIONY)).intValue();
        Point loc = new Point(x, y);
        ((GraphicalEditPart) getParent()).setLayoutConstraint(this,
            getFigure(), new Rectangle(loc, size));
    }

    protected void refreshVisuals() {
        // The stored geometry is applied after the inherited refresh.
        super.refreshVisuals();
        refreshBounds();
    }
    
	public void setBackgroundColor(Color c) {
		super.setBackgroundColor(c);
		// Besides the part's own colour, each name compartment child gets the same colour on its
		// label.
		for (int i=0; i<getChildren().size(); i++){
			if (getChildren().get(i) instanceof IEEntityNameCompartmentEditPart){
				((IEEntityNameCompartmentEditPart)getChildren().get(i)).setBGColor(c);
			}
		}
	}
    

    // Loads the named class, throwing NoClassDefFoundError if it is missing.
    static Class loadClass(String className) {
        try {
            // A missing class becomes an error rather than a checked exception, so addChildVisual
            // needs no handler.
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
