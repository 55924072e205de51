package com.ibm.xtools.presentation.internal.listener;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;

/**
 * Gives the change notifier of a model object: one per object, kept on it as
 * an EMF adapter. The notifier of a notation view also hears its styles, its
 * layout constraint and its bendpoints, so that all the properties of the
 * view reach its listeners.
 */
public final class PresentationListener {

	private PresentationListener() {
		// static only
	}

	/**
	 * @param element a model object (a semantic element or a notation view)
	 * @return its notifier, or <code>null</code> for <code>null</code>
	 */
	public static PropertyChangeNotifier getNotifier(EObject element) {
		if (element == null) {
			return null;
		}
		// Found through isAdapterForType. Only PropertyChangeNotifier and its subclass answer it,
		// so an object gets one notifier and later calls return the same one.
		PropertyChangeNotifier notifier = (PropertyChangeNotifier) EcoreUtil
			.getExistingAdapter(element, PropertyChangeNotifier.class);
		if (notifier != null) {
			return notifier;
		}
		if (element instanceof View) {
			notifier = new ViewNotifier();
			// The parts are attached before the notifier is added to the view.
			attachParts((View) element, notifier);
		} else {
			notifier = new PropertyChangeNotifier();
		}
		element.eAdapters().add(notifier);
		return notifier;
	}

	/**
	 * Attaches the notifier of a view to the objects that hold its properties.
	 */
	static void attachParts(View view, PropertyChangeNotifier notifier) {
		// Each style is taken as an EMF notifier so the view's notifier can be added to its
		// adapters.
		for (Iterator i = view.getStyles().iterator(); i.hasNext();) {
			attach((Notifier) i.next(), notifier);
		}
		if (view instanceof Node) {
			attach(((Node) view).getLayoutConstraint(), notifier);
		}
		if (view instanceof Edge) {
			attach(((Edge) view).getBendpoints(), notifier);
		}
	}

	private static void attach(Notifier part, PropertyChangeNotifier notifier) {
		// The contains check matters because attachParts runs again on every change of styles,
		// constraint or bendpoints. Without it, an already attached part would report each change
		// twice.
		if (part != null && !part.eAdapters().contains(notifier)) {
			part.eAdapters().add(notifier);
		}
	}

	/**
	 * The notifier of a notation view: it follows the styles, the layout
	 * constraint and the bendpoints that the view gets later.
	 */
	private static final class ViewNotifier
		extends PropertyChangeNotifier {

		public void notifyChanged(Notification notification) {
			// Only changes to the view itself trigger re-attaching. Changes to the parts have the
			// part as notifier and are just forwarded.
			if (notification.getNotifier() instanceof View) {
				Object feature = notification.getFeature();
				NotationPackage p = NotationPackage.eINSTANCE;
				if (feature == p.getView_Styles()
					|| feature == p.getNode_LayoutConstraint()
					|| feature == p.getEdge_Bendpoints()) {
					// Attaches newly added styles, a new constraint or new bendpoints. Parts
					// already attached are skipped. Parts that were removed are not detached here.
					attachParts((View) notification.getNotifier(), this);
				}
			}
			super.notifyChanged(notification);
		}
	}
}
