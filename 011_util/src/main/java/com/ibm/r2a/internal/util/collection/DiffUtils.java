package com.ibm.r2a.internal.util.collection;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Helper methods to compute differences between collections
 */
public class DiffUtils {

	/**
	 * Result of setDiff; elements are split into added, removed, updated and unchanged lists,
	 * filled only by setDiff.
	 */
	static public final class Diff {
		private List lAdded = new LinkedList();
		private List lRemoved = new LinkedList();
		private List lUpdated = new LinkedList();
		private List lUnchanged = new LinkedList();

		public Object[] getAdded() {
			return lAdded.toArray();
		}

		public Object[] getRemoved() {
			return lRemoved.toArray();
		}

		public Object[] getUpdated() {
			return lUpdated.toArray();
		}

		public Object[] getUnchanged() {
			return lUnchanged.toArray();
		}

		/**
		 * Unchanged elements alone do not count as changes.
		 */
		public boolean hasChanges() {
			return (lAdded.size() > 0 || lUpdated.size() > 0 || lRemoved.size() > 0);
		}

		private void added(Object o) {
			lAdded.add(o);
		}

		private void removed(Set c) {
			lRemoved.addAll(c);
		}

		private void updated(Object o) {
			lUpdated.add(o);
		}

		private void unchanged(Object o) {
			lUnchanged.add(o);
		}
	}

	/**
	 * Compute the set difference between the two collections
	 * 
	 * @param newCollection
	 *            The new set.
	 * @param oldCollection
	 *            The old set.
	 * @param filter
	 *            A filter whether to detect changes within target elements.
	 * @param progressMonitor
	 *            Progress monitor on which isCanceled() is called.
	 * @return A Diff object with the set difference.
	 */
	public static Diff setDiff(Set newCollection, Set oldCollection, AbstractFilter filter, IProgressMonitor progressMonitor) {
		// Working copy of the old set; each matched element is removed, so what is left is the
		// removed part.
		Set remaining = new HashSet(oldCollection);
		Diff diff = new Diff();
		Iterator iter = newCollection.iterator();
		// On cancellation the loop stops early and every old element not yet matched is reported
		// as removed.
		while (!progressMonitor.isCanceled() && iter.hasNext()) {
			Object o = iter.next();
			// An element present in both sets goes to updated when the filter accepts it,
			// otherwise to unchanged.
			if (remaining.remove(o)) {
				if (filter.satisfies(o)) {
					diff.updated(o);
				} else {
					diff.unchanged(o);
				}
			} else {
				diff.added(o);
			}
		}
		diff.removed(remaining);
		return diff;
	}
}
