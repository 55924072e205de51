/*
 * Abstract base for one change between a base resource and a contributor resource; subclasses
 * supply the locations, the affected object and the text inside toString. Each delta holds its
 * conflicts, the composites containing it, and prerequisite and dependant links, plus flags the
 * delta container fills in from outside. resolve and unresolve unapply any current resolution,
 * record the new state, trace it and fire a property change event so listeners such as conflicts
 * can react. The remaining methods build closure sets (conflict-related deltas, atomic delta sets,
 * atomic resolution sets) by recursion that records visited deltas in a set, which stops cycles.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;

public abstract class DeltaImpl implements InternalDelta, Delta {

  protected DeltaType type;
  protected boolean systemDelta = false;
  protected Resource base;
  protected Resource contributor;
  /**
   * Null means unresolved; non-null means resolved only once the resolution reports itself
   * applied.
   */
  protected Resolution appliedResolution;
  
  /**
   * A non-empty set makes this delta conflicting.
   */
  protected Set conflicts = new HashSet();
  /**
   * Composites that hold this delta, added through addContainer.
   */
  protected Set containers = new HashSet();
  protected Matcher matcher;
  
  protected Set preConditions = new HashSet();
  protected Set postConditions = new HashSet();
  protected Set preRequisites = new HashSet();
  protected Set dependants = new HashSet();

  /**
   * Computed on the first getContainingAtomics call and kept; addContainer does not clear it, so
   * it reflects the containers present at that first call.
   */
  protected Set containing_atomics = null;
  
  protected boolean childConflicting = false;
  /**
   * The three flags below are written by DeltaContainerImpl.cacheCompositeConflictFlags.
   */
  public void setChildConflicting(boolean conflicting) {
    this.childConflicting = conflicting;
  }

  protected boolean containerConflicting = false;
  public void setContainerConflicting(boolean conflicting) {
    this.containerConflicting = conflicting;
  }

  protected boolean containerAtomic = false;
  public void setContainerAtomic(boolean atomic) {
    this.containerAtomic = atomic;
  }
  
  /**
   * Listeners get the resolution property event fired by resolve and unresolve.
   */
  protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  /**
   * Type, base and contributor are required; the matcher is not checked and may be null.
   */
  public DeltaImpl(DeltaType type, Resource base, Resource contributor, Matcher matcher) {
    Assert.isNotNull(type, "Null delta type");
    Assert.isNotNull(base, "Null base");
    Assert.isNotNull(contributor, "Null contributor");
    this.type = type;
    this.base = base;
    this.contributor = contributor;
    this.matcher = matcher;
  }
  
  
    public DeltaType getType() {
        return type;
    }
    
    public void setSystemDelta(boolean systemDelta) { 
      this.systemDelta = systemDelta; 
    }
    
    public boolean isSystemDelta() {
      return systemDelta; 
    }
  
  public Resource getBase() {
    return base;
  }
  
  public Resource getContributor() {
    return contributor;
  }
  
  public abstract Location getSourceLocation();
  public abstract Location getDestinationLocation();
  
  public abstract Object getAffectedObject();
  public abstract String getAffectedObjectMatchingId();
  
  public boolean isResolved() {
    if (appliedResolution == null)
    return false;
    return appliedResolution.isApplied();
  }

  public boolean isAccepted() {
    // Accepted means resolved with any non-ignore resolution; rejected means resolved with the
    // ignore resolution, so an unresolved delta is neither.
    if (!isResolved()
    || ((appliedResolution.getType()).equals(ResolutionType.IGNORE_RESOLUTION_LITERAL)))
    return false;
    return true;
  }

  public boolean isRejected() {
    if (!isResolved()
    || !((appliedResolution.getType()).equals(ResolutionType.IGNORE_RESOLUTION_LITERAL)))
    return false;
    return true;
  }  
  
  public boolean isConflicting() {
    return !conflicts.isEmpty();
  }
  
  public boolean isChildConflicting() {
     return childConflicting; 
  }
  
  public boolean isContainerConflicting() {
    return containerConflicting;
  }

  /**
   * True when any atomic composite from getContainingAtomics conflicts itself or has a conflicting
   * child, using the flag cached by the container.
   */
  public boolean isInConflictedAtomicContainer() {
    Iterator i = getContainingAtomics().iterator();
    while (i.hasNext()) {
      Delta atomic_container = (Delta)i.next();
      if (atomic_container.isConflicting() || atomic_container.isChildConflicting())
        return true;
    }
    return false;
  }

  public boolean isContainerAtomic() {
    return containerAtomic;
  }

  public boolean isInComposite() {
   if (containers.size() > 0) {
     return true;
   }
   return false;
 }

  /**
   * Base defaults: not atomic and no id; subclasses override these.
   */
  public boolean isAtomic() {
    return false;
  }
  
  public String getId() {
    return null;  
  }

  public Object getAdapter(Class adapterType) {
    return null;
  }
  
  public void print(PrintStream out) {
    out.print(toString());
  }

  public Set getConflicts() {
    return Collections.unmodifiableSet(conflicts);
  }

  /**
   * The base has no contained conflicts and returns a fresh empty set each call.
   */
  public Set getContainedConflicts() {
    return new HashSet();
  }

  public boolean hasUnresolvedConflicts() {
    Iterator i = getConflicts().iterator();
    while (i.hasNext()) {
      Conflict conflict = (Conflict) i.next();
      if (!conflict.isResolved()) {
        return true;
      }
    }
    return false;
  }

  public void addConflict(InternalConflict conflict) {
    conflicts.add(conflict);
  }

  public Resolution getResolution() {
    return appliedResolution;
  }

  public boolean canResolve(Resolution newResolution) {
    Assert.isNotNull(newResolution);
    return newResolution.canApply();
  }

  /**
   * True only when some unresolved, automatically resolvable conflict names this delta as its
   * auto-resolve target.
   */
  public boolean canAutoResolve() {
    Iterator i = conflicts.iterator();
    while (i.hasNext()) {
      Conflict c = (Conflict) i.next();
      if (!c.isResolved() && c.isAutomaticallyResolvable())
        if (c.isAutoResolveTarget(this)) {
          return true;
        }
    }
    return false;
  }

  public void resolve(Resolution newResolution) {
    // The old value is captured before unresolveImpl clears the field, so the event reports the
    // real previous resolution.
    Resolution oldResolution = appliedResolution;
    unresolveImpl();
    // A null resolution leaves the delta unresolved after the old one is unapplied.
    if (newResolution != null) newResolution.apply();
    appliedResolution = newResolution;
    traceState();
    propertyChangeSupport.firePropertyChange("com.ibm.xtools.comparemerge.emf.internal.Delta.resolution", oldResolution, appliedResolution); 
  }

  public boolean canUnresolve() {
    // Delegates to the applied resolution, so a resolution must be present.
    return appliedResolution.canUnapply();
  }

  public void unresolve(Resolution newResolution) { 
    // Installs the given resolution as the applied one, so the following unresolve unapplies it
    // and reports it as the old value.
    appliedResolution = newResolution;
    unresolve();
  }
  
  public void unresolve() {
    Resolution oldResolution = appliedResolution;
    unresolveImpl();
    traceState();
    propertyChangeSupport.firePropertyChange("com.ibm.xtools.comparemerge.emf.internal.Delta.resolution", oldResolution, appliedResolution);        
  }
  
  private void unresolveImpl() {
    if (appliedResolution != null) {
      appliedResolution.unapply();
      appliedResolution = null;      
    }
  }
  
  private void traceState() {
    // Returns early unless session tracing is on, so the state text is built only when traced.
    if (!Tracer.isTracing(Tracer.SESSION)) {
      return;
    }
    String state;
    if (isResolved()) {
      state = (isAccepted()) ? "Accepted" : "Rejected"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    else {
      state = "Unresolved"; //$NON-NLS-1$
    }
    Tracer.trace(Tracer.SESSION, state);
    Tracer.trace(Tracer.SESSION, " "); //$NON-NLS-1$
    Tracer.trace(Tracer.SESSION, this);    
  }

  public Set getAllConflictRelatedDeltas() {
    Set relatedDeltas = new HashSet();
    // Adding this delta first keeps the collection from recursing back into it.
    relatedDeltas.add(this);
    collectAllConflictRelatedDeltas(relatedDeltas);
    return relatedDeltas;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  
  public void addContainer(Delta containerDelta) {
    containers.add(containerDelta);
  }
  
  /**
   * Follows conflicts transitively: set.add returns false for a delta already present, which both
   * avoids duplicates and stops cycles through shared conflicts.
   */
  public void collectAllConflictRelatedDeltas(Set relatedDeltas) {     
    // traverse all conflicts for this delta
    Iterator i = getConflicts().iterator();
    while(i.hasNext()) {
      Conflict conflict = (Conflict)i.next();
      // traverse all the deltas for this conflict and add if not already there
      List conflictDeltas = conflict.getDeltas();
      Iterator j = conflictDeltas.iterator();
      while(j.hasNext()) {
        InternalDelta delta = (InternalDelta)j.next();
        if (relatedDeltas.add(delta)) {
          delta.collectAllConflictRelatedDeltas(relatedDeltas);
        }
      }
    }
  }  
  
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(type);
    sb.append("("); //$NON-NLS-1$
    toStringImpl(sb);
    sb.append(")"); //$NON-NLS-1$
    return sb.toString();
  }
  
  public abstract void toStringImpl(StringBuffer sb);
  
  public List getChildren() {
    return new ArrayList();
  }

  
  public Set getContainedDeltas() {
    return new HashSet();  
  }

  /**
   * For each container, its own atomic ancestors are taken when it has any, otherwise the
   * container itself if it is atomic; so with atomic A containing atomic B containing this delta,
   * B's set is {A} and this delta gets {A}, not B.
   */
  public Set getContainingAtomics() {
    if (containing_atomics == null) {
      containing_atomics = new HashSet();
      Iterator i = containers.iterator();
      while (i.hasNext()) {
        Delta composite = (Delta)i.next();
        Set composite_containing_atomics = composite.getContainingAtomics();
        if (composite_containing_atomics.size() == 0) {
          if (composite.isAtomic()) {
            containing_atomics.add(composite);
          }  
        } else {
          containing_atomics.addAll(composite_containing_atomics);
        }  
      }
    }
    return containing_atomics;
  }

  /**
   * Builds the set that must be resolved together: contained deltas for a composite, dependants
   * when the resolution is ignore or prerequisites otherwise, this delta, then every atomic
   * composite reachable from that set together with its contained deltas.
   */
  public Set getAtomicDeltaSet(Resolution resolution, boolean includeRequiredDeltas) {
    Set atomicDeltaSet = new HashSet();    
    if (getType() == DeltaType.COMPOSITE_DELTA_LITERAL) {
      atomicDeltaSet.addAll(getContainedDeltas());
    }
    boolean ignoreResolution = (resolution.getType() == ResolutionType.IGNORE_RESOLUTION_LITERAL);
    if (includeRequiredDeltas) {
      if (ignoreResolution) {
        getDependantsRecursively(atomicDeltaSet);
      }
      else {
        getPrerequisitesRecursively(atomicDeltaSet);
      }
    }
    atomicDeltaSet.add(this);
    
    Set topAtomics = getContainingAtomics(atomicDeltaSet);
    
    // Add the contained deltas for all the atomic containers
    Iterator i = topAtomics.iterator();
    while (i.hasNext()) {
      Delta d = (Delta)i.next();
      atomicDeltaSet.addAll(d.getContainedDeltas());
      atomicDeltaSet.add(d);
    }
    return atomicDeltaSet;
  }
  
  /**
   * Adds transitive prerequisites; the visited set skips repeats and ends cycles, and this delta
   * is added only if a cycle leads back to it.
   */
  public void getPrerequisitesRecursively(Set visitedPrerequisites) {
    Iterator iterator = getPrerequisites().iterator();
    while (iterator.hasNext()) {
      DeltaImpl delta = (DeltaImpl)iterator.next();
      if (visitedPrerequisites.add(delta)) {
        delta.getPrerequisitesRecursively(visitedPrerequisites);
      }
    }
  }

  public void getDependantsRecursively(Set visitedDependents) {
    Iterator iterator = getDependants().iterator();
    while (iterator.hasNext()) {
      DeltaImpl delta = (DeltaImpl)iterator.next();
      if (visitedDependents.add(delta)) {
        Tracer.trace(Tracer.DELTA_RESOLVER, new StringBuffer("Requires ").append(delta).toString());
        delta.getDependantsRecursively(visitedDependents);
      }
    }
  }
  
  public Set getAtomicResolutionSet(Resolution resolution, boolean includeRequiredDeltas) {
    Set atomicDeltas = new HashSet();
    getAtomicResolutionSetRecursively(resolution, atomicDeltas, new HashSet(), includeRequiredDeltas);
    return atomicDeltas;
  }
  
  /**
   * For each newly added member of this delta's atomic set, every not-yet-seen conflict is visited
   * and its other deltas are pulled in recursively; atomicConflicts ensures each conflict is
   * expanded once.
   */
  private void getAtomicResolutionSetRecursively(Resolution resolution, Set atomicDeltas, Set atomicConflicts, boolean includeRequiredDeltas) {
    boolean ignoreResolution = (resolution.getType() == ResolutionType.IGNORE_RESOLUTION_LITERAL);
    Set my_atomic_relatives = getAtomicDeltaSet(resolution, includeRequiredDeltas);
    Iterator i = my_atomic_relatives.iterator();
    while (i.hasNext()) {
      Delta d = (Delta)i.next();
      if (atomicDeltas.add(d)) {
        Tracer.trace(Tracer.DELTA_RESOLVER, new StringBuffer("Requires ").append(d).toString());
        Iterator j = d.getConflicts().iterator();
        while (j.hasNext()) {
          Conflict c = (Conflict)j.next();
          if (atomicConflicts.add(c)) {
            Iterator k = c.getDeltas().iterator();
            while (k.hasNext()) {
              DeltaImpl d2 = (DeltaImpl)k.next();              
              // Skips this delta and, for another contributor, deltas already decided: with
              // ignore, accepted or rejected ones are skipped, otherwise only rejected ones;
              // deltas of the same contributor are always followed.
              if (d2 == this || (d2.contributor != contributor && (ignoreResolution ? (d2.isAccepted() || d2.isRejected()) : d2.isRejected()))) continue;
              d2.getAtomicResolutionSetRecursively(resolution, atomicDeltas, atomicConflicts, includeRequiredDeltas);
              if (atomicDeltas.add(d2))
                Tracer.trace(Tracer.DELTA_RESOLVER, new StringBuffer("Requires ").append(d).toString());
            }
          }
        }
      }
    }
  }
  
  
  private Set getContainingAtomics(Collection deltas) {
    Set all_containing_atomics = new HashSet();
    getContainingAtomicsRecursively(deltas, new HashSet(), all_containing_atomics);
    return all_containing_atomics;
  }
  
  /**
   * checkedDeltas makes each delta examined once; each newly found atomic composite has its
   * contained deltas scanned too, so atomics reached through sibling deltas are collected into the
   * same set that is returned.
   */
  private Set getContainingAtomicsRecursively(Collection deltas, Set checkedDeltas, Set all_containing_atomics) {
    Iterator i = deltas.iterator();
    while (i.hasNext()) {
      Delta d = (Delta)i.next();
      if (checkedDeltas.contains(d)) continue;
      checkedDeltas.add(d);
      Iterator j = d.getContainingAtomics().iterator();
      while (j.hasNext()) {
        Delta atomicComposite = (Delta)j.next();
        if (!all_containing_atomics.contains(atomicComposite)) {
          all_containing_atomics.add(atomicComposite);
          getContainingAtomicsRecursively(atomicComposite.getContainedDeltas(), checkedDeltas, all_containing_atomics);
        }  
      }
    }
    return all_containing_atomics;
  }    

  public Set getContainers() {
    return Collections.unmodifiableSet(containers);
  }
  
  /**
   * The four condition and link getters return the live sets, so changes made by callers change
   * this delta.
   */
  public Set getPostConditions() {
    return postConditions;
  }

  public Set getPreConditions() {
    return preConditions;
  }

  public Set getDependants() {
    return dependants;
  }

  public Set getPrerequisites() {
    return preRequisites;    
  }
  
  public Matcher getMatcher() {
    return matcher;
  }

  public void addPrerequisite(InternalDelta delta) {
    preRequisites.add(delta);
  }

  public void addDependant(InternalDelta delta) {
    dependants.add(delta);
  }
  
  /**
   * This delta starts as visited so a prerequisite cycle leading back to it does not count.
   */
  public boolean isPrerequisiteConflicting() {
    Set visitedDeltas = new HashSet();
    visitedDeltas.add(this);
    return isPrerequisiteConflicting(visitedDeltas);
  }

  /**
   * Depth-first over transitive prerequisites; true as soon as one reachable prerequisite has a
   * conflict.
   */
  private boolean isPrerequisiteConflicting(Set visitedDeltas) {
    Iterator iterator = preRequisites.iterator();
    while (iterator.hasNext()) {
      DeltaImpl delta = (DeltaImpl)iterator.next();
      if (visitedDeltas.contains(delta)) {
        continue;
      }
      visitedDeltas.add(delta);
      if (delta.isConflicting() || delta.isPrerequisiteConflicting(visitedDeltas)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Empty hooks that subclasses may override.
   */
  protected void populatePreconditions() {
    
  }
  
  protected void populatePostconditions() {
    
  }

}
