package com.ibm.xtools.emf.query.internal.statements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.internal.util.EObjectSource;
import com.ibm.xtools.emf.query.internal.util.IteratorKind;

/**
 * The elements a query looks at: source elements and, walked as a tree, the
 * elements they contain.
 */
public class FROM {

	private final List roots;

	private final EObjectCondition filter;

	private final IteratorKind kind;

	private final IEStructuralFeatureValueGetter getter;

	/**
	 * The element and all the elements it contains.
	 * 
	 * @param eObject the element
	 */
	public FROM(EObject eObject) {
		this(Collections.singletonList(eObject));
	}

	/**
	 * The elements and all the elements they contain.
	 * 
	 * @param eObjects the elements
	 */
	public FROM(Collection eObjects) {
		this(eObjects, null, IteratorKind.HIERARCHICAL_LITERAL, null);
	}

	/**
	 * The elements of the source only, not the elements they contain.
	 * 
	 * @param source the source
	 */
	public FROM(EObjectSource source) {
		// Flat: only the source's elements, taken and copied when this FROM is built.
		this(source.getEObjects(), null, IteratorKind.FLAT_LITERAL, null);
	}

	/**
	 * @param eObject the element to start from
	 * @param filter the condition an element is to satisfy to be looked at,
	 *            together with the elements it contains, or <code>null</code>
	 *            for all
	 * @param kind whether the contents of the element are walked too
	 * @param getter reads the contents of the elements, or <code>null</code>
	 *            to read them as EMF gives them
	 */
	public FROM(EObject eObject, EObjectCondition filter, IteratorKind kind,
			IEStructuralFeatureValueGetter getter) {
		this(Collections.singletonList(eObject), filter, kind, getter);
	}

	private FROM(Collection eObjects, EObjectCondition filter, IteratorKind kind,
			IEStructuralFeatureValueGetter getter) {
		// Copied, so later changes to the caller's collection do not change the query.
		this.roots = new ArrayList(eObjects);
		this.filter = filter;
		// A null kind walks the contents, and a null getter reads them with an
		// EStructuralFeatureValueGetter.
		this.kind = kind == null ? IteratorKind.HIERARCHICAL_LITERAL : kind;
		this.getter = getter == null ? new EStructuralFeatureValueGetter() : getter;
	}

	/**
	 * @return a walk over the elements, depth first, each element before the
	 *         elements it contains
	 */
	Walk walk() {
		// Roots that fail the filter are dropped together with everything they contain.
		List first = new ArrayList(roots.size());
		for (Iterator i = roots.iterator(); i.hasNext();) {
			EObject eObject = getter.resolve((EObject) i.next());
			if (filter == null || filter.isSatisfied(eObject)) {
				first.add(eObject);
			}
		}
		return new Walk(first);
	}

	/**
	 * A depth-first walk over the elements of a FROM clause in which the
	 * contents of the element last returned may be skipped.
	 */
	final class Walk
		implements Iterator {

		/** Iterators over the siblings still to be returned, innermost first. */
		private final LinkedList stack = new LinkedList();

		/** The element last returned, whose contents are not pushed yet. */
		private EObject last;

		Walk(List first) {
			stack.addFirst(first.iterator());
		}

		/**
		 * The contents of the last element are pushed only here, so a prune() between next() and
		 * hasNext() can still skip them. Exhausted iterators are popped.
		 */
		public boolean hasNext() {
			pushLast();
			while (!stack.isEmpty()) {
				if (((Iterator) stack.getFirst()).hasNext()) {
					return true;
				}
				stack.removeFirst();
			}
			return false;
		}

		/**
		 * Depth first, each element before its contents: roots A and B, with A containing A1 and
		 * A2, give A, A1, A2, B, or A, B if A is pruned.
		 */
		public Object next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			last = (EObject) ((Iterator) stack.getFirst()).next();
			return last;
		}

		/**
		 * Leaves the contents of the element last returned out of the walk.
		 */
		void prune() {
			// Has effect only before the next hasNext() or next(), which pushes the contents.
			last = null;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		private void pushLast() {
			// A flat walk never pushes contents.
			if (last != null && kind == IteratorKind.HIERARCHICAL_LITERAL) {
				List contents = getter.eContents(last, filter);
				if (contents != null && !contents.isEmpty()) {
					// A copy, so the walk sees the contents as they were when pushed.
					stack.addFirst(new ArrayList(contents).iterator());
				}
			}
			// Cleared even when nothing was pushed, so repeated hasNext() calls push the contents
			// only once.
			last = null;
		}
	}
}
