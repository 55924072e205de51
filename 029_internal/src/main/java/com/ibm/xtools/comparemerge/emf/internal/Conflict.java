package com.ibm.xtools.comparemerge.emf.internal;

import java.util.List;

/**
 * A conflict represents a semantic conflict discovered by the comparison engine. A conflict is
 * consists of one or more deltas.
 */
public interface Conflict
{
   /**
    * Property fired when the resolved state of this conflict changes. When fired,
    * {@link PropertyChangeEvent#getOldValue()} and {@link PropertyChangeEvent#getNewValue()} will
    * return <code>Boolean</code> values.
    */
   public static final String RESOLVED_PROPERTY = "com.ibm.xtools.comparemerge.emf.internal.Conflict.resolved"; //$NON-NLS-1$

   /**
    * Return the type of this conflict.
    * 
    * @return the type
    */
   public ConflictType getType();

   /**
    * Return whether this conflict is resolved. A resolved conflict is one matches one of the
    * following conditions:
    * <ul>
    * <li>All its deltas are resolved (accepted or rejected).</li>
    * <li>A compatible conflict control setting has been set to match this conflict.</li>
    * </ul>
    * 
    * @return <code>true</code> if the conflict is resolved
    */
   public boolean isResolved();

   /**
    * Return whether this conflict is automatically resolvable.
    * 
    * @return <code>true</code> if the confick is automatically resolvable
    */
   public boolean isAutomaticallyResolvable();

   /**
    * Given a delta, return whether that delta would be accepted if the "Accept Automatic" button
    * were pressed.
    * 
    * @param delta
    *           the delta
    * @return <code>true</code> if the delta should be accepted
    */
   public boolean isAutoResolveTarget(Delta delta);

   /**
    * Get all the deltas that make up this conflict.
    * 
    * @return an unmodifiable <code>List</code> of {@link Delta} objects
    */
   public List getDeltas();

   /**
    * Get all the additional conflicts that were covered by this conflict during its creation.
    * 
    * @return a list of conflicts
    */
   public List getContainedConflicts();
}
