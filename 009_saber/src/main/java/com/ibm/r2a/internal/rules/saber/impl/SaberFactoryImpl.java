/*
 * Builds the objects and data values of the Saber model. create(EClass) reads the requested
 * class's classifier ID and hands off to one typed create method per listed class, each of which
 * returns a new implementation object. createFromString and convertToString do the same for data
 * types, turning enumerator literals into enum values and back. Any ID the switches do not list
 * raises IllegalArgumentException. The two package accessors reach the model package either
 * through the package this factory is registered with or through the static singleton.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum;
import com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason;
import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.IEqualsContract;
import com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled;
import com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod;
import com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod;
import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
import com.ibm.r2a.internal.rules.saber.INeverUseFunction;
import com.ibm.r2a.internal.rules.saber.IReason;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason;
import com.ibm.r2a.internal.rules.saber.LinkTypeEnum;
import com.ibm.r2a.internal.rules.saber.SaberFactory;
import com.ibm.r2a.internal.rules.saber.SaberPackage;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import com.ibm.r2a.saber.internal.plugin.EMFMessageConstants;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 */
public class SaberFactoryImpl extends EFactoryImpl implements SaberFactory {
	/**
	 * Each listed classifier ID maps to exactly one typed create method, so adding a class to the
	 * model means adding both a case here and its method below. Any other ID reaches the default
	 * and throws instead of returning null.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createISaberRuleWrapper();
			case 2: return createIMustCallMethodAfterMethod();
			case 3: return createIMustAlwaysCallFunctionIfMethodsCalled();
			case 4: return createINeverUseFunction();
			case 5: return createINeverCallFunctionFromMethod();
			case 6: return createINeverStoreObjectInField();
			case 7: return createIEqualsContract();
			case 8: return createISaberMatchLink();
			case 9: return createISaberTemporalRuleWrapper();
			case 10: return createIReason();
			case 11: return createInheritsSuspectMethodReason();
			case 12: return createHasUncheckedFieldsReason();
			case 13: return createHasUnanticipatedSubclassesReason();
			case 14: return createInheritsIncompatibleMethodReason();
			case 15: return createImplementsIncompatibleMethodReason();
			// IDs from 17 upward are used by the data types in createFromString and
			// convertToString, not by classes here.
			case 16: return createISaberFunctionRuleWrapper();
			default:
				// The error text is fetched from the plugin under the key INVALID_CLASSIFIER, with
				// the class name as its only argument, instead of being built inline like the
				// messages in createFromString.
				throw new IllegalArgumentException(SaberValidatorPlugin.getPlugin().getString(EMFMessageConstants.class, "INVALID_CLASSIFIER", new String[]{eClass.getName()}));
		}
	}

	/**
	 * Turns a serialized literal into a value of one of the model's data types, again choosing the
	 * case by classifier ID.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 17: {
				// A literal that matches no enumerator comes back as null. The check turns an
				// unknown literal such as "foo" into an IllegalArgumentException that names both
				// the literal and the data type.
				FieldPropertiesEnum result = FieldPropertiesEnum.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			// Same lookup and null check as the case above, for the second enumeration.
			case 18: {
				LinkTypeEnum result = LinkTypeEnum.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 19:
				return createIMethodProxyArrayFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Inverse of createFromString for the same classifier IDs. Enumerator values are written with
	 * toString, and a null value yields null instead of failing.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 17:
				return instanceValue == null ? null : instanceValue.toString();
			case 18:
				return instanceValue == null ? null : instanceValue.toString();
			case 19:
				return convertIMethodProxyArrayToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Returns a new instance on every call. The factory keeps no reference to it, so each caller
	 * gets its own object.
	 */
	public ISaberRuleWrapper createISaberRuleWrapper() {
		ISaberRuleWrapperImpl iSaberRuleWrapper = new ISaberRuleWrapperImpl();
		return iSaberRuleWrapper;
	}

	/**
	 * This class has no case in create(EClass), so this method is reached only when called
	 * directly.
	 */
	public ISaberConfiguration createISaberConfiguration() {
		ISaberConfigurationImpl iSaberConfiguration = new ISaberConfigurationImpl();
		return iSaberConfiguration;
	}

	/**
	 * Passes the rule wrapper array and the project straight to the implementation constructor.
	 * Any CoreException that constructor raises reaches the caller unchanged.
	 */
	public ISaberConfiguration createISaberConfiguration(ISaberRuleWrapper[] rwArray, IProject project) throws CoreException {
		ISaberConfigurationImpl iSaberConfiguration = new ISaberConfigurationImpl(rwArray, project);
		return iSaberConfiguration;
	}

	/**
	 * Like the other typed create methods, builds a fresh implementation object and returns it
	 * through its interface type.
	 */
	public IMustCallMethodAfterMethod createIMustCallMethodAfterMethod() {
		IMustCallMethodAfterMethodImpl iMustCallMethodAfterMethod = new IMustCallMethodAfterMethodImpl();
		return iMustCallMethodAfterMethod;
	}

	public IMustAlwaysCallFunctionIfMethodsCalled createIMustAlwaysCallFunctionIfMethodsCalled() {
		IMustAlwaysCallFunctionIfMethodsCalledImpl iMustAlwaysCallFunctionIfMethodsCalled = new IMustAlwaysCallFunctionIfMethodsCalledImpl();
		return iMustAlwaysCallFunctionIfMethodsCalled;
	}

	public INeverUseFunction createINeverUseFunction() {
		INeverUseFunctionImpl iNeverUseFunction = new INeverUseFunctionImpl();
		return iNeverUseFunction;
	}

	public INeverCallFunctionFromMethod createINeverCallFunctionFromMethod() {
		INeverCallFunctionFromMethodImpl iNeverCallFunctionFromMethod = new INeverCallFunctionFromMethodImpl();
		return iNeverCallFunctionFromMethod;
	}

	public INeverStoreObjectInField createINeverStoreObjectInField() {
		INeverStoreObjectInFieldImpl iNeverStoreObjectInField = new INeverStoreObjectInFieldImpl();
		return iNeverStoreObjectInField;
	}

	public IEqualsContract createIEqualsContract() {
		IEqualsContractImpl iEqualsContract = new IEqualsContractImpl();
		return iEqualsContract;
	}

	public ISaberMatchLink createISaberMatchLink() {
		ISaberMatchLinkImpl iSaberMatchLink = new ISaberMatchLinkImpl();
		return iSaberMatchLink;
	}

	public ISaberTemporalRuleWrapper createISaberTemporalRuleWrapper() {
		ISaberTemporalRuleWrapperImpl iSaberTemporalRuleWrapper = new ISaberTemporalRuleWrapperImpl();
		return iSaberTemporalRuleWrapper;
	}

	public IReason createIReason() {
		IReasonImpl iReason = new IReasonImpl();
		return iReason;
	}

	public InheritsSuspectMethodReason createInheritsSuspectMethodReason() {
		InheritsSuspectMethodReasonImpl inheritsSuspectMethodReason = new InheritsSuspectMethodReasonImpl();
		return inheritsSuspectMethodReason;
	}

	public HasUncheckedFieldsReason createHasUncheckedFieldsReason() {
		HasUncheckedFieldsReasonImpl hasUncheckedFieldsReason = new HasUncheckedFieldsReasonImpl();
		return hasUncheckedFieldsReason;
	}

	public HasUnanticipatedSubclassesReason createHasUnanticipatedSubclassesReason() {
		HasUnanticipatedSubclassesReasonImpl hasUnanticipatedSubclassesReason = new HasUnanticipatedSubclassesReasonImpl();
		return hasUnanticipatedSubclassesReason;
	}

	public InheritsIncompatibleMethodReason createInheritsIncompatibleMethodReason() {
		InheritsIncompatibleMethodReasonImpl inheritsIncompatibleMethodReason = new InheritsIncompatibleMethodReasonImpl();
		return inheritsIncompatibleMethodReason;
	}

	public ImplementsIncompatibleMethodReason createImplementsIncompatibleMethodReason() {
		ImplementsIncompatibleMethodReasonImpl implementsIncompatibleMethodReason = new ImplementsIncompatibleMethodReasonImpl();
		return implementsIncompatibleMethodReason;
	}

	public ISaberFunctionRuleWrapper createISaberFunctionRuleWrapper() {
		ISaberFunctionRuleWrapperImpl iSaberFunctionRuleWrapper = new ISaberFunctionRuleWrapperImpl();
		return iSaberFunctionRuleWrapper;
	}

	public IMethodProxy[] createIMethodProxyArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	public String convertIMethodProxyArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The cast assumes the package registered with this factory is the Saber package. A package of
	 * any other type fails with ClassCastException.
	 */
	public SaberPackage getSaberPackage() {
		return (SaberPackage)getEPackage();
	}

	/**
	 * Static route to the package singleton, usable without a factory instance and independent of
	 * which package any factory is registered with.
	 */
	public static SaberPackage getPackage() {
		return SaberPackage.eINSTANCE;
	}

} //SaberFactoryImpl
