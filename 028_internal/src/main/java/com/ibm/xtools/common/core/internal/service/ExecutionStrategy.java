package com.ibm.xtools.common.core.internal.service;

import com.ibm.xtools.common.core.service.IOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * How a service runs an operation on its providers: on the first or the last
 * provider that provides it, or on all of them from the highest priority to
 * the lowest (forward) or from the lowest to the highest (reverse).
 */
public abstract class ExecutionStrategy {

	/**
	 * Runs the operation on the provider of highest priority that provides it.
	 */
	public static final ExecutionStrategy FIRST = new ExecutionStrategy("First") { //$NON-NLS-1$

		public List execute(Service service, IOperation operation) {
			// Passing true stops the search at the first providing descriptor, so providers of
			// lower priority are never asked and their classes are not loaded.
			return executeOne(service.getProvidingDescriptors(operation, true), operation);
		}
	};

	/**
	 * Runs the operation on the provider of lowest priority that provides it.
	 */
	public static final ExecutionStrategy LAST = new ExecutionStrategy("Last") { //$NON-NLS-1$

		public List execute(Service service, IOperation operation) {
			// The full list is needed here, because the last providing descriptor is only known
			// after every descriptor has been asked.
			List descriptors = service.getProvidingDescriptors(operation, false);
			// Reversing puts the lowest priority first for executeOne. The list is a new one built
			// by getProvidingDescriptors, so the service's own lists keep their order.
			Collections.reverse(descriptors);
			return executeOne(descriptors, operation);
		}
	};

	/**
	 * Runs the operation on every provider that provides it, from the highest
	 * priority to the lowest.
	 */
	public static final ExecutionStrategy FORWARD = new ExecutionStrategy("Forward") { //$NON-NLS-1$

		public List execute(Service service, IOperation operation) {
			return executeAll(service.getProvidingDescriptors(operation, false), operation);
		}
	};

	/**
	 * Runs the operation on every provider that provides it, from the lowest
	 * priority to the highest.
	 */
	public static final ExecutionStrategy REVERSE = new ExecutionStrategy("Reverse") { //$NON-NLS-1$

		public List execute(Service service, IOperation operation) {
			List descriptors = service.getProvidingDescriptors(operation, false);
			// As in LAST, this reverses only the new list, never the service's stored lists.
			Collections.reverse(descriptors);
			return executeAll(descriptors, operation);
		}
	};

	/** The strategy's name. */
	private final String name;

	/**
	 * Creates a strategy.
	 *
	 * @param name the strategy's name
	 */
	protected ExecutionStrategy(String name) {
		this.name = name;
	}

	/**
	 * Runs an operation on the providers of a service.
	 *
	 * @param service the service whose providers run the operation
	 * @param operation the operation
	 * @return the non-null results of the providers, in the order they ran
	 */
	public abstract List execute(Service service, IOperation operation);

	/**
	 * Runs the operation on the first of the descriptors' providers.
	 *
	 * @param descriptors descriptors of providers that provide the operation
	 * @param operation the operation
	 * @return a list holding the result, or an empty list
	 */
	protected static List executeOne(List descriptors, IOperation operation) {
		List results = new ArrayList(1);
		if (!descriptors.isEmpty()) {
			// Only one provider runs. A null result is dropped, so callers get the same empty list
			// as when no provider provides the operation.
			Object result = operation.execute(((Service.ProviderDescriptor) descriptors.get(0)).getProvider());
			if (result != null) {
				results.add(result);
			}
		}
		return results;
	}

	/**
	 * Runs the operation on each of the descriptors' providers in order.
	 *
	 * @param descriptors descriptors of providers that provide the operation
	 * @param operation the operation
	 * @return the non-null results
	 */
	protected static List executeAll(List descriptors, IOperation operation) {
		// The size is an upper bound, since null results are skipped.
		List results = new ArrayList(descriptors.size());
		for (Iterator i = descriptors.iterator(); i.hasNext();) {
			// Every provider runs even when an earlier one gave null, and results keep the run
			// order.
			Object result = operation.execute(((Service.ProviderDescriptor) i.next()).getProvider());
			if (result != null) {
				results.add(result);
			}
		}
		return results;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return name;
	}
}
