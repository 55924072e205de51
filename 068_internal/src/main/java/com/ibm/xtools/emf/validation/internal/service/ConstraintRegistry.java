package com.ibm.xtools.emf.validation.internal.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The descriptors of the known constraints, by id.
 */
public final class ConstraintRegistry {

	/**
	 * One registry for the whole process; every method synchronizes on it.
	 */
	private static final ConstraintRegistry INSTANCE = new ConstraintRegistry();

	private final Map descriptors = new HashMap();

	private ConstraintRegistry() {
		super();
	}

	/**
	 * @return the registry
	 */
	public static ConstraintRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * @param id the id of a constraint
	 * @return its descriptor, or <code>null</code>
	 */
	public synchronized IConstraintDescriptor getDescriptor(String id) {
		return (IConstraintDescriptor) descriptors.get(id);
	}

	/**
	 * @param descriptor the descriptor of a constraint
	 * @throws ConstraintExistsException if another has its id
	 */
	public synchronized void register(IConstraintDescriptor descriptor)
		throws ConstraintExistsException {
		Object known = descriptors.get(descriptor.getId());
		// Registering the same descriptor again is accepted; only a different descriptor under a
		// taken id throws.
		if (known != null && known != descriptor) {
			throw new ConstraintExistsException(descriptor.getId());
		}
		descriptors.put(descriptor.getId(), descriptor);
	}

	/**
	 * @param descriptor the descriptor of a constraint, forgotten
	 */
	public synchronized void unregister(IConstraintDescriptor descriptor) {
		// The entry is removed only if it is this very descriptor, so unregistering a rejected
		// duplicate leaves the registered one in place.
		if (descriptors.get(descriptor.getId()) == descriptor) {
			descriptors.remove(descriptor.getId());
		}
	}
}
