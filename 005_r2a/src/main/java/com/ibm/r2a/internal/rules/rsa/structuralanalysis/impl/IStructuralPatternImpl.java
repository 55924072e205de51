/*
 * Acts as the shared base for rules that report whole Java types or packages. It adds a graph
 * level string to the problem features, plus a helper that turns a JDT element into a match link.
 * The constructor fixes the resource type to the root literal and empties the supported file
 * extensions, and isQuick always answers false. Subclasses such as the tangle rule call
 * addMatchLink for each element they report; the helper builds the link through a per-instance
 * engine factory and appends it to the match. The reflective switches map eleven feature IDs to
 * the typed accessors, using literal defaults for name, quick, userDefined and metaRule.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.EngineFactoryImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Base class for structural analysis rules that report whole types or packages rather than text
 * ranges. It adds a graph level attribute after the ten features inherited from IProblemImpl.
 */
public class IStructuralPatternImpl extends IProblemImpl implements IStructuralPattern {

	/**
	 * Each rule instance has its own factory, and only createLink uses it.
	 */
	private EngineFactory engineFactory = new EngineFactoryImpl();
	
	/**
	 * Structural rules always report false here, but eUnset on quick calls setQuick(true) and
	 * eIsSet compares the stored field. Those reflective paths therefore disagree with this
	 * getter.
	 */
	public boolean isQuick() {
		return false;
	}

	/**
	 * JavaModelException from the JDT lookups propagates, so callers must handle it per element.
	 * The link is appended to the match only after a branch has built it.
	 */
	protected void addMatchLink(IMatch match, Object simpleResource) throws JavaModelException {
		IMatchLink link = null;
		if (simpleResource instanceof IType) {
			IType type = (IType) simpleResource;
			// A type is located through its compilation unit's underlying resource, so the link
			// names the source file and uses the fixed positions 1 and 1 rather than the type's
			// source range.
			IResource resource = type.getCompilationUnit().getUnderlyingResource();
			// The resource name is the workspace full path; for example, a type in
			// /proj/src/a/B.java gives the string /proj/src/a/B.java. The resource's modification
			// stamp is stored alongside it.
			link = createLink(resource.getFullPath().toString(), 1, 1, resource.getModificationStamp());
		} else if (simpleResource instanceof IPackageFragment) {
			IResource resource = ((IPackageFragment) simpleResource).getResource();
			// Package fragments use their own resource and get positions -1 and -1, unlike the 1
			// and 1 used for types.
			link = createLink(resource.getFullPath().toString(), -1, -1, resource.getModificationStamp());
		}
		match.getMatchLinks().add(link);
	}
	
	private IMatchLink createLink(String resourceName, int startPosition, int endPosition, long modificationTimeStamp) {
		// Every field of the fresh link is copied from the arguments as given, with no checks.
		IMatchLink link = engineFactory.createIMatchLink();
		link.setResourceName(resourceName);
		link.setStartPosition(startPosition);
		link.setEndPosition(endPosition);
		link.setResourceLastModified(modificationTimeStamp);
		return link;
	}
		
	protected IStructuralPatternImpl()
	{
		super();
		// The resource type is fixed to the root literal and the extension list is an empty array.
		// eUnset can later reset both to their package defaults.
		this.setResourceType(ResourceType.ROOT_LITERAL);
		this.setSupportedFileExtensions(new String[0]);
	}

	protected EClass eStaticClass()
	{
		return StructuralanalysisPackage.eINSTANCE.getIStructuralPattern();
	}
	
    /**
     * The default is null, so a pattern starts with no graph level, and eIsSet treats any non-null
     * level as set.
     */
    protected static final String GRAPH_LEVEL_EDEFAULT = null;

	protected String graphLevel = GRAPH_LEVEL_EDEFAULT;

	public String getGraphLevel()
	{
		return graphLevel;
	}

	public void setGraphLevel(String newGraphLevel)
	{
		// The old level is read first so that the SET notification carries both ends of the
		// change.
		String oldGraphLevel = graphLevel;
		graphLevel = newGraphLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StructuralanalysisPackage.ISTRUCTURAL_PATTERN__GRAPH_LEVEL, 
					oldGraphLevel, graphLevel));
	}

	/**
	 * Only the resource filters list has inverse handling in this class.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_FILTERS:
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
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__NAME:
				return getName();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__CATEGORY_PATH:
				return getCategoryPath();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_TYPE:
				return getResourceType();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__XML_FILE_URL:
				return getXmlFileURL();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__QUICK:
				// Boolean features are returned as the shared Boolean.TRUE and Boolean.FALSE
				// constants rather than new boxes.
				return isQuick()?Boolean.TRUE:Boolean.FALSE;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_FILTERS:
				return getResourceFilters();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__USER_DEFINED:
				return isUserDefined()?Boolean.TRUE:Boolean.FALSE;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__META_RULE:
				return isMetaRule()?Boolean.TRUE:Boolean.FALSE;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SEVERITY:
				return getSeverity();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__GRAPH_LEVEL:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__NAME:
				setName((String)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__QUICK:
				setQuick((Boolean)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_FILTERS:
				// Only the contents of the filter list are replaced; the list object itself stays
				// the same, with its old entries cleared before the new collection is added.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			// The name default is the literal "default", and eIsSet must compare against the same
			// string.
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__NAME:
				setName("default");
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__CATEGORY_PATH:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			// Restores quick to true, which is the value eIsSet treats as the default.
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__QUICK:
				setQuick(true);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_FILTERS:
				// Clearing leaves an empty list, which eIsSet counts as unset.
				getResourceFilters().clear();
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__USER_DEFINED:
				// userDefined and metaRule reset to false, which matches eIsSet returning the flag
				// itself.
				setUserDefined(false);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__META_RULE:
				setMetaRule(false);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SEVERITY:
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__GRAPH_LEVEL:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__NAME:
				// Any name other than "default", including null, counts as set.
				return !"default".equals(name);
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__CATEGORY_PATH:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_TYPE:
				// Resource type and severity are compared by reference against their default
				// literals.
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SUPPORTED_FILE_EXTENSIONS:
				// Arrays do not override equals, so in either branch any non-null array other than
				// the default instance itself counts as set. This includes the empty array that
				// the constructor stores.
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__QUICK:
				return quick != true;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__USER_DEFINED:
				// A true flag counts as set and false counts as the default, consistent with
				// eUnset.
				return userDefined;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__META_RULE:
				return metaRule;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__SEVERITY:
				return severity != SEVERITY_EDEFAULT;
			case StructuralanalysisPackage.ISTRUCTURAL_PATTERN__GRAPH_LEVEL:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the base string.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (graphLevel: ");
		// The graph level is appended after the base class's own text, and a null level prints as
		// null.
		result.append(graphLevel);
		result.append(')');
		return result.toString();
	}
}
