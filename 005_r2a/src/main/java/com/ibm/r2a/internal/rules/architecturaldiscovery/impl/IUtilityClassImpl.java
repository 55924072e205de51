/*
 * Decides whether a Java type found by the engine has the shape of a utility class, and is also
 * the EMF model object for that rule. satisfies accepts only JDT class types and hands them to
 * isUtilClass, which checks the declared methods, constructors and fields against fixed rules;
 * onlyMainMethod excludes a class whose only member is a main method. Any exception on that path
 * is logged through the plugin and treated as no match. The remaining methods map the package's
 * feature IDs onto the inherited getters, setters and fields, and must agree on each feature's
 * default value.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class IUtilityClassImpl extends ISingleObjectPatternImpl implements
		IUtilityClass {

	private static final String MAIN = "main";
	/**
	 * JDT type signature for an unqualified String array: '[' marks an array and 'Q' an unresolved
	 * class name as written in source.
	 */
	private static final String ARRAY_OF_STINGS_TYPE = "[QString;";
	/**
	 * JDT type signature for void, compared with the method's return type signature.
	 */
	private static final String VOID_TYPE = "V";

	@Override
	public boolean satisfies(Object o, IGraph sg) {
		// Inputs that are not IType, and interfaces or other non-class types, fall through to
		// false.
		if (o instanceof IType) {
			try {
				final IType c = (IType) o;
				if (c.isClass()) {
					return isUtilClass(c);
				}
			} catch (Exception e) {
				RSAPlugin.getDefault().error(e);
			}
		}
		return false;
	}
	
	
	/**
	 * Constructors count as methods here because the JDT method array includes declared
	 * constructors, as the isConstructor checks below rely on.
	 */
	private boolean isUtilClass(IType c)  throws CoreException{
		final IMethod[] methods = c.getMethods();
		// A class that declares no methods or constructors is not reported.
		if (methods.length == 0){
			return false;
		}
		// A class whose single member is a standard main method is an entry point, not a utility
		// class.
		if (onlyMainMethod(methods)){
			return false;
		}
		for (IMethod method : methods) {
			// The condition reduces to "a non-static method that is not a constructor, or a public
			// constructor". For example, a class with a private constructor and static helpers
			// passes, while one instance method or a public constructor rejects it.
			if (((method.isConstructor() || !Flags.isStatic(method
					.getFlags())) && !method.isConstructor())
					|| (method.isConstructor() && Flags.isPublic(method
							.getFlags()))) {
				return false;
			}
		}
		// Every field must be public, static and final. A single private static field, or a public
		// static field that is not final, rejects the class.
		for (IField field : c.getFields()) {
			if (!Flags.isStatic(field.getFlags())
					|| !Flags.isPublic(field.getFlags())
					|| !Flags.isFinal(field.getFlags())) {
				return false;
			}
		}
		return true;
	}
	

	/**
	 * Only an array of exactly one method can match, so a class that declares main plus an
	 * explicit constructor is not treated as main-only here.
	 */
	private boolean onlyMainMethod(IMethod[] methods) throws CoreException {
		if (methods.length == 1) {
			// Signatures are compared as plain strings, so a parameter written as
			// java.lang.String[] has a qualified signature and does not equal
			// ARRAY_OF_STINGS_TYPE.
			if (methods[0].getElementName().equals(MAIN)
					&& Flags.isStatic(methods[0].getFlags())
					&& Flags.isPublic(methods[0].getFlags())
					&& methods[0].getNumberOfParameters() == 1
					&& methods[0].getReturnType().equals(VOID_TYPE)
					&& methods[0].getParameterTypes()[0].equals(ARRAY_OF_STINGS_TYPE)) {
				return true;
			}
		}
		return false;
	}


	protected IUtilityClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Gives EMF the EClass that the feature IDs in the switch statements below are resolved
		// against.
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIUtilityClass();
	}

	/**
	 * The resource filters are the only containment list handled here. Other
	 * non-negative IDs go to dynamic handling. A negative ID means the container reference itself.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Converts an ID relative to baseClass into this class's own feature numbering before
			// matching the cases.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_FILTERS:
				// basicRemove takes the object out of the list without starting another inverse
				// notification and adds its notification to msgs.
				return ((InternalEList) getResourceFilters()).basicRemove(
						otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature IDs must stay in the same order in eGet, eSet, eUnset and eIsSet. Boolean
	 * features are boxed for the reflective API.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__NAME:
			return getName();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__CATEGORY_PATH:
			return getCategoryPath();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_TYPE:
			return getResourceType();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__XML_FILE_URL:
			return getXmlFileURL();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SUPPORTED_FILE_EXTENSIONS:
			return getSupportedFileExtensions();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__QUICK:
			return isQuick() ? Boolean.TRUE : Boolean.FALSE;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_FILTERS:
			return getResourceFilters();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__USER_DEFINED:
			return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__META_RULE:
			return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SEVERITY:
			return getSeverity();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__GRAPH_LEVEL:
			return getGraphLevel();
		}
		// Features that no case handles are passed to EMF's dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__NAME:
			setName((String) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__CATEGORY_PATH:
			setCategoryPath((String[]) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_TYPE:
			setResourceType((ResourceType) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__XML_FILE_URL:
			setXmlFileURL((URL) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SUPPORTED_FILE_EXTENSIONS:
			setSupportedFileExtensions((String[]) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__QUICK:
			setQuick((Boolean) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_FILTERS:
			// The existing list is cleared and refilled rather than replaced, so the same list
			// instance is kept; newValue must be a Collection.
			getResourceFilters().clear();
			getResourceFilters().addAll((Collection) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__USER_DEFINED:
			setUserDefined((Boolean) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__META_RULE:
			setMetaRule((Boolean) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SEVERITY:
			setSeverity((ProblemSeverity) newValue);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__GRAPH_LEVEL:
			setGraphLevel((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__NAME:
			// This literal must match the "default" checked in eIsSet, or an unset name would
			// still report as set.
			setName("default");
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__CATEGORY_PATH:
			setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_TYPE:
			setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__XML_FILE_URL:
			setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SUPPORTED_FILE_EXTENSIONS:
			setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__QUICK:
			// Quick defaults to true, so eIsSet reports this feature as set only when it is false.
			setQuick(true);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_FILTERS:
			getResourceFilters().clear();
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__USER_DEFINED:
			// These two flags default to false, which is why eIsSet returns their raw values.
			setUserDefined(false);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__META_RULE:
			setMetaRule(false);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SEVERITY:
			setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
			return;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__GRAPH_LEVEL:
			setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__NAME:
			// Compares with the constant first, so a null name counts as set.
			return !"default".equals(name);
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__CATEGORY_PATH:
			// Handles a null default: if it is null, any non-null value counts as set; otherwise
			// equals decides.
			return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null
					: !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_TYPE:
			// Compared by reference against the default constant.
			return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__XML_FILE_URL:
			return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null
					: !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SUPPORTED_FILE_EXTENSIONS:
			return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null
					: !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT
							.equals(supportedFileExtensions);
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__QUICK:
			return !quick;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__RESOURCE_FILTERS:
			// A list that is null or empty both count as unset, matching eUnset, which only clears
			// the list.
			return resourceFilters != null && !resourceFilters.isEmpty();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__USER_DEFINED:
			return userDefined;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__META_RULE:
			return metaRule;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__SEVERITY:
			return severity != IProblemImpl.SEVERITY_EDEFAULT;
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS__GRAPH_LEVEL:
			return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null
					: !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		// Features that no case handles are checked by the dynamic store, as in eGet.
		return eDynamicIsSet(eFeature);
	}

}
