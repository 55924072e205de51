package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.ConflictType;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Conflict
 */
public class ConflictImpl implements InternalConflict {

	/**
	 * Never null; the constructor rejects null.
	 */
	protected ConflictType type;

	protected List deltas = new ArrayList();

	/**
	 * Cached answer of the last check, used to detect a change when a delta fires an event.
	 */
	private boolean resolved;

	/**
	 * Recomputed on every addDelta; null means no delta qualifies.
	 */
	protected Delta autoResolveTarget = null;


	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Constructor for Conflict
	 * @param type the conflict type, must not be null
	 */
	public ConflictImpl(ConflictType type) {
		super();

		if (type == null) {
			throw new IllegalArgumentException("Conflict type is null");
		}
		this.type = type;
	}
	
	/**
	 * Must run again after every added delta, since any new delta can break the equal-form or
	 * no-children rules.
	 */
	private void calculateAutoResolveTarget() {
		// Conditions for being auto-resolvable are:
		//
		// 1. More than 1 delta is involved, and none of the involved deltas
		//    has children.
		// 2. The conflict is not a composite/composite conflict.
		// 3. All deltas in the set have identical form when compared to the
		//    first delta.
		// 4. The number of atomic container deltas involved in the conflict
		//    is 1 or 0.
		// 5. If the atomic container set contains 1 element, that member
		//    becomes the target.  If the atomic container set contains
		//    no elements, the target is chosen as follows:
		//     - if any of the deltas are in a composite, the first delta
		//       inside a composite
		//     - otherwise the first delta

		autoResolveTarget = null;

		// If there is exactly 1 delta, there is no target
		if (deltas.size() == 1) {
			// One delta is not yet a conflict, so it gets no target; the second addDelta computes
			// it.
			return;
		}

		// If this is a composite/composite conflict, this never auto-resolves
		if (getType() == ConflictType.COMPOSITE_COMPOSITE_CONFLICT_LITERAL) {
			return;
		}

		// A set, so the same atomic-container delta added twice counts once toward the limit of
		// one.
		Set atomics = new HashSet();
		List incomposites = new ArrayList();
		Delta first = null;
		for (Iterator i = deltas.iterator(); i.hasNext();) {
			Delta d = (Delta) i.next();
			// If a child is found, this can't be resolved automatically.
			if (d.getChildren().size() > 0) {
				return;
			}

			if (d.isContainerAtomic()) {
				atomics.add(d);
			}
			if (d.isInComposite()) {
				incomposites.add(d);
			}

			// Every later delta is compared with the first, not with its neighbour.
			if (first == null) {
				first = d;
			} else {
				// If the form of this is different from the form of the 1st one,
				// this conflict cannot be auto-resolved
				if (!d.isSameDelta(first)) {
					return;
				}
			}
		}

		// If there are more than 1 atomics, this cannot be auto-resolved
		if (atomics.size() > 1) {
			// Two atomic containers leave no single delta to prefer.
			return;
		}

		// If there is 1 atomic, that becomes the target
		if (atomics.size() == 1) {
			autoResolveTarget = (Delta) atomics.iterator().next();
			return;
		}

		// If there are deltas in a composite, we will return the first one
		if (incomposites.size() > 0) {
			// Takes the earliest in-composite delta in insertion order.
			autoResolveTarget = (Delta) incomposites.get(0);
			return;
		}

		// Else return the first delta found
		autoResolveTarget = first;
	}

	/**
	 * Compares by identity, not equals.
	 */
	public boolean isAutoResolveTarget(Delta target) {
		if(autoResolveTarget != null && target == autoResolveTarget) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the type.
	 * @return ConflictType
	 */
	public ConflictType getType() {
		return type;
	}

	/**
	 * Returns the deltas involved in this conflict.
	 * @return Returns a List of Deltas.
	 */
	public List getDeltas() {
		// Read-only view; deltas can only be added through addDelta so the target and listeners
		// stay in step.
		return Collections.unmodifiableList(deltas);
	}

	/**
	 * This default implementation is used by simple 2-delta conflicts.  Overridden
	 * instances will provide a more appropriate implementation.
	 *
	 * @see com.ibm.xtools.comparemerge.emf.internal.Conflict#getContainedConflicts()
	 */
	public List getContainedConflicts() {
		// Always a fresh empty list; callers may change it without effect on this conflict.
		return new ArrayList();
	}


	/**
	 * Adds the delta to the conflict as one of the involved deltas.
	 * @param delta The delta to add
	 */
	public void addDelta(InternalDelta delta) {

		// Order matters: the delta is listed and registered before the target is recomputed, so
		// the new delta is included.
		deltas.add(delta);
		delta.addConflict(this);
		// This conflict now hears every property change of the delta; it is never removed here.
		delta.addPropertyChangeListener(this);

		calculateAutoResolveTarget();
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.Conflict#isResolved()
	 */
	public boolean isResolved() {
		// Refreshes the cache too, so a later event compares against the latest value.
		resolved = isResolvedImpl();
		return resolved;
	}

	/**
	 * A conflict with no deltas is never resolved.
	 */
	private boolean isResolvedImpl() {
		for(Iterator i = deltas.iterator(); i.hasNext();) {
			Delta delta = (Delta)i.next();
			if(delta.isResolved()) {
				// if one delta is resolved, the conflict is resolved
				return true;
			}
		}
		return false;
	}

	/**
	 * Having a target is needed but not enough; the checks below can still refuse.
	 */
	public boolean isAutomaticallyResolvable() {
		// If there was no delta that could be a target, we're not
		// auto-resolvable
		if (autoResolveTarget == null) {
			return false;
		}
		for(Iterator i = getDeltas().iterator(); i.hasNext();) {
			Delta d = (Delta)i.next();
			// If any delta in this conflict is in an atomic container
			// somewhere up the hierarchy, it can't be resolved automatically
			if (d.isContainerAtomic() || d.isInConflictedAtomicContainer()) {
				return false;
			}
			
			// If any of the prereq deltas are conflicting, we do not claim
			// that it can be resolved automatically
			if (d.isPrerequisiteConflicting()) {
				return false;
			}
		}
		return true;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Called when resolution state in the deltas changes.
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Fires only when the answer flips, so repeated events from deltas with no net change stay
		// silent.
		boolean oldResolved = resolved;
		resolved = isResolvedImpl();
		if(oldResolved != resolved) {
			propertyChangeSupport.firePropertyChange("com.ibm.xtools.comparemerge.emf.internal.Conflict.resolved", oldResolved, resolved); //$NON-NLS-1$
		}
	}

	/**
	 * Each delta must also implement Printable, or the cast fails.
	 */
	public void print(PrintStream out) {
		out.println("The following two deltas conflict");
		for(Iterator i = deltas.iterator(); i.hasNext();) {
			Delta delta = (Delta)i.next();
			out.print("\t");
			((Printable)delta).print(out);
		}
	}

}
