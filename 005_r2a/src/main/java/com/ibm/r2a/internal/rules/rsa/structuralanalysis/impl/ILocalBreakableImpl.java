/*
 * Implements the local-breakable pattern as an EMF object that adds one integer threshold to the
 * inherited single-object pattern features. satisfies counts the distinct nodes with edges into a
 * node and compares that count with the threshold. setMatchingGraph stores the local input graph
 * around the matched node. The reflective eGet/eSet/eUnset/eIsSet methods dispatch on the
 * StructuralanalysisPackage feature IDs, covering both inherited features and the threshold, and
 * hand any other feature to the dynamic EMF handlers. The setter notifies listeners with the old
 * and new values.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Single-object pattern that matches a node when it depends on enough distinct nodes. Incoming
 * edges, which run from the used node to its user, are what count.
 */
public class ILocalBreakableImpl extends ISingleObjectPatternImpl implements ILocalBreakable
{
  /**
   * A node needs at least 10 distinct dependencies before it matches under this default.
   */
  protected static final int DEPENDENCIES_THRESHOLD_EDEFAULT = 10;

  /**
   * Looks up this class's "NAME" string from the plugin, passing the graph level and the boxed
   * threshold as substitution arguments, so the current threshold appears in the title.
   */
  public String getTitle()
  {
    return RSAPlugin
        .getDefault()
        .getString(
            getClass(),
            "NAME",
            new Object [] { getGraphLevel(), new Integer(getDependenciesThreshold()) });
  }

  /**
   * Returns <code>true</code> if, and only if, the number of distinct
   * nodes with edges into the specified object is no smaller than
   * <code>dependenciesThreshold</code>.
   */
  public boolean satisfies(final Object object, final IGraph graph)
  {
    // The comparison is >=, so a node matches at exactly the threshold. With a threshold of 10,
    // ten distinct sources give true and nine give false. A threshold of 0 or less is met by any
    // count that is not negative.
    return AlgorithmUtils.getDistinctIncomingNodeCount(graph, object) >= getDependenciesThreshold();
  }

  /**
   * Filters the specified comprehensive dependency graph and sets the
   * matching graph of the specified pattern match.
   */
  protected void setMatchingGraph(final ISingleObjectPatternMatch match, final Object localBreakable, final IGraph graph)
  {
    // The full graph goes to AlgorithmUtils unchanged, and the match keeps only the local input
    // graph it returns for this node.
    match.setMatchingGraph(AlgorithmUtils.getLocalInputGraph(localBreakable, graph));
  }

  
  /**
   * The number of incoming edges required from the breakable to problem nodes
   * for the breakable to be deemed problem-causing.
   */
  protected int dependenciesThreshold = DEPENDENCIES_THRESHOLD_EDEFAULT;

  /**
   * Protected, so code outside the package and its subclasses cannot construct instances directly.
   */
  protected ILocalBreakableImpl()
  {
    super();
  }

  /**
   * EMF maps features to the ILOCAL_BREAKABLE__ IDs tested in the switches below through this
   * metaclass from the package singleton.
   */
  protected EClass eStaticClass()
  {
    return StructuralanalysisPackage.eINSTANCE.getILocalBreakable();
  }

  public int getDependenciesThreshold()
  {
    return dependenciesThreshold;
  }

  public void setDependenciesThreshold(int newDependenciesThreshold)
  {
    // The old value is captured before assignment so the notification can report both values. The
    // new value is stored without any range check, and the notification is built only when
    // eNotificationRequired reports listeners.
    int oldDependenciesThreshold = dependenciesThreshold;
    dependenciesThreshold = newDependenciesThreshold;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD, oldDependenciesThreshold, dependenciesThreshold));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // A non-negative ID is a feature of this object, while a negative ID stands for the container
    // link, which eBasicSetContainer clears.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_FILTERS:
          // Resource filters is the only feature with inverse bookkeeping here. basicRemove takes
          // the element out without starting another round of inverse notifications.
          return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    else
    {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // Deriving the ID maps inherited features onto this class's numbering, so the pattern features
    // share the labels 0 to 10 with the threshold at 11.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__NAME:
        return getName();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__CATEGORY_PATH:
        return getCategoryPath();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_TYPE:
        return getResourceType();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__XML_FILE_URL:
        return getXmlFileURL();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
        return getSupportedFileExtensions();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__QUICK:
        // Primitive values are boxed because eGet returns Object: booleans become Boolean
        // constants and the threshold becomes a new Integer.
        return isQuick() ? Boolean.TRUE : Boolean.FALSE;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_FILTERS:
        return getResourceFilters();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__USER_DEFINED:
        return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__META_RULE:
        return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SEVERITY:
        return getSeverity();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__GRAPH_LEVEL:
        return getGraphLevel();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD:
        return new Integer(getDependenciesThreshold());
    }
    // Features outside this class's static set fall back to EMF's dynamic storage.
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__NAME:
        setName((String)newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__CATEGORY_PATH:
        // Each value is cast to the feature's type, so a value of the wrong type throws
        // ClassCastException. A null for QUICK, USER_DEFINED, META_RULE or DEPENDENCIES_THRESHOLD
        // throws NullPointerException when unboxed.
        setCategoryPath((String[])newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_TYPE:
        setResourceType((ResourceType)newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__XML_FILE_URL:
        setXmlFileURL((URL)newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
        setSupportedFileExtensions((String[])newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__QUICK:
        setQuick(((Boolean)newValue).booleanValue());
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_FILTERS:
        // The same list instance is kept, and its contents are replaced by clearing it and then
        // adding the collection.
        getResourceFilters().clear();
        getResourceFilters().addAll((Collection)newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__USER_DEFINED:
        setUserDefined(((Boolean)newValue).booleanValue());
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__META_RULE:
        setMetaRule(((Boolean)newValue).booleanValue());
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SEVERITY:
        setSeverity((ProblemSeverity)newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__GRAPH_LEVEL:
        setGraphLevel((String)newValue);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD:
        setDependenciesThreshold(((Integer)newValue).intValue());
        return;
    }
    // Features not handled above go to the dynamic setter.
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    // Unsetting restores defaults, most of them from superclass EDEFAULT constants. NAME and QUICK
    // instead use the literals "default" and true.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__NAME:
        // The literals here must match the ones eIsSet compares against, so that after an unset
        // eIsSet reports false.
        setName("default");
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__CATEGORY_PATH:
        setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_TYPE:
        setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__XML_FILE_URL:
        setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
        setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__QUICK:
        setQuick(true);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_FILTERS:
        getResourceFilters().clear();
        // An unset filter list is left empty rather than null.
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__USER_DEFINED:
        setUserDefined(false);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__META_RULE:
        setMetaRule(false);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SEVERITY:
        setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__GRAPH_LEVEL:
        setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
        return;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD:
        setDependenciesThreshold(DEPENDENCIES_THRESHOLD_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    // A feature counts as set when its value differs from its default. For example, a threshold of
    // 10 reports false and 12 reports true.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__NAME:
        return !"default".equals(name);
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__CATEGORY_PATH:
        // When the default is null, any non-null value counts as set; otherwise the comparison
        // uses equals against the default.
        return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_TYPE:
        return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__XML_FILE_URL:
        return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS:
        return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__QUICK:
        // Quick defaults to true, so it counts as set only when false. userDefined and metaRule
        // default to false, so they count as set when true.
        return !quick;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__RESOURCE_FILTERS:
        // A null list, meaning one never created, and an empty list both count as unset.
        return resourceFilters != null && !resourceFilters.isEmpty();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__USER_DEFINED:
        return userDefined;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__META_RULE:
        return metaRule;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__SEVERITY:
        return severity != IProblemImpl.SEVERITY_EDEFAULT;
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__GRAPH_LEVEL:
        return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
      case StructuralanalysisPackage.ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD:
        return dependenciesThreshold != DEPENDENCIES_THRESHOLD_EDEFAULT;
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // A proxy shows only the superclass text, without attribute values.
    if (eIsProxy()) return super.toString();

    // Appends text such as " (dependenciesThreshold: 10)" after whatever the superclass prints.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (dependenciesThreshold: ");
    result.append(dependenciesThreshold);
    result.append(')');
    return result.toString();
  }
}
