/*
 * Finds graph nodes whose count of distinct outgoing neighbours reaches a configurable threshold,
 * as a single-object structural pattern parameterised by dependentsThreshold. satisfies compares
 * the count from AlgorithmUtils.getDistinctOutgoingNodeCount with the threshold. setMatchingGraph
 * records the entity's local output graph from the graph it is given as the match's graph.
 * getTitle builds a localized name from the graph level and the threshold. The rest is EMF
 * plumbing: eGet, eSet, eUnset and eIsSet map feature IDs to typed accessors and add the threshold
 * to the inherited features, and setDependentsThreshold notifies adapters of each change.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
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
 * An implementation of an <code>ILocalButterfly</code> architectural entity.
 */
public class ILocalButterflyImpl extends ISingleObjectPatternImpl implements ILocalButterfly
{
    /**
     * The default value of the '{@link #getDependentsThreshold() <em>Dependents Threshold</em>}' attribute.
     */
    protected static final int DEPENDENTS_THRESHOLD_EDEFAULT = 10;

    /**
     * The dependents threshold.
     */
    protected int dependentsThreshold = DEPENDENTS_THRESHOLD_EDEFAULT;

    /**
     * The text is looked up under the key "NAME" for the runtime class and filled with two
     * parameters, the graph level and the threshold. The threshold is boxed because the arguments
     * form an Object array. The title therefore follows any change to either value.
     */
    public String getTitle()
    {
        return RSAPlugin.getDefault().getString(getClass(), "NAME", new Object[] {getGraphLevel(), new Integer(getDependentsThreshold())}); //$NON-NLS-1$
    }

    /**
     * The comparison is inclusive. With the default threshold of 10, an entity with 10 distinct
     * outgoing neighbours in betweenGraph matches and one with 9 does not. No lower bound is
     * enforced on the threshold.
     */
    public boolean satisfies(Object architecturalEntity, IGraph betweenGraph)
    {
        return AlgorithmUtils.getDistinctOutgoingNodeCount(betweenGraph, architecturalEntity) >= getDependentsThreshold();
    }

    /**
     * The match's graph is the entity's local output graph in the same betweenGraph argument that
     * satisfies counts outgoing neighbours in. The recorded graph therefore covers the outgoing
     * side that decided the match.
     */
    protected void setMatchingGraph(ISingleObjectPatternMatch match, Object architecturalEntity, IGraph betweenGraph)
    {
        match.setMatchingGraph(AlgorithmUtils.getLocalOutputGraph(architecturalEntity, betweenGraph));
    }

    protected ILocalButterflyImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return ArchitecturaldiscoveryPackage.eINSTANCE.getILocalButterfly();
    }

    public int getDependentsThreshold()
    {
        return dependentsThreshold;
    }

    /**
     * Any int is accepted without a range check, so zero or negative thresholds are stored as
     * given. The old value is captured before the assignment so that it can still be reported.
     * eUnset also goes through this setter, so resetting the threshold notifies too.
     */
    public void setDependentsThreshold(int newDependentsThreshold)
    {
        int oldDependentsThreshold = dependentsThreshold;
        dependentsThreshold = newDependentsThreshold;
        // Uses the same feature ID as eGet, eSet, eUnset and eIsSet. The notification carries both
        // the old and new values and is sent even when they are equal.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD, oldDependentsThreshold, dependentsThreshold));
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A negative featureID means the container reference, which is cleared. Of this class's
        // own features, only resource filters are removed directly, by taking otherEnd out of the
        // list; all other IDs go to the dynamic fallback.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_FILTERS:
                    return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // Routes features as in IJavaPackageImpl, with the threshold added as the last case.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__NAME:
                return getName();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__CATEGORY_PATH:
                return getCategoryPath();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_TYPE:
                return getResourceType();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__XML_FILE_URL:
                return getXmlFileURL();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SUPPORTED_FILE_EXTENSIONS:
                return getSupportedFileExtensions();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__QUICK:
                return isQuick() ? Boolean.TRUE : Boolean.FALSE;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_FILTERS:
                return getResourceFilters();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__USER_DEFINED:
                return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__META_RULE:
                return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SEVERITY:
                return getSeverity();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__GRAPH_LEVEL:
                return getGraphLevel();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD:
                // The int is wrapped in a new Integer because the reflective API returns Object.
                return new Integer(getDependentsThreshold());
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__NAME:
                setName((String)newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__CATEGORY_PATH:
                setCategoryPath((String[])newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_TYPE:
                setResourceType((ResourceType)newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__XML_FILE_URL:
                setXmlFileURL((URL)newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions((String[])newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__QUICK:
                setQuick(((Boolean)newValue).booleanValue());
                return;
            // The filter list is emptied and then refilled, so its contents are replaced rather
            // than appended to.
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_FILTERS:
                getResourceFilters().clear();
                getResourceFilters().addAll((Collection)newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__USER_DEFINED:
                setUserDefined(((Boolean)newValue).booleanValue());
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__META_RULE:
                setMetaRule(((Boolean)newValue).booleanValue());
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SEVERITY:
                setSeverity((ProblemSeverity)newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__GRAPH_LEVEL:
                setGraphLevel((String)newValue);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD:
                // The value must be a non-null Integer; any other type throws ClassCastException
                // on the cast, and null throws NullPointerException on unboxing.
                setDependentsThreshold(((Integer)newValue).intValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        // Every reset value matches the value eIsSet compares against, so eIsSet returns false
        // right after eUnset for any feature listed here.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__NAME:
                setName("default"); //$NON-NLS-1$
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__CATEGORY_PATH:
                setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_TYPE:
                setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__XML_FILE_URL:
                setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__QUICK:
                setQuick(true);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_FILTERS:
                getResourceFilters().clear();
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__USER_DEFINED:
                setUserDefined(false);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__META_RULE:
                setMetaRule(false);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SEVERITY:
                setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__GRAPH_LEVEL:
                setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD:
                // The default of 10 is restored through the setter rather than by assigning the
                // field, so adapters still receive a SET notification.
                setDependentsThreshold(DEPENDENTS_THRESHOLD_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        // A feature counts as set only when its value differs from its default. An explicit
        // setDependentsThreshold(10) therefore cannot be told apart from never setting the
        // threshold, and a false quick flag reads as set.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__NAME:
                return !"default".equals(name); //$NON-NLS-1$
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__CATEGORY_PATH:
                return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_TYPE:
                return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__XML_FILE_URL:
                return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SUPPORTED_FILE_EXTENSIONS:
                return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__QUICK:
                return !quick;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__RESOURCE_FILTERS:
                return resourceFilters != null && !resourceFilters.isEmpty();
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__USER_DEFINED:
                return userDefined;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__META_RULE:
                return metaRule;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__SEVERITY:
                return severity != IProblemImpl.SEVERITY_EDEFAULT;
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__GRAPH_LEVEL:
                return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
            case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD:
                return dependentsThreshold != DEPENDENTS_THRESHOLD_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // For a proxy the threshold suffix is skipped and only the inherited form is returned.
        if (eIsProxy()) return super.toString();

        // The threshold is appended after the inherited text; with the default value the result
        // ends in " (dependentsThreshold: 10)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dependentsThreshold: ");
        result.append(dependentsThreshold);
        result.append(')');
        return result.toString();
    }
} // ILocalButterflyImpl
