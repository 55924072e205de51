/*
 * Defines a single-object structural pattern that matches any Java package fragment and attaches a
 * graph built from package containment data to each match. satisfies accepts an entity purely by
 * its type. setMatchingGraph asks the JDT plugin's graph manager for the packages level and for
 * the link from the components level to it, merges their package-contains-package and
 * package-contains-type graphs, and keeps the local input graph of the matched package. The
 * remaining methods are EMF reflective accessors that route feature IDs to the inherited typed
 * getters and setters. eUnset and eIsSet must agree on every default value, so a change to one has
 * to be mirrored in the other.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelLink;
import com.ibm.r2a.internal.util.graph.impl.MergedGraph;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IPackageFragment;
import com.ibm.r2a.internal.jdt.PackageContainsPackageGraph;
import com.ibm.r2a.internal.jdt.PackageContainsTypeGraph;

public class IJavaPackageImpl extends ISingleObjectPatternImpl implements IJavaPackage
{
    /**
     * The graph argument is never consulted: any IPackageFragment matches whatever its edges, and
     * every other object is rejected, including null, since instanceof is false for null.
     */
    public boolean satisfies(Object architecturalEntity, IGraph packageGraph)
    {
        if (architecturalEntity instanceof IPackageFragment)
        {
            return true;
        }

        return false;
    }

    /**
     * Merges the package containment graphs of the package level and the
     * component-to-package link and keeps the part leading into the matched package.
     */
    protected void setMatchingGraph(ISingleObjectPatternMatch match, Object architecturalEntity, IGraph conditionGraph)
    {
        // The graph manager is fetched again on every call rather than kept in a field, and
        // EclipseUtils.EMPTY_MONITOR is passed as the progress monitor.
        IGraphManager graphManager =  R2AJdtPlugin.getDefault().getGraphManager(false, EclipseUtils.EMPTY_MONITOR);
        // Levels are chosen from the graph manager by these string names, so renaming a level
        // elsewhere changes what this lookup returns.
        ILevelLink levelLink = graphManager.getLevelLink(graphManager.getLevel("components"), //$NON-NLS-1$
                graphManager.getLevel("packages")); //$NON-NLS-1$
        IMergedGraph levelGraph = graphManager.getLevel("packages").getLevelGraph(); //$NON-NLS-1$
        // Only two edge kinds go into the merged graph: package containment from the packages
        // level graph and package-to-type containment from the link graph. Any other graphs at
        // either level play no part in the match.
        MergedGraph mergedGraph = new MergedGraph();
        mergedGraph.addGraph(levelGraph.findGraph(PackageContainsPackageGraph.class));
        mergedGraph.addGraph(levelLink.getLinkGraph().findGraph(PackageContainsTypeGraph.class));
        // The graph is built around match.getMatchingObject(); the architecturalEntity and
        // conditionGraph parameters are not used. The cast throws ClassCastException if the match
        // holds anything other than an IPackageFragment, which is the only kind of object
        // satisfies accepts.
        match.setMatchingGraph(AlgorithmUtils.getLocalInputGraph((IPackageFragment)match.getMatchingObject(), mergedGraph));
    }

    protected IJavaPackageImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return ArchitecturaldiscoveryPackage.eINSTANCE.getIJavaPackage();
    }

    /**
     * A non-negative featureID names one of this object's own features and is mapped through
     * eDerivedStructuralFeatureID, so IDs declared against baseClass resolve to this class's
     * numbering. Under EMF's convention a negative ID refers to the container reference, which is
     * detached here by setting the container to null.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_FILTERS:
                    // Resource filters are the only multi-valued containment here, so
                    // they are the only feature with an inverse remove.
                    return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
                default:
                    // Feature IDs without a case in this class fall back to EMF's dynamic feature
                    // handling.
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Boolean attributes are returned as the shared Boolean.TRUE and Boolean.FALSE instances
     * because the reflective API returns Object. The resolve flag only reaches the dynamic
     * fallback.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__NAME:
                return getName();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__CATEGORY_PATH:
                return getCategoryPath();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_TYPE:
                return getResourceType();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__XML_FILE_URL:
                return getXmlFileURL();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SUPPORTED_FILE_EXTENSIONS:
                return getSupportedFileExtensions();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__QUICK:
                return isQuick() ? Boolean.TRUE : Boolean.FALSE;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_FILTERS:
                return getResourceFilters();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__USER_DEFINED:
                return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__META_RULE:
                return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SEVERITY:
                return getSeverity();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__GRAPH_LEVEL:
                return getGraphLevel();
        }
        // Any feature without a case above is answered by eDynamicGet.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each value is cast to its feature's type before the typed setter is called. A value of the
     * wrong type throws ClassCastException, and a null passed for a boolean feature throws
     * NullPointerException on unboxing.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__NAME:
                setName((String)newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__CATEGORY_PATH:
                setCategoryPath((String[])newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_TYPE:
                setResourceType((ResourceType)newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__XML_FILE_URL:
                setXmlFileURL((URL)newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions((String[])newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__QUICK:
                setQuick(((Boolean)newValue).booleanValue());
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_FILTERS:
                // Resource filters are replaced, not merged: the list is emptied first and then
                // filled from the given collection, so passing an empty collection leaves no
                // filters at all.
                getResourceFilters().clear();
                getResourceFilters().addAll((Collection)newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__USER_DEFINED:
                setUserDefined(((Boolean)newValue).booleanValue());
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__META_RULE:
                setMetaRule(((Boolean)newValue).booleanValue());
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SEVERITY:
                setSeverity((ProblemSeverity)newValue);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__GRAPH_LEVEL:
                setGraphLevel((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Each case restores the value that eIsSet treats as the default, so eIsSet(f) returns false
     * right after eUnset(f). The name and quick defaults are written as literals here and in
     * eIsSet rather than as shared constants.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__NAME:
                setName("default"); //$NON-NLS-1$
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__CATEGORY_PATH:
                setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_TYPE:
                setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__XML_FILE_URL:
                setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__QUICK:
                // quick defaults to true, which is why eIsSet reports the flag as set only when it
                // is false.
                setQuick(true);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_FILTERS:
                getResourceFilters().clear();
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__USER_DEFINED:
                setUserDefined(false);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__META_RULE:
                setMetaRule(false);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SEVERITY:
                setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
                return;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__GRAPH_LEVEL:
                setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * A feature reads as set when its stored field differs from its default. Where a default may
     * be null, the ternary compares with null instead of calling equals on it. Explicitly storing
     * a default, such as the name "default" or severity SEVERITY_EDEFAULT, therefore reads as not
     * set.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__NAME:
                // The literal is the receiver of equals, so a null name reads as set without a
                // NullPointerException.
                return !"default".equals(name); //$NON-NLS-1$
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__CATEGORY_PATH:
                return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_TYPE:
                return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__XML_FILE_URL:
                return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SUPPORTED_FILE_EXTENSIONS:
                return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__QUICK:
                return !quick;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__RESOURCE_FILTERS:
                // An uncreated filter list and an empty one both read as unset; only a list
                // holding at least one element counts as set.
                return resourceFilters != null && !resourceFilters.isEmpty();
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__USER_DEFINED:
                // userDefined and metaRule both default to false, so each reports set exactly when
                // it is true.
                return userDefined;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__META_RULE:
                return metaRule;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__SEVERITY:
                return severity != IProblemImpl.SEVERITY_EDEFAULT;
            case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE__GRAPH_LEVEL:
                return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
        }
        return eDynamicIsSet(eFeature);
    }
} // IJavaPackageImpl
