package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.AdjustableWidthBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d.NewTableNodeFigure;
import com.ibm.xtools.uml.diagrams.idef1x.internal.model.IDEF1XEntity;

import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.UML2Package;

/**
 * 
 * This class extends the regular entity edit parts to provide additional resources 
 * and capabilities to IDEF1X entities 
 */

public class TableEditPart extends EntityEditPart {

	/**
	 * Constructor
	 * @see EntityEditPart#EntityEditPart(IShapeView)
	 */
	public TableEditPart(IShapeView view) {
		super(view);
	}
	
	protected IFigure getContentPaneFor(IGraphicalEditPart child) {
		return super.getContentPaneFor(child);
	}	
	
	/**
	 * This class is called to map the raw model index to the visual index as displayed
	 * in XTUML -- this is needed to support re-ordering and key support
	 * 
	 * @param instance: The type reference to the Key collection type
	 * @param rawIndex: The semantic index calculated by the builtin resources
	 * @return: The visual index in which is used in re-ordering the child elements
	 */	
	protected int mapTypeIndex(Class instance, int rawIndex){
		// The result counts how many children of the given type appear up to and including
		// rawIndex, minus one. Children [Text, List, Text] with type Text and rawIndex 2 give 1.
		// If no matching child appears up to rawIndex, the result is -1. If rawIndex is past the
		// end, every matching child is counted.
		List children = getChildren();
		int visualIndex = -1;
		
		for(int i=0; i < children.size(); i++){
			if(instance.isInstance(children.get(i)))
				visualIndex++;
			
			if(i==rawIndex)
				break;
		}
		
		return visualIndex;
	}

	/**
	 * The key collections are filled before the figure is built, because the figure is made from
	 * the entity.
	 */
	protected NodeFigure createNodeFigure() {
		// get the semantic UML reference
		org.eclipse.uml2.Class elem = (org.eclipse.uml2.Class)getView().resolveSemanticElement();
		
		// create a new instance and reference to the IDEF1X class
		referencedEntity = new IDEF1XEntity(this, elem);
		
		// initialize the key collections
		referencedEntity.fillKeyCollections();

		// wrap it in the new table node figure
		return new NewTableNodeFigure(referencedEntity);
	}
	
	 protected void addChild(EditPart child, int index)
	 {
		 super.addChild(child, index);
	 }	

	protected void addChildVisual(EditPart childEditPart, int index) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;

		// The keys compartment is appended without an index, so it goes after the figures already
		// in its pane.
		if (childEditPart instanceof KeysListCompartmentEditPart)
			getContentPaneFor(child).add(child.getFigure());
		else if (childEditPart instanceof TextCompartmentEditPart)
			getContentPaneFor(child).add(child.getFigure(),
				mapTypeIndex(TextCompartmentEditPart.class, index));
		else if (childEditPart instanceof ListCompartmentEditPart) {
			getContentPaneFor(child).add(child.getFigure(),
				mapTypeIndex(ListCompartmentEditPart.class, index));
		}
	}
	
	/**
	 * Returns the outer entity figure
	 */
	public IFigure getEntityFigure(){
		// returns the entity figure for the container node
		return ((NewTableNodeFigure)getFigure()).getEntityFigure();
	}
	
	protected IFigure getListCompartmentContentPane() {
				
		return ((NewTableNodeFigure)getFigure()).getListContainerContentPane();
	}

	protected IFigure getTextContentPane() {
	
		return ((NewTableNodeFigure)getFigure()).getTextContainerPane();
	}
	
	/**
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(ConnectionEditPart)
	 */	
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return ((NodeFigure)getFigure()).getConnectionAnchor("source_anchor"); //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(ConnectionEditPart)
	 */	
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return ((NodeFigure)getFigure()).getConnectionAnchor("target_anchor"); //$NON-NLS-1$
	}
	
	/**
	* @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#fireTargetConnectionAdded(ConnectionEditPart, int)
	*/	
	public void fireTargetConnectionAdded(ConnectionEditPart connection, int type) {
		super.fireTargetConnectionAdded(connection, type);
		// The entity is refreshed after each incoming connection so that key data reflects the new
		// relationship.
		referencedEntity.refreshEntity();
	}

	/**
	 * See EntityEditPart method for documentation
	 */
	public void fireSelectionChanged() {

		super.fireSelectionChanged();
	}

	/**
	 * See EntityEditPart#refreshVisuals for documentation
	 */
	protected void refreshVisuals() {

		super.refreshVisuals();
	}
	
	/**
	 * See EntityEditPart for description
	 */
	protected void refreshBorder() {

		super.refreshBorder();
		try {
			final EObject element = ((IView)getModel()).resolveSemanticElement();

			// The class is read inside a read operation; if the action is abandoned, the border
			// keeps its width.
			OperationUtil.runAsRead(new Runnable() { 			
				public void run() {
					org.eclipse.uml2.Class classifier = (org.eclipse.uml2.Class)element;
					Border border = ((NodeFigure)getFigure()).getBorder();

					// Only an inactive class whose border is adjustable is changed, to width 1;
					// other borders are left as they are.
					if (classifier != null && !classifier.isActive()
						&& border instanceof AdjustableWidthBorder) {

						AdjustableWidthBorder awb = (AdjustableWidthBorder)border;

						if (classifier != null && !classifier.isActive())
							awb.setWidth(1);
						else
							awb.setWidth(2);
					}
				}
			});

		} catch (MSLActionAbandonedException e) {
			e.printStackTrace();
		}

		// The figure is revalidated even when the read was abandoned.
		getFigure().revalidate();
	}
	
	/**
	 * See XTUML EntityEditPart for description
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		Object feature = event.getFeature();

		// A change to isActive only refreshes the border and does not reach the superclass
		// handler.
		if (UML2Package.eINSTANCE.getClass_IsActive().equals(feature))
			refreshBorder();
		else
			super.handleNotificationEvent(event);
	}

	/**
	 * See EntityEditPart for description.
	 */
	protected void setShapeStyleDefault() {

		// refreshBorder needs the figure created first, and it runs before the panes are made
		// opaque.
		getEntityFigure().setOpaque(false);
		refreshBorder();
		getListCompartmentContentPane().setOpaque(true);
		getTextContentPane().setOpaque(true);
	}
}
