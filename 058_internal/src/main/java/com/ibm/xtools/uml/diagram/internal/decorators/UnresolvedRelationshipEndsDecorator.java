/*
 * Marks a diagram connector with an unfilled X-hashed circle when the relationship it shows no
 * longer links the semantic elements of the views at its two ends. refresh clears any decoration,
 * checks the ends with an EMF switch that has one rule per relationship kind, and adds the marker
 * again only when that check fails. The inner listener receives model events from the editing
 * domain and calls refresh on this decorator when a relevant feature changes. activate starts
 * listening and draws the first state, and deactivate stops listening before the base class tears
 * down.
 */
package com.ibm.xtools.uml.diagram.internal.decorators;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.HashedCircle;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2Switch;

public class UnresolvedRelationshipEndsDecorator
	extends AbstractDecorator {

	/**
	 * Marker size: 8 device pixels converted to logical units, so the circle keeps the same
	 * on-screen size under the diagram's map mode.
	 */
	private static final int RADIUS = MapMode.DPtoLP(8);
	
	/**
	 * Structural features whose change can alter which elements a relationship links; a
	 * notification on any of these features triggers a refresh, whichever element it came from.
	 */
	protected static Set validRefreshEvents = new HashSet();
	static{
		validRefreshEvents.add(UML2Package.eINSTANCE.getTypedElement_Type());
		validRefreshEvents.add(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute());
		validRefreshEvents.add(UML2Package.eINSTANCE.getGeneralization_Specific());
		validRefreshEvents.add(UML2Package.eINSTANCE.getGeneralization_General());
		validRefreshEvents.add(UML2Package.eINSTANCE.getDeployedArtifact());
		validRefreshEvents.add(UML2Package.eINSTANCE.getDeployment_Location());
		validRefreshEvents.add(UML2Package.eINSTANCE.getDeploymentTarget_DeployedElement());
		validRefreshEvents.add(UML2Package.eINSTANCE.getImplementation_Contract());
		validRefreshEvents.add(UML2Package.eINSTANCE.getImplementation_ImplementingClassifier());
		validRefreshEvents.add(UML2Package.eINSTANCE.getTemplateBinding_BoundElement());
		validRefreshEvents.add(UML2Package.eINSTANCE.getTemplateBinding_Signature());
		validRefreshEvents.add(UML2Package.eINSTANCE.getArtifact_Manifestation());
		validRefreshEvents.add(UML2Package.eINSTANCE.getManifestation_UtilizedElement());
		validRefreshEvents.add(UML2Package.eINSTANCE.getPackageImport_ImportedPackage());
		validRefreshEvents.add(UML2Package.eINSTANCE.getPackageImport_ImportingNamespace());
		validRefreshEvents.add(UML2Package.eINSTANCE.getPackageMerge_MergedPackage());
		validRefreshEvents.add(UML2Package.eINSTANCE.getPackageMerge_MergingPackage());
		validRefreshEvents.add(UML2Package.eINSTANCE.getElementImport_ImportedElement());
		validRefreshEvents.add(UML2Package.eINSTANCE.getElementImport_ImportingNamespace());
		validRefreshEvents.add(UML2Package.eINSTANCE.getExtend_ExtensionLocation());
		validRefreshEvents.add(UML2Package.eINSTANCE.getExtend_ExtendedCase());
		validRefreshEvents.add(UML2Package.eINSTANCE.getInclude_Addition());
		validRefreshEvents.add(UML2Package.eINSTANCE.getInclude_IncludingCase());
		validRefreshEvents.add(UML2Package.eINSTANCE.getProtocolConformance_GeneralMachine());
		validRefreshEvents.add(UML2Package.eINSTANCE.getProtocolConformance_SpecificMachine());
		validRefreshEvents.add(UML2Package.eINSTANCE.getProfileApplication_ImportedProfile());
		validRefreshEvents.add(UML2Package.eINSTANCE.getProfileApplication());
		validRefreshEvents.add(UML2Package.eINSTANCE.getDependency_Supplier());
		validRefreshEvents.add(UML2Package.eINSTANCE.getDependency_Client());
	}

	/**
	 * Forwards element created, deleted and modified events to processRefreshEvents. All other
	 * model and undo events are ignored. It refreshes only the decorator passed to its
	 * constructor.
	 */
	private class RelationshipEndsEventListener
		implements IEventListener {
		
		protected EventListener eventListener = null;
		protected MEditingDomain editingDomain = null;

		IDecorator decorator;

		public RelationshipEndsEventListener(IDecorator decorator) {
			this.decorator = decorator;
			// Creates the underlying EventListener at once, so startListening and stopListening
			// act on it from the first call.
			initEditingDomain(MEditingDomain.INSTANCE);
		}
		
		public void startListening() {
			if (eventListener != null) {
				eventListener.startListening();
			}
		}
		
		public void stopListening() {
			if (eventListener != null) {
				eventListener.stopListening();
			}
		}
		
		public final void initEditingDomain(MEditingDomain domain) {
			editingDomain = domain;
			// Each call replaces the previous EventListener, and that listener's listening state
			// is not carried over.
			eventListener = new EventListener(this, editingDomain);
		}

		/**
		 * A wildcard filter lets every notification through to the handle methods.
		 */
		public void addFilter() {
			getEventListener().setFilter(new MFilter.WildCard());
		}

		protected final EventListener getEventListener() {
			return eventListener;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleModelClosedEvent
		 *                                              (Notification, Resource, EObject)
		 */
		public void handleModelClosedEvent(Notification notification,
				Resource resource,
				EObject rootElement) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleModelOpenedEvent
		 *                                              (Notification, Resource)
		 */
		public void handleModelOpenedEvent(Notification notification,
				Resource resource) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleModelDirtiedEvent
		 *                                              (Notification, Resource)
		 */
		public void handleModelDirtiedEvent(Notification notification,
				Resource resource) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleModelSavedEvent
		 *                                              (Notification, Resource)
		 */
		public void handleModelSavedEvent(Notification notification,
				Resource resource) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleModelImportEvent
		 *                                              (Notification, Resource)
		 */
		public void handleModelImportEvent(Notification notification,
				Resource resource) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleModelExportEvent
		 *                                              (Notification, Resource)
		 */
		public void handleModelExportEvent(Notification notification,
				Resource resource) {
		}

		public void handleElementCreatedEvent(Notification notification,
				EObject owner,
				EObject newElement) {
			processRefreshEvents(notification);
		}

		public void handleElementDeletedEvent(Notification notification,
				EObject owner,
				EObject oldElement) {
			processRefreshEvents(notification);
		}

		public void handleElementModifiedEvent(Notification notification,
				EObject element) {
			processRefreshEvents(notification);
		}
		
		private void processRefreshEvents (Notification notification){
			Object notificationFeature = notification.getFeature();
			// Edge-end changes are checked first so that refresh runs only once when a
			// notification matches both tests.
			if (shouldHandleEvent(notification)){
				decorator.refresh();
				return;
			}
			if(validRefreshEvents.contains(notificationFeature)){
				decorator.refresh();				
			}		
		}
		
		/**
		 * True only for a reference notification with feature ID 3 or 4 whose notifier is the
		 * source or target view of this decorator's edge. Any other feature, a non-IView model or
		 * a non-edge view gives false.
		 */
		private boolean shouldHandleEvent (Notification notification){
			Object notificationFeature = notification.getFeature();
			if (!(notificationFeature instanceof EReference)){
				return false;
			}
			EReference ref = (EReference)notificationFeature;
		    if (ref.getFeatureID() != 4 &&
		    		ref.getFeatureID() != 3){
		    	return false;
		    }
		    // The edit part comes from the decorator target, and its model is used here before the
		    // edge's ends are read.
		    IGraphicalEditPart ep = (IGraphicalEditPart)getDecoratorTarget().getAdapter(IGraphicalEditPart.class);
		    Object model = ep.getModel();
		    if (!(model instanceof IView)){
		    	return false;
		    }
		    IView facade = (IView) model;
		    EObject view = (EObject)facade.getAdapter(View.class);
		    if(!(view instanceof Edge)){
		    	return false;
		    }
		    Edge edge = (Edge)view;
		    View sourceView = edge.getSource();
		    View targetView = edge.getTarget();
		    
			Object notifier = notification.getNotifier();
			if (notifier == sourceView || notifier == targetView) {
				return true;
			}
			return false;
		}		

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleUndoIntervalClosedEvent
		 *                                              (Notification, MUndoInterval)
		 */
		public void handleUndoIntervalClosedEvent(Notification event,
				MUndoInterval compoundUndoable) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.msl.core.internal.events.IEventListener
		 *                                    #handleUndoIntervalsFlushedEvent
		 *                                              (Notification, MUndoInterval)
		 */
		public void handleUndoIntervalsFlushedEvent(Notification event,
				MUndoInterval compoundUndoable) {
		}
	}
	
	/**
	 * Set only when addDecoration really installs the marker, and cleared by every
	 * removeDecoration.
	 */
	private boolean decorated = false;
	
	private RelationshipEndsEventListener relationshipEndsEventListener;

	protected EventListener eventListener = null;
	protected MEditingDomain editingDomain = null;

	public UnresolvedRelationshipEndsDecorator(IDecoratorTarget decoratorTarget) {
		super(decoratorTarget);
		// The listener is created here but receives no events until activate is called.
		relationshipEndsEventListener = new RelationshipEndsEventListener(this);		
	}
	
	
	public void refresh() {
		// Clearing first means each refresh rebuilds the marker from the current model state and
		// never leaves an old one behind. A view that is not a UMLConnectorView ends up with no
		// marker.
		removeDecoration();
		IView view = (IView) getDecoratorTarget ().getAdapter(IView.class);
		if (!(view instanceof UMLConnectorView)){
			return;
		}
		if (!decorated && !checkSemanticReferenceCollection()) {
			addDecoration();
		}
		else if (decorated) {
			removeDecoration();
		}
	}

	/**
	 * Returns true when the ends are resolved or the view is not a UMLConnectorView. Returns false
	 * when either end view or either end's semantic element is null.
	 */
	private boolean checkSemanticReferenceCollection(){
		IView innerView = (IView)getDecoratorTarget().getAdapter(IView.class);
		if(!(innerView instanceof UMLConnectorView)){
			return true;
		}
		final UMLConnectorView view = (UMLConnectorView) innerView;
		IView sourceIView = view.getSourceView();
		IView targetIView = view.getTargetView();
		if(sourceIView == null || targetIView == null){
			return false;
		}
		EObject relationship = view.getSemanticElement();
		
		final EObject sourceElement = sourceIView.getSemanticElement();
		final EObject targetElement = targetIView.getSemanticElement();
		if(sourceElement != null && targetElement != null){
			// Single-element array so that the anonymous switch's methods can write the result. It
			// starts as true, so a relationship kind that no case handles counts as resolved.
			final boolean retVal[] = new boolean[1];
			retVal[0] = true;
			// EMF switches try the case for the element's own class first and then move to its
			// supertypes until one returns non-null. Each case here returns this to stop that
			// walk.
			new UML2Switch(){
				public Object caseDeployment(Deployment deployment){
					// For a deployment, the connector's source must be a deployed artifact and its
					// target must be one of the clients.
					EList sources = deployment.getDeployedArtifacts();
					EList targets = deployment.getClients();
					retVal[0] = sources.contains(sourceElement) && targets.contains(targetElement);
					return this;
				}
										
				public Object caseDependency(Dependency dependency){
	                //check if this is a role binding and whether its ends are resolved
	                EReference reference = dependency.eContainmentFeature();
	                if (reference == UML2Package.eINSTANCE.getCollaborationOccurrence_RoleBinding())
	                {
	                	retVal[0] = areRoleBindingEndsResolved(dependency, sourceElement, targetElement);
	                	return this;
	                }
	                // Returning null for a plain dependency lets the switch fall back to a
	                // supertype case such as caseDirectedRelationship, which checks the generic
	                // sources and targets.
	                return null;
				}
				
				public Object caseTemplateBinding(TemplateBinding templateBinding){
					EList sources = templateBinding.getSources();
					EList targets = templateBinding.getTargets();
					// When the source element is not among the binding's sources, the result stays
					// at its initial true.
					if(sources.contains(sourceElement)){
						retVal[0] = isTemplateBindingTarget(targets, targetElement);
					}
					return this;
				}
								
				public Object caseDirectedRelationship(DirectedRelationship directedRelationship){
					EList sources = directedRelationship.getSources();
					EList targets = directedRelationship.getTargets();
					retVal[0] = sources.contains(sourceElement) && targets.contains(targetElement);
					return this;
				}
								
				// The association's end2 type is taken as the source and its end1 type as the
				// target. Either orientation matches: a connector from B to A still resolves
				// against ends typed A and B. A missing end counts as unresolved.
				public Object caseAssociation(Association association){
					Property sourceProperty = AssociationOperations.getEnd2(association);
					Property targetProperty = AssociationOperations.getEnd1(association);
					if(sourceProperty == null || targetProperty == null){
						retVal[0] = false;
						return this;
					}
					Type sourceElem = sourceProperty.getType();
					Type targetElem = targetProperty.getType();
					retVal[0] =	(sourceElement == sourceElem && targetElement == targetElem)
								|| (targetElement == sourceElem && sourceElement == targetElem);
					return this;
				}
				
				// Suppliers are checked against the connector's target and clients against its
				// source.
				public Object caseRealization(Realization realization){
					retVal[0] = realization.getSuppliers().contains(targetElement) &&
							realization.getClients().contains(sourceElement);
					return this;
				}
				
				public Object caseManifestation(Manifestation manifestation){
					// The utilized element must be exactly the connector's target, compared by
					// identity.
					PackageableElement targetElem = manifestation.getUtilizedElement();
					retVal[0] = targetElem == targetElement && manifestation.getClients().contains(sourceElement);
					return this;
				}
				
				
			}.doSwitch(relationship);
	    return retVal[0];
		}
		return false;
	}
	
	/**
	 * Calculates the status of end resolution for role binding relationships
	 * @param dependency
	 * @param sourceElement
	 * @param targetElement
	 * @return one boolean (the ends are resolved or not)
	 */
	final boolean areRoleBindingEndsResolved(Dependency dependency, EObject sourceElement, EObject targetElement)
	{
		CollaborationOccurrence collaborationOccurrence = null;
		boolean roleIsSource = true;
		if (sourceElement instanceof CollaborationOccurrence)
		{
			collaborationOccurrence = (CollaborationOccurrence)sourceElement;
		}
		else if (targetElement instanceof CollaborationOccurrence)
		{
			collaborationOccurrence = (CollaborationOccurrence)targetElement;
			roleIsSource = false;
		}
		
		Collaboration collaboration = collaborationOccurrence == null ? null : collaborationOccurrence.getType();
		if (collaboration != null)
		{
			boolean hasRole = false;
			EList roles = collaboration.getRoles();
			EList sources = dependency.getSources();
			EList targets = dependency.getTargets();
			//true if dependency has a role in the collab's role list,
			// otherwise the dangling ends have the part but not the role
			for (Iterator roleIterator = roles.iterator(); !hasRole && roleIterator.hasNext();)
			{
				Object nextRole = roleIterator.next();
				if (sources.contains(nextRole) || targets.contains(nextRole))
				{
					hasRole = true;
				}
			}
			boolean hasPart = false;
			if (hasRole)
			{
				// The dependency's sources are always searched for the end that is not the
				// occurrence.
				if (roleIsSource)
				{
					hasPart = sources.contains(targetElement);
				}
				else
				{
					hasPart = sources.contains(sourceElement);
				}
			}
			
			if (hasPart && hasRole)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A target counts as the connector's target when its container is that element. For example, a
	 * binding whose target is a parameter owned by template T matches a connector drawn to T. An
	 * empty targets list gives false.
	 */
	final boolean isTemplateBindingTarget(EList targets, EObject targetElement){
		Iterator iter = targets.iterator();
		while(iter.hasNext()){
			EObject eObject = (EObject)iter.next();
			if(eObject.eContainer() == targetElement){
				return true;
			}
		}
		return false;
	}
	
	public void activate() {
		// Listening starts before the first refresh, so model changes after activation reach this
		// decorator.
		relationshipEndsEventListener.startListening();
		refresh();
	}
	
	public void deactivate() {
		// Stopping the listener first means no event can call refresh after the base class has
		// deactivated.
		relationshipEndsEventListener.stopListening();
		super.deactivate();
	}
	
	protected void addDecoration() {
		IGraphicalEditPart ep = (IGraphicalEditPart) getDecoratorTarget ().getAdapter(IGraphicalEditPart.class);
		// No marker is drawn without an edit part that has been added to a parent.
		if (ep == null || ep.getParent() == null) return;
		final IView view = ep.getView();
	
		// The getDecoration null check keeps a second marker from being stacked onto an existing
		// one.
		if (view instanceof UMLConnectorView && getDecoration() == null) {
			HashedCircle shape = new HashedCircle(HashedCircle.HashType.X, RADIUS);
			shape.setFill(false);	
			// The unfilled hashed circle is added as a connection decoration with position
			// argument 50, and the returned figure becomes this decorator's decoration.
			setDecoration(getDecoratorTarget().addConnectionDecoration(shape, 50,false));
	
			if (!(view instanceof UMLConnectorView)) {
				return;
			}
			
			UMLConnectorView connectorView = (UMLConnectorView) ep.getView();		
			// The marker takes the connector's line colour from its LineStyle, but only when the
			// view supports the line colour property. Otherwise it keeps its default colour.
			if(connectorView.isPropertySupported(Properties.ID_LINECOLOR)) {	
				LineStyle lineStyle = (LineStyle) connectorView.getStyle(NotationPackage.eINSTANCE.getLineStyle());
				
				getDecoration().setForegroundColor(PresentationResourceManager.getInstance().getColor(new Integer(lineStyle.getLineColor())));
			}
			decorated = true;
		}		
	}
	
	protected void removeDecoration() {
		// Always resets the flag, even when there was no decoration to remove.
		super.removeDecoration();
		decorated = false;
	}	

}
