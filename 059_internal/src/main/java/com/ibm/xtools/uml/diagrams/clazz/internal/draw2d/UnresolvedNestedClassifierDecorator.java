/*
 * Marks an owned-element connector with an X-hashed, unfilled circle when the target's classifier
 * is not among the source class's nested classifiers. refresh always clears the decoration first.
 * It adds one back only when the target's view is an OwnedElementConnectorView and that lookup
 * fails. activate refreshes once and registers an inner listener on the source element's notifier,
 * so that later changes to the nested-classifier feature trigger a refresh. deactivate unregisters
 * the listener. The circle takes the connector's line colour when the view supports that property.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.HashedCircle;
import com.ibm.xtools.gef.internal.figures.HashedCircle.HashType;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.uml.diagram.internal.views.OwnedElementConnectorView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassifierView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

/**
 * Decorator for nested classifiers which cannot be resolved.
 *
 */
public class UnresolvedNestedClassifierDecorator extends AbstractDecorator {

	/**
	 * Radius of the hashed circle to be drawn at the connection
	 */
	private static final int RADIUS = MapMode.DPtoLP( 8); 
	/**
	 * Set only by activate when the source element resolves; it stays null otherwise, which is why
	 * deactivate checks it.
	 */
	private PropertyChangeNotifier notifier;
	private NestedClassifierChangedListener nestedClassifierChangedListener;

	/**
	 * Refreshes the decorator when the nested classifiers of the source class change.
	 */
	private class NestedClassifierChangedListener implements PropertyChangeListener {
		IDecorator decorator;

		/**
		 * @param decorator the decorator to refresh
		 */
		public NestedClassifierChangedListener(IDecorator decorator){
			this.decorator = decorator;
		}

		public void propertyChange(PropertyChangeEvent evt){

			// Events without a NotificationEvent type, or for any other feature, are ignored.
			if (evt instanceof NotificationEvent){
				NotificationEvent notEvent = (NotificationEvent) evt;
				if(notEvent.getFeature() == UML2Package.eINSTANCE.getClass_NestedClassifier())
					decorator.refresh();
			}
		}
	}


	/**
	 * Constructor
	 * @param decoratorTarget
	 */
	public UnresolvedNestedClassifierDecorator(IDecoratorTarget decoratorTarget) {
		super(decoratorTarget);
		// The listener is built once, so activate and deactivate add and remove the same instance.
		nestedClassifierChangedListener = new NestedClassifierChangedListener(this);
	}


	/**
	 * @see com.ibm.xtools.presentation.services.decorator.IDecorator#refresh()
	 */
	public void refresh() {
		// Clearing first means a view that is not a connector ends up with no decoration.
		removeDecoration();

		IView view = (IView) getDecoratorTarget().getAdapter(IView.class);

		if(!(view instanceof OwnedElementConnectorView))
			return;
		
		// The decoration is added when no nested classifier matches the target, including when the
		// source has no nested classifiers.
		if(!checkSemanticReferenceCollection())
			addDecoration();
		else
			removeDecoration();
	}


	private boolean checkSemanticReferenceCollection() {
		IView view = (IView) getDecoratorTarget().getAdapter(IView.class);
		boolean exists = false;
		// Assumes the source view is a ClassView whose semantic element is a UML Class and the
		// target is a ClassifierView; other views make these casts throw ClassCastException.
		ClassView sourceClassView = (ClassView) ((OwnedElementConnectorView) view).getSourceView();
		ClassifierView targetClassifierView = (ClassifierView) ((OwnedElementConnectorView) view).getTargetView();

		Classifier targetClassifier = (Classifier) targetClassifierView.getSemanticElement();

		List nestedClassifiers = ((org.eclipse.uml2.Class)sourceClassView.getSemanticElement()).getNestedClassifiers();
		
		for (Iterator it = nestedClassifiers.iterator(); it.hasNext();) {
			Classifier thisTargetClassifier = (Classifier) it.next();
			// Matches by equals against the target classifier and stops at the first hit.
			if(thisTargetClassifier.equals(targetClassifier)){
				exists = true;
				break;
			}
		}
		return exists;
	}

	public void activate() {
		// Refreshing before registering the listener shows the current state right away.
		refresh();
		IGraphicalEditPart editPart = (IGraphicalEditPart) getDecoratorTarget().getAdapter(
			IGraphicalEditPart.class);

		OwnedElementConnectorView view = (OwnedElementConnectorView) editPart.getView();
		ClassView classView = (ClassView) view.getSourceView();

		// If the source element does not resolve, no listener is registered and the decoration is
		// not refreshed on later model changes.
		EObject eObject = classView.resolveSemanticElement();
		if(eObject != null){
			notifier = PresentationListener.getNotifier(eObject);
			notifier.addPropertyChangeListener(nestedClassifierChangedListener);
		}
	}

	public void deactivate() {
		if(notifier != null)
			notifier.removePropertyChangeListener(nestedClassifierChangedListener);
		super.deactivate();
	}

	/**
	 * Adds the hash decoration to the connection where there is no nested classifier resolvable
	 */
	protected void addDecoration() {
		// The circle is created and attached once, then reused on later refreshes.
		if (getDecoration() == null) {
			HashedCircle circle = new HashedCircle(HashType.X, RADIUS);
			circle.setFill(false);
			setDecoration(getDecoratorTarget().addConnectionDecoration(
				circle,
				50,
				false));
		}

		IGraphicalEditPart editPart = (IGraphicalEditPart) getDecoratorTarget().getAdapter(
			IGraphicalEditPart.class);

		OwnedElementConnectorView view = (OwnedElementConnectorView) editPart.getView();
		// Line colour is read from the connector's LineStyle as an integer and turned into a
		// colour through the shared resource manager.
		if (view.isPropertySupported(Properties.ID_LINECOLOR)) {
			LineStyle style = (LineStyle) view.getStyle(NotationPackage.eINSTANCE.getLineStyle());
			getDecoration().setForegroundColor(
				PresentationResourceManager.getInstance().getColor(
					new Integer(style.getLineColor())));
		}
	}

}
