/*
 * Groups several deltas from one contributor into a single composite delta. Its resolved, accepted
 * and rejected states are derived from its children. Each child is added through addDelta, which
 * registers this composite as the child's property change listener and container. propertyChange
 * then refires every child event to the composite's own listeners. A resolution is applied to the
 * composite as a whole: any earlier resolution is unapplied before the new one is applied and a
 * resolution change event is fired. Conflicts and contained deltas are gathered by walking the
 * children and descending into those whose type value is 4.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.IDescriptionProvider;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;

public class CompositeDeltaImpl extends DeltaImpl implements
		PropertyChangeListener, IDescriptionProvider {

	/**
	 * Direct children in insertion order; kept private to this class hierarchy and exposed only as
	 * a read-only view by getChildren.
	 */
	protected List children = new ArrayList();
	private String shortDescription = null;
	private String longDescription = null;
	private boolean isAtomic = false;

	/**
	 * Base, contributor and matcher are all taken from delta1, so both deltas must share that
	 * contributor (checked by identity below). Passing the same delta twice yields a single child,
	 * because addDelta skips duplicates.
	 */
	public CompositeDeltaImpl(Delta delta1, Delta delta2, boolean isAtomic,
			String shortDescription, String longDescription) {
		super(DeltaType.COMPOSITE_DELTA_LITERAL, delta1.getBase(), delta1
				.getContributor(), ((InternalDelta) delta1).getMatcher());
		Assert.isNotNull(type, "Null delta type");
		Assert.isNotNull(delta1, "Null base");
		Assert.isNotNull(delta2, "Null contributor");

		this.shortDescription = shortDescription;
		this.longDescription = longDescription;
		this.isAtomic = isAtomic;

		Assert.isTrue(delta1.getContributor() == delta2.getContributor(),
				"deltas from different contributors");

		addDelta(delta1);
		addDelta(delta2);
	}

	/**
	 * Returns false and changes nothing when the delta is already a child (by equals) or is this
	 * composite itself. Adding itself would make the composite its own listener, so its first
	 * refired event would loop without end.
	 */
	public boolean addDelta(Delta delta) {
		boolean added = false;
		if (children.indexOf(delta) == -1 && delta != this) {
			InternalDelta internalDelta = (InternalDelta) delta;
			children.add(delta);
			internalDelta.addPropertyChangeListener(this);
			((InternalDelta) delta).addContainer(this);
			// Only leaves already present in children at this moment are removed; a leaf added
			// later is not checked against nested composites.
			if (delta instanceof CompositeDeltaImpl) {
				// leaf deltas of a nested composite are held only by that composite
				removeChildDeltasRecursivelyFromCollection(children, delta);
			}
			added = true;
		}
		return added;
	}

	/**
	 * Descends through nested composites and removes only their non-composite leaves from coll, so
	 * intermediate composites remain. Example: adding C, which holds leaf A and composite D
	 * holding leaf B, removes A and B from children if present, but not D.
	 */
	private void removeChildDeltasRecursivelyFromCollection(Collection coll,
			Delta delta) {
		for (Iterator iterator = delta.getChildren().iterator(); iterator
				.hasNext();) {
			Delta child = (Delta) iterator.next();
			if (child instanceof CompositeDeltaImpl) {
				removeChildDeltasRecursivelyFromCollection(coll, child);
			} else{
				coll.remove(child);
			}
		}
	}

	/**
	 * The list must be non-empty, since deltas.get(0) is evaluated before any check and supplies
	 * base, contributor and matcher. Duplicates in the list collapse to one child through
	 * addDelta.
	 */
	public CompositeDeltaImpl(List deltas, boolean isAtomic,
			String shortDescription, String longDescription) {
		super(DeltaType.COMPOSITE_DELTA_LITERAL, ((Delta) deltas.get(0))
				.getBase(), ((Delta) deltas.get(0)).getContributor(),
				((InternalDelta) deltas.get(0)).getMatcher());
		Assert.isNotNull(type, "Null delta type");
		Assert.isTrue(isCommingFromSameContributor(deltas),
				"deltas from different contributors");

		this.shortDescription = shortDescription;
		this.longDescription = longDescription;
		this.isAtomic = isAtomic;
		for (Iterator iterator = deltas.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();

			addDelta(delta);
		}
	}

	/**
	 * Compares each contributor by reference against the first element's contributor, including
	 * the first against itself.
	 */
	private boolean isCommingFromSameContributor(List deltas) {
		Delta delta1 = (Delta) deltas.iterator().next();
		for (Iterator iterator = deltas.iterator(); iterator.hasNext();) {
			Delta delta2 = (Delta) iterator.next();
			if (delta1.getContributor() != delta2.getContributor()) {
				return false;
			}
		}
		return true;
	}

	public DeltaType getType() {
		return type;
	}

	public Resource getBase() {
		return base;
	}

	public Resource getContributor() {
		return contributor;
	}

	public Location getSourceLocation() {
		return null;
	}

	public Location getDestinationLocation() {
		return null;
	}

	public Object getAffectedObject() {
		return null;
	}

	public String getAffectedObjectMatchingId() {
		return null;
	}

	/**
	 * With no children this returns true, as do isAccepted and isRejected below.
	 */
	public boolean isResolved() {
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if (!delta.isResolved()) {
				return false;
			}
		}
		return true;
	}

	public boolean isAccepted() {
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if (!delta.isAccepted()) {
				return false;
			}
		}
		return true;
	}

	public boolean isRejected() {
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if (!delta.isRejected()) {
				return false;
			}
		}
		return true;
	}

	public Set getConflicts() {
		return Collections.unmodifiableSet(conflicts);
	}

	/**
	 * Combines own conflicts, each child's direct conflicts, and, for children of type value 4,
	 * their contained conflicts collected recursively. The HashSet removes conflicts reached by
	 * more than one path.
	 */
	public Set getContainedConflicts() {
		Set allConflicts = new HashSet();
		allConflicts.addAll(getConflicts());
		// add contained conflicts
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if (delta.getType().getValue() == 4) {
				allConflicts.addAll(delta.getContainedConflicts());
			}
			allConflicts.addAll(delta.getConflicts());
		}
		return Collections.unmodifiableSet(allConflicts);
	}

	/**
	 * Own conflicts are checked first as a cheap early exit; the contained set checked after also
	 * includes them.
	 */
	public boolean hasUnresolvedConflicts() {
		for (Iterator iterator = getConflicts().iterator(); iterator.hasNext();) {
			Conflict conflict = (Conflict) iterator.next();

			if (!conflict.isResolved()) {
				return true;
			}
		}
		// check for unresolved contained conflicts

		for (Iterator iterator = getContainedConflicts().iterator(); iterator
				.hasNext();) {
			Conflict conflict = (Conflict) iterator.next();
			if (!conflict.isResolved()) {
				return true;
			}
		}
		return false;
	}

	public Resolution getResolution() {
		return appliedResolution;
	}

	public boolean canResolve(Resolution newResolution) {
		Assert.isNotNull(newResolution);
		return newResolution.canApply();
	}

	/**
	 * The previous resolution is unapplied before the new one is applied, so their effects never
	 * stack. Passing null simply clears the resolution. PropertyChangeSupport sends no event when
	 * old and new are equal and non-null.
	 */
	public void resolve(Resolution newResolution) {

		Resolution oldResolution = appliedResolution;
		unresolveImpl();
		if (newResolution != null) {
			newResolution.apply();
		}
		appliedResolution = newResolution;
		propertyChangeSupport.firePropertyChange(
				"com.ibm.xtools.comparemerge.emf.internal.Delta.resolution",
				oldResolution, appliedResolution);

	}

	/**
	 * False when nothing is applied; otherwise the applied resolution decides.
	 */
	public boolean canUnresolve() {
		if (appliedResolution == null) {
			return false;
		}
		return appliedResolution.canUnapply();
	}

	/**
	 * Like resolve(null): undoes the applied resolution and reports the old value with a null new
	 * value.
	 */
	public void unresolve() {

		Resolution oldResolution = appliedResolution;
		unresolveImpl();
		propertyChangeSupport.firePropertyChange(
				"com.ibm.xtools.comparemerge.emf.internal.Delta.resolution",
				oldResolution, appliedResolution);

	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	private void unresolveImpl() {
		if (appliedResolution != null) {
			appliedResolution.unapply();
			appliedResolution = null;
		}
	}

	/**
	 * Read-only view; children can only be added through addDelta.
	 */
	public List getChildren() {
		return Collections.unmodifiableList(children);
	}

	/**
	 * Flattened set of every descendant, including the nested composites themselves as well as
	 * their contents.
	 */
	public Set getContainedDeltas() {
		Set allDeltas = new HashSet();

		// add contained deltas
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if (delta.getType().getValue() == 4) {
				allDeltas.addAll(delta.getContainedDeltas());
			}
			allDeltas.add(delta);
		}
		return Collections.unmodifiableSet(allDeltas);
	}

	public boolean isAtomic() {
		return isAtomic;
	}

	/**
	 * Writes each child's text separated by ", ". Every child must be a DeltaImpl, or the cast
	 * fails.
	 */
	public void toStringImpl(StringBuffer sb) {
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			DeltaImpl delta = (DeltaImpl) iterator.next();
			delta.toStringImpl(sb);
			if (iterator.hasNext()) {
				sb.append(", "); //$NON-NLS-1$
			}
		}
	}

	public String getId() {
		return null;
	}

	/**
	 * Lazily filled cache of the IDescriptionProvider class object, shared by all instances.
	 */
	static Class descriptionProviderClass;

	/**
	 * Reads the static cache once into a local variable, loads the class by name on first use, and
	 * returns this composite as the description provider. Every other adapter request goes to the
	 * superclass.
	 */
	public Object getAdapter(Class adapter) {
		Class descriptionProviderClassLocal = descriptionProviderClass;
		if (descriptionProviderClassLocal == null) {
			try {
				descriptionProviderClassLocal = Class
						.forName("com.ibm.xtools.comparemerge.emf.internal.IDescriptionProvider");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			descriptionProviderClass = descriptionProviderClassLocal;
		}
		if (adapter == descriptionProviderClassLocal) {
			return this;
		}
		return super.getAdapter(adapter);
	}

	public String getLongDescription() {
		return this.longDescription;
	}

	public String getShortDescription() {
		return this.shortDescription;
	}

	public boolean isSameDelta(Delta d) {
		return false; // conservative answer
	}

	/**
	 * Prints the long description, then each child on a tab-indented line.
	 */
	public void print(PrintStream out) {
		out.println(longDescription);

		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			InternalDelta delta = (InternalDelta) iterator.next();
			out.print("\t");
			delta.print(out);
		}

		out.println();
	}

	/**
	 * Forwards a child's event unchanged, so listeners of the composite see the child as the event
	 * source.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		propertyChangeSupport.firePropertyChange(event);
	}

}
