package com.ibm.xtools.comparemerge.emf.internal;

import com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A delta represents a change identified by the comparison engine. This may can be an add, delete, move or
 * change.
 */
public interface Delta
      extends IAdaptable
{
   /**
    * Property fired when the resolution state of this delta changes. When fired,
    * {@link PropertyChangeEvent#getOldValue()} and {@link PropertyChangeEvent#getNewValue()} will
    * return <code>Integer</code> values reflecting enumerations defined by the
    * {@link Resolution} class.
    */
   public static final String RESOLUTION_PROPERTY = "com.ibm.xtools.comparemerge.emf.internal.Delta.resolution"; //$NON-NLS-1$

   /**
    * Return the type of this delta.
    * 
    * @return {@link DeltaType}
    */
   public DeltaType getType();

   /**
    * Indicates whether this is a system delta.
    * 
    * @return <code>true</code> if this is a system delta
    */
   public boolean isSystemDelta();

   /**
    * Get the base resource associated with the base <code>ComparisonScope</code>.
    * 
    * @return the base resource
    */
   public Resource getBase();

   /**
    * Get the contributor resource associated with the contributor <code>ComparisonScope</code>.
    * 
    * @return the contributor resource
    */
   public Resource getContributor();

   /**
    * Get the source location for this delta. In an add operation, this is the location from which
    * the object is being added. This location will change to reflect path changes that precede this
    * operation as deltas are resolved.
    * 
    * @return the source location
    */
   public Location getSourceLocation();

   /**
    * Get the destination location for this delta. In a delete or add operation, this is the
    * location from which the object is being removed or in which the object is being added. In a
    * move operation it is the new location of the object. In a change operation, this is the
    * modifiable location of the object.
    * 
    * @return the destination location
    */
   public Location getDestinationLocation();

   /**
    * Get the object that was affected by this delta.
    * 
    * @return the affected object
    */
   public Object getAffectedObject();

   /**
    * Get the identifier placed on this object's representation in the target model.
    * 
    * @return the matching ID
    * 
    */
   public String getAffectedObjectMatchingId();

   /**
    * Indicates whether the delta has been resolved.
    * 
    * @return <code>true</code> if the delta has been resolved
    */
   public boolean isResolved();

   /**
    * Indicates whether this delta has been accepted. Equivalent to
    * <code>isResolved() && !isRejected()</code>.
    * 
    * @return <code>true</code> if the delta has been accepted
    */
   public boolean isAccepted();

   /**
    * Indicates whether this delta has been rejected. Equivalent to
    * <code>isResolved() && !isAccepted()</code>.
    * 
    * @return <code>true</code> if the delta has been rejected
    */
   public boolean isRejected();

   /**
    * Indicates whether this delta is currently a target of a conflict. In order to be
    * conflicting, a delta has to be the direct target of a non-resolved conflict. This means that
    * deltas that have {@link #isInComposite()} or {@link #isInConflictedAtomicContainer()} may also
    * return<code>true</code>
    * 
    * @return <code>true</code> if the delta is in a conflict
    */
   public boolean isConflicting();

   /**
    * Indicates whether this delta has a contextual conflict at its container. An example of this
    * would be if the container were both deleted and moved.
    * 
    * @return <code>true</code> if this delta is contextually conflicting with its container
    */
   public boolean isContainerConflicting();

   /**
    * Indicates whether this delta is a direct child of an atomic which is currently conflicting.
    * 
    * @return <code>true</code> if the container is atomic and conflicting, and <code>false</code>
    *         otherwise
    */
   public boolean isInConflictedAtomicContainer();

   /**
    * Indicates whether this delta and its container participate in an atomic conflict as a set of
    * deltas (such as add and create conflicts)
    * 
    * @return <code>true</code> if this atomic and its container are automatically resolved by the
    *         engine, and <code>false</code> otherwise
    */
   public boolean isContainerAtomic();

   /**
    * Indicates whether this delta has one of its children in a conflict.
    * 
    * @return <code>true</code> if the delta has a child that is a target of a non-resolved conflict
    */
   public boolean isChildConflicting();

   /**
    * Indicates whether this delta has ever been in a {@link Conflict} and then automatically
    * resolved to the position of a {@link CompositeDelta}.
    * 
    * @return <code>true</code> if this delta is in a composite
    */
   public boolean isInComposite();

   /**
    * Get the {@link Conflict}s in which this delta is currently a target. This set will always be a
    * sublist of those returned by {@link #getContainedConflicts()}
    * 
    * @return an unmodifiable <code>Set</code> of <code>Conflict</code> objects
    */
   public Set getConflicts();

   /**
    * Get the {@link Conflict}s in which this delta was currently a target, regardless of whether
    * they were resolved. If this delta was resolved by a composite delta, this list may contain more
    * than one conflict.
    * 
    * @return an unmodifiable <code>Set</code> of <code>Conflict</code> objects
    */
   public Set getContainedConflicts();

   /**
    * Indicates whether this delta is the direct or indirect target of any unresolved conflicts.
    * 
    * @return <code>true</code> if this delta occurs within the scope of a non-resolved conflict
    */
   public boolean hasUnresolvedConflicts();

   /**
    * Get the immediate children of this delta, if it is a structural delta.
    * 
    * @return an unmodifiable <code>List</code> of the children
    */
   public List getChildren();

   /**
    * Get a set of all deltas that were participate in the creation of this delta.
    * 
    * @return an unmodifiable<code>Set</code> of <Code>Delta</code> objects
    */
   public Set getContainedDeltas();

   /**
    * Get a set of all atomic deltas participating in the creation of this delta, including this one
    * ({@link #isAtomic()}).
    * 
    * @return an unmodifiable <code>Set</code> of <code>Delta</code> objects
    */
   public Set getContainingAtomics();

   /**
    * Get a list of atomic deltas of a given resolution that participated in the creation of this
    * delta.
    * 
    * @param resolution
    * @param includeThis
    * @return an unmodifiable <code>Set</code> of <code>Delta</code> objects
    */
   public Set getAtomicDeltaSet(Resolution resolution, boolean includeThis);

   /**
    * Convenience method that filters the list of atomic containers based on their resolution.
    */
   public Set getAtomicResolutionSet(Resolution resolution, boolean includeThis);

   /**
    * Get a set of structural deltas that contain this delta (at the time of its creation).
    * 
    * @return an unmodifiable <code>Set</code> of <code>Delta</code> objects
    */
   public Set getContainers();

   /**
    * Indicates whether this delta is conflict producing in and of itself.
    * 
    * @return <code>true</code> if the delta is atomic
    */
   public boolean isAtomic();

   /**
    * Indicates whether this delta can resolve a conflict into which it a {@link Session} inserted
    * it.
    * 
    * @return <code>true</code> if the delta can automatically resolve the conflict, <code>false</code> otherwise
    */
   public boolean canAutoResolve();

   /**
    * Indicates whether another delta operates on the same actual element that this delta does.
    */
   public boolean isSameDelta(Delta other);

   /**
    * Get a set of all deltas that must be resolved before this delta can be accepted or rejected.
    * 
    * @return an unmodifiable <code>Set</code> of <code>Delta</code> objects
    */
   public Set getPrerequisites();

   /**
    * Get a set of all deltas that depend upon this delta being accepted or rejected. The inverse of
    * {@link #getPrerequisites()}
    * 
    * @return an unmodifiable <code>Set</code> of <code>Delta</code> objects
    */
   public Set getDependants();

   /**
    * Determine whether this delta has a prerequisite that is in a conflict.
    * 
    * @return <code>true</code> if this delta is a structural delta and has a prerequisite that is
    *         conflicting
    */
   public boolean isPrerequisiteConflicting();

}
