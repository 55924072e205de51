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
 * ranges. It adds a graph level attribute as feature 10, after the ten features inherited from
 * IProblemImpl.
 */
public class IStructuralPatternImpl extends IProblemImpl implements IStructuralPattern {

	private EngineFactory engineFactory = new EngineFactoryImpl();
	
	/**
	 * Structural rules always report false here, but eUnset on feature 5 calls setQuick(true) and
	 * eIsSet compares the stored field. Those reflective paths therefore disagree with this
	 * getter.
	 */
	public boolean isQuick() {
		return false;
	}

	/**
	 * A type is linked to its compilation unit file with positions 1 to 1. A package is linked to
	 * its folder with -1 to -1, meaning no position inside the resource. Each link records the
	 * resource's modification stamp so later changes to the file can be detected.
	 */
	protected void addMatchLink(IMatch match, Object simpleResource) throws JavaModelException {
		IMatchLink link = null;
		if (simpleResource instanceof IType) {
			IType type = (IType) simpleResource;
			// Throws JavaModelException if the Java model cannot resolve the resource. The caller
			// decides whether to skip that node.
			IResource resource = type.getCompilationUnit().getUnderlyingResource();
			link = createLink(resource.getFullPath().toString(), 1, 1, resource.getModificationStamp());
		} else if (simpleResource instanceof IPackageFragment) {
			IResource resource = ((IPackageFragment) simpleResource).getResource();
			link = createLink(resource.getFullPath().toString(), -1, -1, resource.getModificationStamp());
		}
		match.getMatchLinks().add(link);
	}
	
	/**
	 * Each call creates a new link through this instance's own factory. Nothing is shared between
	 * matches.
	 */
	private IMatchLink createLink(String resourceName, int startPosition, int endPosition, long modificationTimeStamp) {
		IMatchLink link = engineFactory.createIMatchLink();
		link.setResourceName(resourceName);
		link.setStartPosition(startPosition);
		link.setEndPosition(endPosition);
		link.setResourceLastModified(modificationTimeStamp);
		return link;
	}
		
	/**
	 * Structural rules work on the project root rather than on single files, so the constructor
	 * sets the ROOT resource type and an empty list of file extensions.
	 */
	protected IStructuralPatternImpl()
	{
		super();
		this.setResourceType(ResourceType.ROOT_LITERAL);
		this.setSupportedFileExtensions(new String[0]);
	}

	protected EClass eStaticClass()
	{
		return StructuralanalysisPackage.eINSTANCE.getIStructuralPattern();
	}
	
    protected static final String GRAPH_LEVEL_EDEFAULT = null;

	protected String graphLevel = GRAPH_LEVEL_EDEFAULT;

	public String getGraphLevel()
	{
		return graphLevel;
	}

	/**
	 * Notifies with feature ID 10, which must stay equal to the graph level case in the reflective
	 * switches below.
	 */
	public void setGraphLevel(String newGraphLevel)
	{
		String oldGraphLevel = graphLevel;
		graphLevel = newGraphLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, 
					oldGraphLevel, graphLevel));
	}

	/**
	 * Only the resource filters list (feature 6) has inverse handling in this class.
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
			// Boolean features are returned as boxed TRUE or FALSE, because the reflective API
			// returns Object.
			case 5:
				return isQuick()?Boolean.TRUE:Boolean.FALSE;
			case 6:
				return getResourceFilters();
			case 7:
				return isUserDefined()?Boolean.TRUE:Boolean.FALSE;
			case 8:
				return isMetaRule()?Boolean.TRUE:Boolean.FALSE;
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
				setQuick((Boolean)newValue);
				return;
			case 6:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case 7:
				setUserDefined((Boolean)newValue);
				return;
			case 8:
				setMetaRule((Boolean)newValue);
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
			// The name default is the literal "default", and eIsSet at case 0 must compare against
			// the same string.
			case 0:
				setName("default");
				return;
			case 1:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case 2:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case 3:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case 4:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			// Restores quick to true, which is the value eIsSet case 5 treats as the default.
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
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case 10:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return !"default".equals(name);
			case 1:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case 2:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case 3:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case 4:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5:
				return quick != true;
			case 6:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined;
			case 8:
				return metaRule;
			case 9:
				return severity != SEVERITY_EDEFAULT;
			case 10:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (graphLevel: ");
		result.append(graphLevel);
		result.append(')');
		return result.toString();
	}
}
