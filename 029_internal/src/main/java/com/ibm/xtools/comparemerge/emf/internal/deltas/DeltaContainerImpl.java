/*
 * Collects the deltas that one contributor resource produced and indexes them for lookup. addDelta
 * keeps composite deltas in their own list and files every other delta in the main list, by type,
 * by id and by the feature ids of its locations. combineComposites reads each delta's containers,
 * so it relies on containment already being set: it drops deltas held by a non-system composite
 * and appends top-level composites. cacheCompositeConflictFlags pushes conflict and atomic state
 * down each children tree. Getters return read-only views, and a string-keyed map holds extension
 * containers that are set once per key.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToListMap;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;

public class DeltaContainerImpl implements InternalDeltaContainer {
  
  Resource contributor;
  
  /**
   * Deltas a client sees; after combineComposites some members are removed and top-level
   * composites are appended, while the index maps below keep every non-composite delta.
   */
  List deltas = new ArrayList();
  List composites = new ArrayList();
  
  /**
   * Several deltas can share a type, so each type maps to a list.
   */
  private ObjectToListMap deltaTypeToDeltasMap = new ObjectToListMap();
  /**
   * One delta per id, holding root deltas and containment-reference deltas; a second delta with
   * the same id replaces the first, as HashMap.put does.
   */
  Map objectIdToDeltaMap = new HashMap();
  Map locationIdToDeltaMap = new HashMap();
  /**
   * A delta is listed under its source feature id and, when different, under its destination
   * feature id as well.
   */
  private ObjectToListMap featureIdToDeltasMap = new ObjectToListMap();    
    
  private Map extendedContainerContainer = new HashMap();
  
  public DeltaContainerImpl(Resource contributor) {
    // The contributor is required; a null one fails the assertion.
    Assert.isNotNull(contributor);
    this.contributor = contributor;
  }
  
  public Resource getContributor() {
    return contributor;
  }

  public void addDelta(Delta delta) {
    if (DeltaUtil.isComposite(delta)) {
      composites.add(delta);
    }
    else {
      // Every non-composite delta must implement InternalDelta, or this cast throws
      // ClassCastException.
      InternalDelta internalDelta = (InternalDelta)delta;
      deltas.add(delta);  
      deltaTypeToDeltasMap.addObject(delta.getType(), delta);
      // Root and containment-reference deltas are looked up by object id; all other deltas go to
      // the location-id map under the same getId key.
      if (DeltaUtil.isRoot(delta) || (DeltaUtil.isReference(delta) && DeltaUtil.isContainment(delta))) {
        objectIdToDeltaMap.put(internalDelta.getId(), delta);
      }
      else {
        locationIdToDeltaMap.put(internalDelta.getId(), delta);
      }
      InternalLocation sourceLocation = (InternalLocation)delta.getSourceLocation();
      if (sourceLocation != null) {
        featureIdToDeltasMap.addObject(sourceLocation.getFeatureId(), delta);
      }
      InternalLocation destinationLocation = (InternalLocation)delta.getDestinationLocation();
      // The destination feature is indexed only when there is no source or its feature differs, so
      // a delta whose source and destination share feature "a" is listed once under "a", while one
      // moving from "a" to "b" is listed under both.
      if ((destinationLocation != null && sourceLocation == null) || (destinationLocation != null && sourceLocation != null && !sourceLocation.getFeatureId().equals(destinationLocation.getFeatureId()))) {
        featureIdToDeltasMap.addObject(destinationLocation.getFeatureId(), delta);
      }
    }
  }

  public void combineComposites() {
    // without composite deltas there is nothing to combine
    if (composites.isEmpty()) {
      return;
    }
    // remove all deltas that are contained in a non-system composite
    // delta
    Iterator i = deltas.listIterator();
    // The label lets the scan stop at the first non-system container, remove the delta through the
    // iterator (avoiding ConcurrentModificationException) and go on with the next delta.
    outer: while (i.hasNext()) {
      Delta delta = (Delta) i.next();
      Iterator j = delta.getContainers().iterator();
      while (j.hasNext()) {
        Delta composite = (Delta) j.next();
        if (!composite.isSystemDelta()) {
          i.remove();
          continue outer;
        }
      }
    }
    // we need to add the top level composites
    Iterator iterator = composites.iterator();
    while (iterator.hasNext()) {
      Delta currentDelta = (Delta) iterator.next();
      // A composite with no containers is top level; nested composites stay only in the composites
      // list.
      if (currentDelta.getContainers().isEmpty()) {
        deltas.add(currentDelta);
      }
    }
  }
  
  public void cacheCompositeConflictFlags() {
    // The set merges both lists so a delta in both is visited once, each starting as a root with
    // false inherited flags.
    Set all = new HashSet(deltas);
    all.addAll(composites);
    Iterator i = all.iterator();
    while (i.hasNext()) {
      DeltaImpl delta = (DeltaImpl) i.next();
      setParentGetChild(delta, false, false, 0);
    }
  }

  /**
   * Sets this delta's inherited flags, visits every child with those flags ORed with this delta's
   * own conflicting and atomic state, and returns whether this delta or any descendant conflicts;
   * for a conflicting parent with a non-conflicting child, the child gets containerConflicting
   * true and the parent returns true with childConflicting false.
   */
  private boolean setParentGetChild(DeltaImpl delta,
      boolean containerConflicts, boolean containerAtomic, int level) {
    delta.setContainerConflicting(containerConflicts);
    delta.setContainerAtomic(containerAtomic);
    boolean aChildConflicts = false;
    Collection children = delta.getChildren();
    Iterator i = children.iterator();
    while (i.hasNext()) {
      DeltaImpl child = (DeltaImpl) i.next();
      // The recursive call comes before the || so it is never short-circuited and every child is
      // visited.
      aChildConflicts = setParentGetChild(child, containerConflicts
          || delta.isConflicting(), containerAtomic || delta.isAtomic(),
          level + 1)
          || aChildConflicts;
    }
    delta.setChildConflicting(aChildConflicts);
    return aChildConflicts || delta.isConflicting();
  }

  public List getDeltas() {
    // clients can't mutate this list
    return Collections.unmodifiableList(deltas);
  }
  
  public List getComposites() {
    return Collections.unmodifiableList(composites);
  }
   
  public List getDeltas(DeltaType type) {
    return Collections.unmodifiableList(deltaTypeToDeltasMap.getList(type));
  }

  public Delta getDeltaByObjectId(String objectId) {
    return (Delta)objectIdToDeltaMap.get(objectId);
  }
  
  public Delta getDeltaByLocationId(String locationId) {
    return (Delta)locationIdToDeltaMap.get(locationId);
  }
  
  public List getDeltas(String featureId) {
    return Collections.unmodifiableList(featureIdToDeltasMap.getList(featureId));
  }
  
  public void print(PrintStream out) {
    out.println("Delta Type To Deltas Map");
    deltaTypeToDeltasMap.print(out);
    out.println("Object ID To Delta Map");
    out.println(objectIdToDeltaMap);
    out.println("Location ID To Delta Map");
    out.println(locationIdToDeltaMap);
    out.println("Feature ID To Deltas Map");
    featureIdToDeltasMap.print(out);
  }    

  public Object getExtendedContainer(String key) {
    // A null key, an absent key or a stored null value all give null.
    if (key != null && extendedContainerContainer.containsKey(key)) {
      return extendedContainerContainer.get(key);
    }
    return null;
  }
  
  public boolean putExtendedContainer(String key, Object container) {
    // The first value for a key wins; a null or existing key returns false and leaves the map
    // unchanged.
    if (key != null && !extendedContainerContainer.containsKey(key)) {
      extendedContainerContainer.put(key, container);
      return true;
    }
    return false;
  }
}
