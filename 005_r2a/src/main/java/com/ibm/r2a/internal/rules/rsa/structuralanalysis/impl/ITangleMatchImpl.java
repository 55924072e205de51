package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.jdt.ResourceEdge;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of {@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch}. It stores
 * a connected component.
 */
public class ITangleMatchImpl extends IStructuralMatchImpl implements ITangleMatch {
  /**
   * Returns the locations of the given edge, which must be a {@link ResourceEdge}.
   * @param edge the edge
   * @return the locations associated with the ResourceEdge
   * @throws ClassCastException if the edge is not a ResourceEdge
   */
  public ResourceEdge.Location[] getLocations(IEdge edge) {
    return ((ResourceEdge) edge).getLocations();
  }
  
  /**
   * Returns an iterator over the locations of the given edge, which must be a {@link ResourceEdge}.
   * 
   * @param edge the edge
   * @return an iterator of locations associated with the ResourceEdge
   * @throws ClassCastException if the edge is not a ResourceEdge
   */
  public Iterator locations(IEdge edge) {
    return IteratorUtils.fromArray(((ResourceEdge) edge).getLocations());
  }
  
  /**
   * Only some edges have location, for example {@link ResourceEdge}. 
   * This method test if this edge has location.
   * @return return true if the edge is a ResourceEdge
   */
  public boolean hasLocation(IEdge edge) {
    return edge instanceof ResourceEdge;
  }
  
  /**
   * The default value of the '{@link #getConnectedComponent() <em>Connected Component</em>}' attribute.
   */
  protected static final IConnectedComponent CONNECTED_COMPONENT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getConnectedComponent() <em>Connected Component</em>}' attribute.
   */
  protected IConnectedComponent connectedComponent = CONNECTED_COMPONENT_EDEFAULT;

  protected ITangleMatchImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return StructuralanalysisPackage.eINSTANCE.getITangleMatch();
  }

  public IConnectedComponent getConnectedComponent() {
    return connectedComponent;
  }

  public void setConnectedComponent(IConnectedComponent newConnectedComponent) {
    IConnectedComponent oldConnectedComponent = connectedComponent;
    connectedComponent = newConnectedComponent;
    // Listeners get the old and new values under this feature's ID.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ITANGLE_MATCH__CONNECTED_COMPONENT, oldConnectedComponent, connectedComponent));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A negative feature ID marks a container reference, so only the container link is cleared;
    // non-negative IDs are mapped to this class's own feature numbering before dispatch.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case StructuralanalysisPackage.ITANGLE_MATCH__MATCH_LINKS:
          // Match links are the only feature with an inverse end here, so only they are removed
          // through the list's basicRemove, which adds to the chain instead of firing a
          // notification at once.
          return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // The first features are inherited and the last is declared here; the resolve flag is ignored
    // for them and only reaches the dynamic lookup for unknown features.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case StructuralanalysisPackage.ITANGLE_MATCH__STATUS:
        return getStatus();
      case StructuralanalysisPackage.ITANGLE_MATCH__RULE_NAME:
        return getRuleName();
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCH_LINKS:
        return getMatchLinks();
      case StructuralanalysisPackage.ITANGLE_MATCH__GRAPH_LEVEL:
        return getGraphLevel();
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCHING_GRAPH:
        return getMatchingGraph();
      case StructuralanalysisPackage.ITANGLE_MATCH__CONNECTED_COMPONENT:
        return getConnectedComponent();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case StructuralanalysisPackage.ITANGLE_MATCH__STATUS:
        setStatus((MatchStatus)newValue);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__RULE_NAME:
        setRuleName((String)newValue);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCH_LINKS:
        // Setting match links replaces the whole list: it is cleared first, then filled from the
        // new value, so a non-collection value fails with ClassCastException after the list is
        // already empty.
        getMatchLinks().clear();
        getMatchLinks().addAll((Collection)newValue);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__GRAPH_LEVEL:
        setGraphLevel((String)newValue);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCHING_GRAPH:
        setMatchingGraph((IGraph)newValue);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__CONNECTED_COMPONENT:
        setConnectedComponent((IConnectedComponent)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case StructuralanalysisPackage.ITANGLE_MATCH__STATUS:
        setStatus(STATUS_EDEFAULT);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__RULE_NAME:
        setRuleName(RULE_NAME_EDEFAULT);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCH_LINKS:
        getMatchLinks().clear();
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__GRAPH_LEVEL:
        setGraphLevel(GRAPH_LEVEL_EDEFAULT);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCHING_GRAPH:
        setMatchingGraph(MATCHING_GRAPH_EDEFAULT);
        return;
      case StructuralanalysisPackage.ITANGLE_MATCH__CONNECTED_COMPONENT:
        setConnectedComponent(CONNECTED_COMPONENT_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case StructuralanalysisPackage.ITANGLE_MATCH__STATUS:
        // Status is compared by identity, so it counts as set only when it is a different instance
        // from the default.
        return status != STATUS_EDEFAULT;
      case StructuralanalysisPackage.ITANGLE_MATCH__RULE_NAME:
        return RULE_NAME_EDEFAULT == null ? ruleName != null : !RULE_NAME_EDEFAULT.equals(ruleName);
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCH_LINKS:
        return matchLinks != null && !matchLinks.isEmpty();
      case StructuralanalysisPackage.ITANGLE_MATCH__GRAPH_LEVEL:
        return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
      case StructuralanalysisPackage.ITANGLE_MATCH__MATCHING_GRAPH:
        return MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
      case StructuralanalysisPackage.ITANGLE_MATCH__CONNECTED_COMPONENT:
        // Since the default is null, the connected component counts as set whenever it is
        // non-null.
        return CONNECTED_COMPONENT_EDEFAULT == null ? connectedComponent != null : !CONNECTED_COMPONENT_EDEFAULT.equals(connectedComponent);
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public String toString() {
    // A proxy is printed without its attribute values, through the inherited form only.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (connectedComponent: ");
    result.append(connectedComponent);
    result.append(')');
    return result.toString();
  }

} //ITangleMatchImpl
