/*
 * Orders any two objects by storage order priority: two IStorageOrderPriority instances compare by
 * their priorities, an implementing object sorts before one that does not, and two
 * non-implementing objects compare equal.
 */
package com.ibm.xtools.modeler.internal.providers.explorer;

public abstract class StorageOrderPriorityComparator
{
	/**
	 * Equal priorities compare as 0.
	 */
	private static int compareStorageOrderPriority(IStorageOrderPriority element1,
			IStorageOrderPriority element2)
	{
		// Priority 2 against 5 gives 2 - 5 = -3, so the lower priority sorts first.
		return element1.getStorageOrderPriority() - element2.getStorageOrderPriority();
	}

	public static int compareStorageOrderPriority(Object element1, Object element2)
	{
		return element1 instanceof IStorageOrderPriority
			&& element2 instanceof IStorageOrderPriority ? compareStorageOrderPriority(
			(IStorageOrderPriority) element1, (IStorageOrderPriority) element2) : element1 instanceof IStorageOrderPriority ? -1
			: element2 instanceof IStorageOrderPriority ? 1 : 0;
	}
}
