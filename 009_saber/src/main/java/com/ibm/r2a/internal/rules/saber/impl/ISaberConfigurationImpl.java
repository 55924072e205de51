/*
 * Holds the analysis configuration for one Eclipse project: a finalize flag set when a rule name
 * mentions finalize, the included servlet names, and the dependency JAR file names to analyse. The
 * constructor that takes wrappers and a project fills these from the rule names and from J2EE
 * helpers filtered by the resource filters of the engine named "Code Review"; the no-argument
 * constructor leaves them at their defaults. isRestrictedRoot decides for each package fragment
 * root whether it falls outside the project's source folders. The project sits in a plain field
 * outside the reflective features, which number the other three values 0, 1 and 2.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.etools.webapplication.Servlet;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.SaberPackage;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class ISaberConfigurationImpl extends EObjectImpl implements ISaberConfiguration
  {
    /**
     * The default value of the '{@link #isIncludeFinalizeMethods() <em>Include Finalize Methods</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isIncludeFinalizeMethods()
     */
    protected static final boolean INCLUDE_FINALIZE_METHODS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIncludeFinalizeMethods() <em>Include Finalize Methods</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isIncludeFinalizeMethods()
     */
    protected boolean includeFinalizeMethods = INCLUDE_FINALIZE_METHODS_EDEFAULT;

    /**
     * The cached value of the '{@link #getIncludedServlets() <em>Included Servlets</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIncludedServlets()
     */
    protected EList includedServlets = null;

    /**
     * The cached value of the '{@link #getAnalyzeDependencyJars() <em>Analyze Dependency Jars</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAnalyzeDependencyJars()
     */
    protected EList analyzeDependencyJars = null;

    protected ISaberConfigurationImpl()
      {
        super();
      }
    
    /**
     * The project must be set first, because the servlet and JAR steps read it through
     * getProject(). A CoreException from either step aborts construction, and a null wrappers
     * array throws NullPointerException.
     */
    protected ISaberConfigurationImpl(ISaberRuleWrapper[] wrappers, IProject proj)
      throws CoreException
      {
        super();
        setProject(proj);
        initializeFinalize(wrappers);
        initializeServlets();
        initializeJARs();        
      }
    
    /**
     * Sets the flag to true when any wrapper name contains "finalize" after its first character,
     * stopping at the first match; an empty array leaves it false.
     */
    private void initializeFinalize(ISaberRuleWrapper[] wrappers)
      {
        boolean includeFinalize = false;
        for (int i = 0; i < wrappers.length; i++)
          {
            ISaberRuleWrapper wrapper = wrappers[i];
            String wrapperName = wrapper.getName();
            // indexOf > 0 rejects a match at position 0, and the search is case-sensitive. "Avoid
            // finalize" gives 6 and counts, while "finalize use" gives 0 and "Finalize" gives -1,
            // so neither of those counts. A null name throws NullPointerException.
            if (wrapperName.indexOf("finalize") > 0)
              {
                includeFinalize = true;
                break;
              }
          }
        setIncludeFinalizeMethods(includeFinalize);
      }
    
    /**
     * Appends the name of each servlet that J2EEUtilities selects for the project under the
     * engine's resource filters; every list element must be a Servlet or the cast throws. The
     * target list is unique, so a repeated servlet name is stored once.
     */
    private void initializeServlets()
      throws CoreException
      {
        EList resourceFilters = R2ARuleEnginePlugin.getDefault().getEngine("Code Review").getResourceFilters();
        List servletList = J2EEUtilities.getIncludedServlets(getProject(), resourceFilters);
        for (Iterator iter = servletList.iterator(); iter.hasNext();)
          {
            getIncludedServlets().add(((Servlet) iter.next()).getServletName());
          }
      }
    
    /**
     * Collects the JAR file names J2EEUtilities selects for the project, after J2EEUtilities.setup
     * has run for that same project, and adds them to the unique list, which drops names already
     * present.
     */
    private void initializeJARs() throws CoreException
      {
        J2EEUtilities.setup(getProject());
        EList resourceFilters = R2ARuleEnginePlugin.getDefault().getEngine("Code Review").getResourceFilters();
        List jarNames = J2EEUtilities.getIncludedJarFileNames(getProject(), resourceFilters);
        getAnalyzeDependencyJars().addAll(jarNames);
      }

    public boolean isIncludeJSPs()
      {
        return false;
      }

    /**
     * Collections.EMPTY_LIST is shared and immutable, so a caller that adds to the result gets
     * UnsupportedOperationException.
     */
    public List getIncludedEnterpriseBeans()
      {
        return Collections.EMPTY_LIST;
      }

    /**
     * Same immutable empty list as getIncludedEnterpriseBeans.
     */
    public List getIncludedMainMethods()
      {
        return Collections.EMPTY_LIST;
      }
    
    /**
     * The '{@link #getProject() <em>Project</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProject()
     */
    private IProject _project = null;
    
    /**
     * Returns the value of the '<em><b>Project</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Project</em>' attribute.
     */
    protected IProject getProject()
      {
       // Null until setProject runs, which here only the wrapper-taking constructor does;
       // isRestrictedRoot then throws NullPointerException once it reaches the project lookup for
       // a source folder.
       return _project;
      }
    
    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.impl.ISaberConfigurationImpl#getProject <em>Project</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Project</em>' attribute.
     * @see #getProject()
     */
    protected void setProject(IProject value)
      {
       // Plain assignment with no notification; the project is not a reflective feature, so eGet,
       // eSet and toString never see it.
       _project = value;
      }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.rules.saber.ISaberConfiguration#isRestrictedRoot(org.eclipse.jdt.core.IPackageFragmentRoot)
     */
    public boolean isRestrictedRoot(IPackageFragmentRoot root)
      {
        // Returns true, meaning the root is left out, for external roots, binary roots, roots with
        // no underlying resource, roots whose resource is not a folder, and folders whose path is
        // not found in the configured project. A source root placed directly on a project has an
        // IProject as its resource, not an IFolder, so it is left out too; every other root gives
        // false.
        try
          {
            if (root.isExternal())
              {
                // external is by no means included!
                return true;
              }
            if (root.getKind() != IPackageFragmentRoot.K_SOURCE)
              {
                // not a source fragment root
                return true;
              }
                    
            IResource resource = root.getResource();
            if (resource == null)
              {
                // invalid
                return true;
              }
            if (!(resource instanceof IFolder))
              {
                // not a folder
                return true;
              }
            IFolder folder = (IFolder) resource;
            // The folder's path relative to its own project is looked up in the configured
            // project: for a folder named src, findMember("src") must find a member of
            // getProject().
            IPath fullpath = folder.getProjectRelativePath();
            IProject project = getProject();
            IResource member = project.findMember(fullpath);
            if (member == null)
              {
                // not in project
                return true;
              }
          }
        catch (JavaModelException e)
          {
            // A failure while querying the Java model is logged through the plugin, and the root
            // is treated as restricted.
            SaberValidatorPlugin.getPlugin().error(e);
            return true;
          }
        // just a regular part of the configuration
        return false;
      }

    protected EClass eStaticClass()
      {
        return SaberPackage.eINSTANCE.getISaberConfiguration();
      }

    public boolean isIncludeFinalizeMethods()
      {
        return includeFinalizeMethods;
      }

    public void setIncludeFinalizeMethods(boolean newIncludeFinalizeMethods)
      {
        // The old value is kept so the notification carries both values. A notification is built
        // only when adapters require one, and it is sent even when the value does not change, with
        // feature ID 0 matching the reflective switches.
        boolean oldIncludeFinalizeMethods = includeFinalizeMethods;
        includeFinalizeMethods = newIncludeFinalizeMethods;
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIncludeFinalizeMethods, includeFinalizeMethods));
      }

    public EList getIncludedServlets()
      {
        if (includedServlets == null)
          {
            // 1 and 2 are the feature IDs used in eGet and eSet.
            includedServlets = new EDataTypeUniqueEList(String.class, this, 1);
          }
        return includedServlets;
      }

    public EList getAnalyzeDependencyJars()
      {
        if (analyzeDependencyJars == null)
          {
            // Lazily created unique String list for feature 2; initializeJARs fills it through
            // this getter.
            analyzeDependencyJars = new EDataTypeUniqueEList(String.class, this, 2);
          }
        return analyzeDependencyJars;
      }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
      {
        // Feature 0 is boxed to the shared Boolean constants; 1 and 2 return the live lists,
        // creating them if needed.
        switch (eDerivedStructuralFeatureID(eFeature))
          {
            case 0:
              return isIncludeFinalizeMethods()?Boolean.TRUE:Boolean.FALSE;
            case 1:
              return getIncludedServlets();
            case 2:
              return getAnalyzeDependencyJars();
          }
        return eDynamicGet(eFeature, resolve);
      }

    public void eSet(EStructuralFeature eFeature, Object newValue)
      {
        // A wrong type throws ClassCastException and a null Boolean throws NullPointerException.
        // List features are cleared and refilled so the list object stays the same, and duplicates
        // in newValue are stored once.
        switch (eDerivedStructuralFeatureID(eFeature))
          {
            case 0:
              setIncludeFinalizeMethods(((Boolean)newValue).booleanValue());
              return;
            case 1:
              getIncludedServlets().clear();
              getIncludedServlets().addAll((Collection)newValue);
              return;
            case 2:
              getAnalyzeDependencyJars().clear();
              getAnalyzeDependencyJars().addAll((Collection)newValue);
              return;
          }
        eDynamicSet(eFeature, newValue);
      }

    public void eUnset(EStructuralFeature eFeature)
      {
        // Resets the flag to false and empties the lists, which eIsSet then reports as unset.
        switch (eDerivedStructuralFeatureID(eFeature))
          {
            case 0:
              setIncludeFinalizeMethods(INCLUDE_FINALIZE_METHODS_EDEFAULT);
              return;
            case 1:
              getIncludedServlets().clear();
              return;
            case 2:
              getAnalyzeDependencyJars().clear();
              return;
          }
        eDynamicUnset(eFeature);
      }

    public boolean eIsSet(EStructuralFeature eFeature)
      {
        // Reads the fields, not the getters, so a list never created counts as unset and stays
        // uncreated.
        switch (eDerivedStructuralFeatureID(eFeature))
          {
            case 0:
              return includeFinalizeMethods != INCLUDE_FINALIZE_METHODS_EDEFAULT;
            case 1:
              return includedServlets != null && !includedServlets.isEmpty();
            case 2:
              return analyzeDependencyJars != null && !analyzeDependencyJars.isEmpty();
          }
        return eDynamicIsSet(eFeature);
      }

    public String toString()
      {
        // A proxy prints only the base text. Otherwise the three features are appended, and a list
        // never created prints as null, for example " (includeFinalizeMethods: true,
        // includedServlets: null, analyzeDependencyJars: [lib.jar])".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (includeFinalizeMethods: ");
        result.append(includeFinalizeMethods);
        result.append(", includedServlets: ");
        result.append(includedServlets);
        result.append(", analyzeDependencyJars: ");
        result.append(analyzeDependencyJars);
        result.append(')');
        return result.toString();
      }
} //ISaberConfigurationImpl
