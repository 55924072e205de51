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

    public String getTitle()
    {
        // The message arguments are the graph level and the threshold, in that order, so the order
        // must match the "NAME" resource string.
        return RSAPlugin.getDefault().getString(getClass(), "NAME", new Object[] {getGraphLevel(), new Integer(getDependentsThreshold())}); //$NON-NLS-1$
    }

    public boolean satisfies(Object architecturalEntity, IGraph betweenGraph)
    {
        // Distinct outgoing nodes are counted, so repeated edges to the same target count once. A
        // threshold of zero or less matches every entity.
        return AlgorithmUtils.getDistinctOutgoingNodeCount(betweenGraph, architecturalEntity) >= getDependentsThreshold();
    }

    protected void setMatchingGraph(ISingleObjectPatternMatch match, Object architecturalEntity, IGraph betweenGraph)
    {
        // The match keeps only the entity's outgoing neighbourhood in the between graph, the same
        // edges that were counted in satisfies.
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

    public void setDependentsThreshold(int newDependentsThreshold)
    {
        int oldDependentsThreshold = dependentsThreshold;
        dependentsThreshold = newDependentsThreshold;
        // Feature ID 11 must agree with the case 11 branches in eGet, eSet, eUnset and eIsSet. The
        // notification carries both the old and new values and is sent even when they are equal.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDependentsThreshold, dependentsThreshold));
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 6:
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
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getName();
            case 1:
                return getCategoryPath();
            case 2:
                return getResourceType();
            case 3:
                return getXmlFileURL();
            case 4:
                return getSupportedFileExtensions();
            case 5:
                return isQuick() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getResourceFilters();
            case 7:
                return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
            case 8:
                return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
            case 9:
                return getSeverity();
            case 10:
                return getGraphLevel();
            case 11:
                // Integer values are boxed for the reflective API. eSet in turn expects an Integer
                // and throws on null or other types.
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
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setCategoryPath((String[])newValue);
                return;
            case 2:
                setResourceType((ResourceType)newValue);
                return;
            case 3:
                setXmlFileURL((URL)newValue);
                return;
            case 4:
                setSupportedFileExtensions((String[])newValue);
                return;
            case 5:
                setQuick(((Boolean)newValue).booleanValue());
                return;
            case 6:
                getResourceFilters().clear();
                getResourceFilters().addAll((Collection)newValue);
                return;
            case 7:
                setUserDefined(((Boolean)newValue).booleanValue());
                return;
            case 8:
                setMetaRule(((Boolean)newValue).booleanValue());
                return;
            case 9:
                setSeverity((ProblemSeverity)newValue);
                return;
            case 10:
                setGraphLevel((String)newValue);
                return;
            case 11:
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
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setName("default"); //$NON-NLS-1$
                return;
            case 1:
                setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
                return;
            case 2:
                setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
                return;
            case 3:
                setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
                return;
            case 4:
                setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
                return;
            case 5:
                setQuick(true);
                return;
            case 6:
                getResourceFilters().clear();
                return;
            case 7:
                setUserDefined(false);
                return;
            case 8:
                setMetaRule(false);
                return;
            case 9:
                setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
                return;
            case 10:
                setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
                return;
            case 11:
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
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return !"default".equals(name); //$NON-NLS-1$
            case 1:
                return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
            case 2:
                return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
            case 3:
                return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
            case 4:
                return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
            case 5:
                return !quick;
            case 6:
                return resourceFilters != null && !resourceFilters.isEmpty();
            case 7:
                return userDefined;
            case 8:
                return metaRule;
            case 9:
                return severity != IProblemImpl.SEVERITY_EDEFAULT;
            case 10:
                return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
            case 11:
                // Being set is judged only by comparing against the default, so explicitly setting
                // 10 reads as unset.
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
        // Proxies print only the base form, because their attributes are not resolved.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dependentsThreshold: ");
        result.append(dependentsThreshold);
        result.append(')');
        return result.toString();
    }
} // ILocalButterflyImpl
