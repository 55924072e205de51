/*
 * Stand-in for the Hyades/TPTP save manager (org.eclipse.hyades.models.common.util.SaveManager): the
 * resources waiting for a deferred save. Here models are saved by whoever changes them, so the
 * manager only forgets the resources it is told to.
 */
package org.eclipse.hyades.models.common.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * The resources waiting to be saved.
 */
public class SaveManager {

	private static final SaveManager INSTANCE = new SaveManager();

	private final Set pending = new HashSet();

	public static SaveManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Forgets a resource, so that it is not saved later.
	 */
	public synchronized void removeResource(Resource resource) {
		pending.remove(resource);
	}
}
