package com.ibm.xtools.modeler.internal.profile.migration;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;

import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileApplicationOperations;

/**
 * Singleton that fixes the profile applications of a model when it opens: an
 * application that records no version of a profile that has one (a model saved
 * before versions were recorded) is given the profile's version, so that the
 * migration check does not take it for an older one.
 */
public class BMProfileFixListener
	implements IEventListener {

	/**
	 * Created when the class loads, which also starts the listening; the program has one such
	 * listener.
	 */
	private static BMProfileFixListener INSTANCE = new BMProfileFixListener();

	private EventListener eventListener = new EventListener(this);

	/**
	 * Listening begins here, so touching getInstance() starts it.
	 */
	private BMProfileFixListener() {
		// Only model-opened events reach this listener, so the other handlers are left empty.
		eventListener.setFilter(EventListener.modelOpenedEventFilter);
		eventListener.startListening();
	}

	/**
	 * @return the shared instance
	 */
	public static BMProfileFixListener getInstance() {
		return INSTANCE;
	}

	public void handleModelOpenedEvent(Notification notification, Resource resource) {
		EObject root = ResourceUtil.getFirstRoot(resource);
		// A model whose first root is not a package is left as it is.
		if (!(root instanceof Package)) {
			return;
		}
		Package rootPackage = (Package) root;
		for (Iterator i = ProfileApplicationOperations.getAllProfileApplications(rootPackage).iterator(); i.hasNext();) {
			ProfileApplication application = (ProfileApplication) i.next();
			Profile profile = application.getImportedProfile();
			// Skipped: an application with no profile, with a profile that is still a proxy and so
			// cannot give its version, or with no package owning it.
			if (profile == null || profile.eIsProxy() || !(application.eContainer() instanceof Package)) {
				continue;
			}
			Package container = (Package) application.eContainer();
			// Only an application that records no version of a profile that has one is fixed; an
			// application that records any version, even an older one, is left as it is.
			if (container.getAppliedVersion(profile) == null && profile.getVersion() != null) {
				// Each fix runs as its own write.
				ProfileMigrationUtil.migrateProfileApplication(rootPackage, container, profile);
			}
		}
	}

	public void handleModelClosedEvent(Notification notification, Resource resource, EObject root) {
		// Nothing to do
	}

	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
		// Nothing to do
	}

	public void handleModelSavedEvent(Notification notification, Resource resource) {
		// Nothing to do
	}

	public void handleModelImportEvent(Notification notification, Resource resource) {
		// Nothing to do
	}

	public void handleModelExportEvent(Notification notification, Resource resource) {
		// Nothing to do
	}

	public void handleElementCreatedEvent(Notification notification, EObject owner, EObject element) {
		// Nothing to do
	}

	public void handleElementDeletedEvent(Notification notification, EObject owner, EObject element) {
		// Nothing to do
	}

	public void handleElementModifiedEvent(Notification notification, EObject element) {
		// Nothing to do
	}

	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
		// Nothing to do
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
		// Nothing to do
	}
}
