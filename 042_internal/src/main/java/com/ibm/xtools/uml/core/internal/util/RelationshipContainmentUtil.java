package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.NamedElement;

/**
 * Shows dependencies under their client rather than under the package that
 * owns them: they are hidden at their owner and shown as owned by their
 * client.
 */
public class RelationshipContainmentUtil {

	private RelationshipContainmentUtil() {
		super();
	}

	/**
	 * @param element an element
	 * @return whether it is a dependency shown under its client instead of
	 *         its owner
	 */
	public static boolean shouldHide(EObject element) {
		if (!(element instanceof Dependency)) {
			return false;
		}
		List clients = ((Dependency) element).getClients();
		// A dependency is hidden only when it has a client, its first client is not its container,
		// and that client is in the same resource as the dependency. One already owned by its
		// client, or whose client lies in another resource, stays shown at its owner.
		return !clients.isEmpty() && clients.get(0) != element.eContainer()
			&& ((EObject) clients.get(0)).eResource() == element.eResource();
	}

	/**
	 * @param element an element
	 * @return the dependencies shown as owned by it: those it is the first
	 *         client of, owned elsewhere
	 */
	public static List getRelationshipsAsOwned(EObject element) {
		List result = new ArrayList();
		if (element instanceof NamedElement) {
			for (Iterator i = ((NamedElement) element).getClientDependencies().iterator(); i
				.hasNext();) {
				Dependency dependency = (Dependency) i.next();
				// Only the first client shows the dependency, so one with several clients appears
				// once.
				if (shouldHide(dependency) && dependency.getClients().get(0) == element) {
					result.add(dependency);
				}
			}
		}
		return result;
	}
}
