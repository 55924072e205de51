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

/**
 * A single-object pattern that matches every Java package fragment and records the package
 * containment around it as the match's graph.
 */
public class IJavaPackageImpl extends ISingleObjectPatternImpl implements IJavaPackage
{
    /**
     * Lazily loaded graph classes.
     */
    static Class packageContainsPackageGraphClass;
    static Class packageContainsTypeGraphClass;

    /**
     * Only the type of the entity decides the match; the package graph is not consulted, so every
     * package fragment matches, including empty ones.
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
        // The graph manager comes from the JDT plugin with an empty monitor, so building the
        // graphs here reports no progress and cannot be cancelled.
        IGraphManager graphManager =  R2AJdtPlugin.getDefault().getGraphManager(false, EclipseUtils.EMPTY_MONITOR);
        // Package-to-type containment lives in the link between the "components" and "packages"
        // levels, not in the packages level graph, so both sources are needed.
        ILevelLink levelLink = graphManager.getLevelLink(graphManager.getLevel("components"), //$NON-NLS-1$
                graphManager.getLevel("packages")); //$NON-NLS-1$
        IMergedGraph levelGraph = graphManager.getLevel("packages").getLevelGraph(); //$NON-NLS-1$
        MergedGraph mergedGraph = new MergedGraph();
        // The class is resolved by name on first use and cached in the static field. A missing
        // class surfaces as NoClassDefFoundError through classForName. Unsynchronized caching may
        // resolve twice under concurrency, which yields the same Class either way.
        mergedGraph.addGraph(levelGraph.findGraph(packageContainsPackageGraphClass != null? packageContainsPackageGraphClass
                : (packageContainsPackageGraphClass = classForName("com.ibm.r2a.internal.jdt.PackageContainsPackageGraph")))); //$NON-NLS-1$
        mergedGraph.addGraph(levelLink.getLinkGraph().findGraph(packageContainsTypeGraphClass != null? packageContainsTypeGraphClass
                : (packageContainsTypeGraphClass = classForName("com.ibm.r2a.internal.jdt.PackageContainsTypeGraph")))); //$NON-NLS-1$
        // The cast assumes the matched object is an IPackageFragment, which holds only for objects
        // that passed satisfies. The condition graph passed in is ignored; the local input graph
        // is taken from the merged containment graph instead.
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

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A negative feature ID denotes the container reference rather than a structural feature,
        // so it is handled by clearing the container.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 6:
                    // Resource filters (feature 6) are the only multi-valued containment here, so
                    // they are the only feature with an inverse remove.
                    return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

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
        }
        return eDynamicGet(eFeature, resolve);
    }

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
                // Setting resource filters replaces the whole list: it is cleared first, then
                // filled from the given collection, so a null value fails after the list is
                // already empty.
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
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                // The unset default for the name is the literal "default", which must match the
                // check in eIsSet.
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
                // Quick defaults to true, so eIsSet reports it as set only when it is false.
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
        }
        eDynamicUnset(eFeature);
    }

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
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Retrieves the class or interface via reflection, wrapping potential
     * <code>ClassNotFoundException</code> instances.
     *
     * @param className  the name of the class to retrieve
     * @return the class represented by the name
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }

        catch (ClassNotFoundException e)
        {
            // The checked exception is rethrown as an Error so callers, including the static-field
            // caches, need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // IJavaPackageImpl
