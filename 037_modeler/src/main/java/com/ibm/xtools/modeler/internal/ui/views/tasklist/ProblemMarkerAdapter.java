/*
 * Provides an EMF adapter that tags a model element with a problem of one marker type and carries
 * a severity, but ignores every notification. Each instance attaches itself to its target in the
 * constructor and is recorded in a static map keyed by workspace resource. flush later detaches
 * the adapters for a resource and marker type, and it drops the resource's entry once its list is
 * empty.
 */
package com.ibm.xtools.modeler.internal.ui.views.tasklist;

import com.ibm.xtools.modeler.internal.ui.resources.IProblemMarker;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;

public class ProblemMarkerAdapter implements Adapter {
	
	private final EObject target;
	private final String markerType;
	private int severity;
	/**
	 * Maps each IResource to a LinkedList of the adapters created for it, across every marker
	 * type.
	 */
	private static final Map instances = new HashMap();
	
	public ProblemMarkerAdapter(IResource resource, EObject target, String markerType) {
		super();
		this.markerType = markerType;
		this.target = target;
		// The constructor registers the adapter on its target, so callers must not add it again.
		target.eAdapters().add(this);
		List adapters = (List) instances.get(resource);
		if (adapters == null) {
			adapters = new LinkedList();
			instances.put(resource, adapters);
		}
		adapters.add(this);
	}
	
	public static void flush(IResource resource, String markerType) {
		List adapters = (List) instances.get(resource);
		if (adapters != null) {
			ListIterator iter = adapters.listIterator();
			while (iter.hasNext()) {
				ProblemMarkerAdapter next = (ProblemMarkerAdapter) iter.next();
				// Only adapters of the given marker type are detached; adapters of other types
				// stay listed for the resource.
				if (next.isAdapterForType(markerType)) {
					((EObject) next.getTarget()).eAdapters().remove(next);
					// Removing through the iterator keeps the loop valid while the list shrinks.
					iter.remove();
				}

			}
			if (adapters.isEmpty()) {
				instances.remove(resource);
			}
		}
	}
	
	public void notifyChanged(Notification notification) {
	}
	
	public Notifier getTarget() {
		return target;
	}
	
	/**
	 * Ignored: the target is fixed at construction.
	 */
	public void setTarget(Notifier newTarget) {
	}
	
	public boolean isAdapterForType(Object type) {
		// Matching the marker-type string lets EcoreUtil.getExistingAdapter(eObject, markerType)
		// find this adapter again.
		return type == IProblemMarker.class || markerType.equals(type);
	}
	
	public int getSeverity() {
		return severity;
	}
	
	public void setSeverity(int severity) {
		this.severity = severity;
	}
	
}
