package com.ibm.r2a.internal.rules.saber;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Analysis scope: which entry points (servlets, JSPs, enterprise beans, main methods, finalize
 * methods) and which dependency jars are included.
 */
public interface ISaberConfiguration extends EObject {
    /**
     * @return whether finalize methods are included
     */
    public boolean isIncludeFinalizeMethods();

    /**
     * @param include whether finalize methods are included
     */
    public void setIncludeFinalizeMethods(boolean include);

    /**
     * @return the included servlets
     */
    EList getIncludedServlets();

    /**
     * Dependency jars whose contents are to be analyzed in addition to project sources.
     */
    public EList getAnalyzeDependencyJars();

    /**
     * @return whether JSPs are included
     */
    public boolean isIncludeJSPs();

    /**
     * Returned as a plain List rather than an EList, unlike the servlet list.
     */
    public List getIncludedEnterpriseBeans();

    public List getIncludedMainMethods();

    /**
     * Tells whether the given package root lies inside the restricted analysis scope.
     */
    boolean isRestrictedRoot(IPackageFragmentRoot root);
}
