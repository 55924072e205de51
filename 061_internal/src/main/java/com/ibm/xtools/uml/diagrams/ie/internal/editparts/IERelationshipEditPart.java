/*
 * Draws a UML association as an IE relationship line with a multiplicity label at each end. The
 * line figure is created with the edit part and routed by an IERelationshipRouter;
 * createConnectionFigure wraps the association in an IERelationship and attaches two RoleEndFigure
 * labels at the source and target ends. The IERelationship is kept in step with the association
 * and with the entities of the connected edit parts whenever end, end-type or aggregation
 * notifications arrive or the visuals refresh. Listeners on both member ends, registered under
 * fixed keys, let changes to the ends themselves reach this edit part.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.providers.parser.MultiplicityParser;
import com.ibm.xtools.uml.diagrams.ie.internal.draw2d.IERelationshipRouter;
import com.ibm.xtools.uml.diagrams.ie.internal.draw2d.RoleEndFigure;
import com.ibm.xtools.uml.diagrams.ie.internal.model.IERelationship;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.List;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class IERelationshipEditPart extends ConnectionNodeEditPart {

	/**
	 * Four points tracing a diamond two units long and two units tall, running back from a tip at
	 * the origin.
	 */
	public final static PointList DIAMOND_TIP = new PointList();
	static {

		DIAMOND_TIP.addPoint(0, 0);
		DIAMOND_TIP.addPoint(-1, 1);
		DIAMOND_TIP.addPoint(-2, 0);
		DIAMOND_TIP.addPoint(-1, -1);

	}
	private AbstractRouter router = null;
	protected PolylineConnectionEx conn = new PolylineConnectionEx();
	protected IERelationship referencedRelationship = null;
	/**
	 * Keys for the listener filters on the association's first and second member ends; the
	 * removals use the same keys.
	 */
	private static String END1 = "End1Model1"; //$NON-NLS-1$
	private static String END2 = "End1Model2"; //$NON-NLS-1$

	private RoleEndFigure sourceFigure = null;
	private RoleEndFigure targetFigure = null;

	public IERelationshipEditPart(IConnectorView model) {
		super(model);

		router = new IERelationshipRouter(conn);
	}

	/**
	 * Draws nothing itself: it only passes the association and, where the connected edit parts are
	 * IEEntityEditParts, their entities to the IERelationship. Returns early if there is no
	 * figure, the view's element is not an Association, or no IERelationship exists yet.
	 */
	protected void setNavigabilityArrows() {

		if (conn == null)
			return;
		Element sE = (Element) getView().resolveSemanticElement();

		if (!(sE instanceof Association))
			return;

		Association association = (Association) sE;

		if (referencedRelationship != null) {
			referencedRelationship.setReferencedAssociation(association);
			if (getTarget() instanceof IEEntityEditPart) {
				referencedRelationship.setTargetEndEntity(((IEEntityEditPart) getTarget()).getReferencedEntity());
			}
			if (getSource() instanceof IEEntityEditPart) {
				referencedRelationship.setSourceEndEntity(((IEEntityEditPart) getSource()).getReferencedEntity());
			}
		}
		return;
	}

	protected Connection createConnectionFigure() {

		if (conn == null) {
			conn = new PolylineConnectionEx();
		}

		// The view must resolve to an Association here, and the IERelationship is created before
		// setNavigabilityArrows so that call has a model to fill.
		Association association = (Association) getView().resolveSemanticElement();
		referencedRelationship = new IERelationship(this, association);

		setNavigabilityArrows();
		if (getSourceRoleEndFigure() != null) {
			// The role end figures are created once and then reused; refreshVisuals updates their
			// multiplicity when the ends change.
			conn.add(sourceFigure, new ConnectionLocator(conn,
					ConnectionLocator.SOURCE));

		}

		if (getTargetRoleEndFigure() != null) {
			conn.add(targetFigure, new ConnectionLocator(conn,
					ConnectionLocator.TARGET));

		}
		return conn;
	}

	protected void handleNotificationEvent(NotificationEvent event) {

		Object feature = event.getFeature();

		// Changes to an association's owned ends, end types or aggregation only re-sync the
		// relationship model and are not passed to the inherited handler.
		if ((UML2Package.eINSTANCE.getAssociation_OwnedEnd()
				.equals(feature))
				|| (UML2Package.eINSTANCE.getAssociation_EndType()
						.equals(feature))
				|| (UML2Package.eINSTANCE.getProperty_Aggregation().equals(
						feature))) {

			setNavigabilityArrows();
		} else {
			super.handleNotificationEvent(event);
		}
	}

	protected void refreshVisuals() {

		super.refreshVisuals();
		setNavigabilityArrows();
		// A non-null source figure means createConnectionFigure has run; both getters are called
		// only for their side effect of updating the labels' multiplicity.
		if (sourceFigure != null && getView().resolveSemanticElement() instanceof Association) {
			getSourceRoleEndFigure();
			getTargetRoleEndFigure();
		}
	}

	protected void addSemanticListeners() {

		super.addSemanticListeners();
		Association association = (Association) getView().resolveSemanticElement();

		List memberEnds = association.getMemberEnds();
		// Only associations with exactly two member ends get end listeners; with any other count
		// neither key is registered.
		if (memberEnds.size() != 2)
			return;
		addListenerFilter(END1, this, PresentationListener
				.getNotifier(ProxyUtil.resolve((InternalEObject)memberEnds.get(0))));
		addListenerFilter(END2, this, PresentationListener
				.getNotifier(ProxyUtil.resolve((InternalEObject)memberEnds.get(1))));
	}

	protected void removeSemanticListeners() {

		super.removeSemanticListeners();
		removeListenerFilter(END1);
		removeListenerFilter(END2);
	}

	protected void installRouter() {
		Connection en = getConnectionFigure();
		// The router was built in the constructor around the conn figure that existed then.
		en.setConnectionRouter(router);
		refreshRouterChange();

	}

	/**
	 * The source end shows the multiplicity of the association's end 2, the target end that of end
	 * 1; each label is created on the first call and only updated afterwards.
	 */
	protected IFigure getSourceRoleEndFigure() {
		// a line runs from the type of end 2 to that of end 1
		Property end = AssociationOperations
		.getEnd2((Association) ProxyUtil
						.resolve((InternalEObject) getView()
								.getSemanticElement()));
		String multiplicity = getMultiplicity(end);

		if (sourceFigure == null) {
			sourceFigure = new RoleEndFigure(conn,
					ConnectionLocator.SOURCE, multiplicity);
		} else {
			sourceFigure.setMultiplicity(multiplicity);
		}
		return sourceFigure;

	}

	protected IFigure getTargetRoleEndFigure() {
		Property end = AssociationOperations
				.getEnd1((Association) getView().resolveSemanticElement());
		String multiplicity = getMultiplicity(end);
		if (targetFigure == null) {
			targetFigure = new RoleEndFigure(conn,
					ConnectionLocator.TARGET, multiplicity);
		} else {
			targetFigure.setMultiplicity(multiplicity);
		}
		return targetFigure;

	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
	}

	public PolylineConnectionEx getConn() {
		return conn;
	}

	public void setConn(PolylineConnectionEx conn) {
		this.conn = conn;
	}

	/**
	 * Anything that is not a MultiplicityElement, null included, gives an empty label instead of
	 * an error.
	 */
	private String getMultiplicity(Property p) {
		if (p instanceof MultiplicityElement)
			return MultiplicityParser.getMultiplicityString(
					(MultiplicityElement) p, false);
		return "";//$NON-NLS-1$
	}
}
