package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationConnectionEditPart;
import com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d.IDEF1XCircleDecoration;
import com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d.IDEF1XConnectionLocator;
import com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d.RelationshipRouter;
import com.ibm.xtools.uml.diagrams.idef1x.internal.model.IDEF1XRelationship;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;

import java.util.List;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

/**
 * RelationshipEditPart.java
 * 
 * This class extends the 'AssociationConnectionEditPart' to provide specific support for 
 * IDEF1X Relationships - both identifying and non-identifying types are supported 
 *  
 */

public class RelationshipEditPart extends AssociationConnectionEditPart{
	
	// constant value for the size of the circle decorations
	private static final int FIG_SIZE = 330;
	
	// default relationship router
	private AbstractRouter router = null;
	
	// Polyline connection figure that is the host for the decorations and router references
	protected PolylineConnectionEx conn = new PolylineConnectionEx();
	
	// reference to the relationship model object
	protected IDEF1XRelationship referencedRelationship = null;		
	
	// listener filter ids for the two member ends of the association
	private static String END1 = "End1Model1";  //$NON-NLS-1$
	/**
	 * The two filter ids must differ so that removeSemanticListeners can remove each member-end
	 * listener on its own.
	 */
	private static String END2 = "End1Model2";  //$NON-NLS-1$

	/**
	 * Constructor
	 * @see AssociationConnectionEditPart#AssociationConnectionEditPart(IConnectorView)
	 */
	public RelationshipEditPart(IConnectorView view) {
		// Field initializers run after super returns, so conn already exists here and the router
		// is bound to the same figure that createConnectionFigure returns.
		super(view);

		// Instantiate the RelationshipRouter class
		router = new RelationshipRouter(conn);
	}	
	
	/**
	 * This method handles the creation of the 'IDEF1X' specific decorations/figures and
	 * adds them to their corresponding locations 
	 */
	protected void setNavigablilityArrows()
	{
		// Decorations can only be attached to a live connection figure, so nothing is built
		// without one.
		if(conn == null)
			return;
		
		// remove the circle decorations added by an earlier call
		Object[] children = conn.getChildren().toArray();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof IDEF1XCircleDecoration)
				conn.remove((IDEF1XCircleDecoration)children[i]);
		}
		
		// create default diamond decoration
		PolygonDecoration diamond = createSolidDiamondDecoration();
		diamond.setBackgroundColor(ColorConstants.white);		
		
		// create circle decoration
		IDEF1XCircleDecoration source = new IDEF1XCircleDecoration(conn);
		source.setSize(FIG_SIZE, FIG_SIZE);
		source.setOpaque(false);
		
		// create circle decoration
		IDEF1XCircleDecoration target = new IDEF1XCircleDecoration(conn);
		target.setSize(FIG_SIZE, FIG_SIZE);
		target.setOpaque(false);
		
		// The diagram view's semantic element decides which decorations apply; anything other than
		// an Association gets none.
		Element element = (Element)getView().resolveSemanticElement();
		
		// the type of the relation is determined by its applied stereotype
		// Identifying: the stereotype name is IdentifyingRelationship
		// Non-Identifying: the stereotype name is NonidentifyingRelationship
		if (element instanceof Association) {
			// If both stereotypes are applied, both blocks below run and the Identifying block
			// runs last, so its solid line style wins.
			if (IDEF1XUtils.IsAppliedStereotype(element,
				"IdentifyingRelationship") || //$NON-NLS-1$
				(IDEF1XUtils.IsAppliedStereotype(element,
				"NonidentifyingRelationship"))) { //$NON-NLS-1$
				// if the Non-Identifying stereotype is applied, change the
				// line style and add the diamond and circle decorations
				if (IDEF1XUtils.IsAppliedStereotype(element,
					"NonidentifyingRelationship")) { //$NON-NLS-1$

					// set the dotted pattern for the connector and set
					// the diamond as the target decoration: a foreign key's
					// line runs from the child to the parent
					conn.setLineStyle(Graphics.LINE_DOT);
					diamond.setLineStyle(Graphics.LINE_SOLID);
					conn.setTargetDecoration(diamond);
					// For a Nonidentifying relationship only one circle is added, at the child,
					// locator position 2.
					conn.add(source, new IDEF1XConnectionLocator(conn, 2));
				}

				// if the Identifying stereotype is applied, both circle
				// decorations are appended to the connection figure instance
				if (IDEF1XUtils.IsAppliedStereotype(element,
					"IdentifyingRelationship")) { //$NON-NLS-1$
					// set the line style to be solid for this instance
					conn.setLineStyle(Graphics.LINE_SOLID);

					// For an Identifying relationship the circles go at locator positions 2 and 3;
					// the source circle uses 2 here, not the 3 used above.
					conn.add(source, new IDEF1XConnectionLocator(conn, 2));
					conn.add(target, new IDEF1XConnectionLocator(conn, 3));
				}
			}

			// referencedRelationship is set only in createConnectionFigure, so refreshes before
			// that skip the model update.
			if (referencedRelationship != null) {
				// update the association link
				referencedRelationship
					.setReferencedAssociation((Association)element);

				// update the entity ends
				// the Target is set first
				if (getTarget() instanceof EntityEditPart) {
					// The target end is assigned before the source end; keep this order when
					// adding more end updates.
					referencedRelationship
						.setTargetEndEntity(((EntityEditPart)getTarget())
						.getReferencedEntity());
				}

				// Ends that are not EntityEditParts leave the relationship's source end untouched.
				if (getSource() instanceof EntityEditPart) {
					referencedRelationship
						.setSourceEndEntity(((EntityEditPart)getSource())
						.getReferencedEntity());
				}
			}
		}
	}

	/**
	 * @see AssociationConnectionEditPart#createConnectionFigure()
	 */
	protected Connection createConnectionFigure() {
		// create the connection figure and set the decarations to connection
		if(conn == null)
			conn = new PolylineConnectionEx();
		
		// The cast assumes every view given to this edit part wraps an Association; any other
		// element throws ClassCastException.
		Association elem = (Association)getView().resolveSemanticElement();
		
		// update / append the relationship object to the parent class
		referencedRelationship = new IDEF1XRelationship(this, elem);
		
		// update the navigability arrows
		setNavigablilityArrows();
		
		// return the connection figure instance
		return conn;
	}
	
	/**
	 * @see AssociationConnectionEditPart#handleNotificationEvent(NotificationEvent)
	 */
	protected void handleNotificationEvent(NotificationEvent notification) {
		Object feature = notification.getFeature();

		// Changes to owned ends, end types or aggregation only rebuild the decorations and are not
		// passed to the superclass.
		if (UML2Package.eINSTANCE.getAssociation_OwnedEnd() == feature || //! Needed to handle
			UML2Package.eINSTANCE.getAssociation_EndType() == feature || //! navigability triggers
			UML2Package.eINSTANCE.getProperty_Aggregation() == feature) {
			setNavigablilityArrows();
		}
		else
		{		
			super.handleNotificationEvent(notification);
		}
	}
	
	/**
	 * @see AssociationConnectionEditPart#refreshVisuals()
	 */	
	protected void refreshVisuals() {
		super.refreshVisuals();

		// The decorations are rebuilt after the inherited refresh so the IDEF1X styling is applied
		// last.
		setNavigablilityArrows();
	}	

	/**
	 * @see AssociationConnectionEditPart#addSemanticListeners()
	 */
	protected void addSemanticListeners() {
		super.addSemanticListeners();
		
		// listen to both member ends of the association
		List ends = ((Association)getView().resolveSemanticElement()).getMemberEnds();
	
		// With fewer than two member ends no end listeners are added; removeSemanticListeners
		// still removes both ids.
		if (ends.size() > 1)
		{
			// Each end is resolved from its proxy first, so the listener attaches to the real
			// Property and not to a placeholder.
			addListenerFilter(END1, this, PresentationListener.getNotifier(ProxyUtil.resolve((InternalEObject)ends.get(0))));		
			addListenerFilter(END2, this, PresentationListener.getNotifier(ProxyUtil.resolve((InternalEObject)ends.get(1))));
		}
	}
	
	/**
	 * @see AssociationConnectionEditPart#removeSemanticListeners()
	 */
	protected void removeSemanticListeners() {
		super.removeSemanticListeners();
		removeListenerFilter(END1);
		removeListenerFilter(END2);		
	}
	
	/**
	 * @see AssociationConnectionEditPart#installRouter()
	 */	
	protected void installRouter() {
		// The custom router replaces whatever router the superclass would install.
		getConnectionFigure().setConnectionRouter(router);
		refreshRouterChange();
	}	
}
