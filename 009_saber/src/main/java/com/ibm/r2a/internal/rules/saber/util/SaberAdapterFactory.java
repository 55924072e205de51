package com.ibm.r2a.internal.rules.saber.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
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
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 */
public class SaberAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected static SaberPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SaberAdapterFactory() {
		// The package is shared by all instances through a static field and set by the first
		// constructor call. The null check without locking can let two threads assign at the same
		// moment, but both store the same eINSTANCE value.
		if (modelPackage == null) {
			modelPackage = SaberPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so callers that ask with the
		// package, not with a model object, are told this factory applies.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose EClass belongs to exactly this package are accepted. An instance
			// of a class from another package, even one that extends a Saber class, is rejected
			// here.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		// Anything that is not an EObject, null included, cannot be handled by the switch, so it
		// is turned away before createAdapter would cast it.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected SaberSwitch modelSwitch = new SaberSwitch() {
	// Every case ignores its argument and returns whatever its matching create method returns.
	// Since those all return null here, the switch goes on to the case for the next supertype, and
	// after that to defaultCase.
	public Object caseISaberRuleWrapper(ISaberRuleWrapper object) {
		return createISaberRuleWrapperAdapter();
	}
	public Object caseISaberConfiguration(ISaberConfiguration object) {
		return createISaberConfigurationAdapter();
	}
	public Object caseIMustCallMethodAfterMethod(IMustCallMethodAfterMethod object) {
		return createIMustCallMethodAfterMethodAdapter();
	}
	public Object caseIMustAlwaysCallFunctionIfMethodsCalled(IMustAlwaysCallFunctionIfMethodsCalled object) {
		return createIMustAlwaysCallFunctionIfMethodsCalledAdapter();
	}
	public Object caseINeverUseFunction(INeverUseFunction object) {
		return createINeverUseFunctionAdapter();
	}
	public Object caseINeverCallFunctionFromMethod(INeverCallFunctionFromMethod object) {
		return createINeverCallFunctionFromMethodAdapter();
	}
	public Object caseINeverStoreObjectInField(INeverStoreObjectInField object) {
		return createINeverStoreObjectInFieldAdapter();
	}
	public Object caseIEqualsContract(IEqualsContract object) {
		return createIEqualsContractAdapter();
	}
	public Object caseISaberMatchLink(ISaberMatchLink object) {
		return createISaberMatchLinkAdapter();
	}
	public Object caseISaberTemporalRuleWrapper(ISaberTemporalRuleWrapper object) {
		return createISaberTemporalRuleWrapperAdapter();
	}
	public Object caseIReason(IReason object) {
		return createIReasonAdapter();
	}
	public Object caseInheritsSuspectMethodReason(InheritsSuspectMethodReason object) {
		return createInheritsSuspectMethodReasonAdapter();
	}
	public Object caseHasUncheckedFieldsReason(HasUncheckedFieldsReason object) {
		return createHasUncheckedFieldsReasonAdapter();
	}
	public Object caseHasUnanticipatedSubclassesReason(HasUnanticipatedSubclassesReason object) {
		return createHasUnanticipatedSubclassesReasonAdapter();
	}
	public Object caseInheritsIncompatibleMethodReason(InheritsIncompatibleMethodReason object) {
		return createInheritsIncompatibleMethodReasonAdapter();
	}
	public Object caseImplementsIncompatibleMethodReason(ImplementsIncompatibleMethodReason object) {
		return createImplementsIncompatibleMethodReasonAdapter();
	}
	public Object caseISaberFunctionRuleWrapper(ISaberFunctionRuleWrapper object) {
		return createISaberFunctionRuleWrapperAdapter();
	}
	// The four engine cases come after the Saber cases, so a subclass that returns an adapter for
	// a Saber type takes priority over the general engine type for the same object.
	public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
		return createIEngineAlgorithmAdapter();
	}
	public Object caseIRule(IRule object) {
		return createIRuleAdapter();
	}
	public Object caseIProblem(IProblem object) {
		return createIProblemAdapter();
	}
	public Object caseIMatchLink(IMatchLink object) {
		return createIMatchLinkAdapter();
	}
	// Reached when no more specific case gave a non-null result, which with the defaults in this
	// class is every object.
	public Object defaultCase(EObject object) {
		return createEObjectAdapter();
	}
};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast to EObject assumes isFactoryForType was checked first; passing any other kind
		// of Notifier throws ClassCastException. With no overrides the result is always null,
		// meaning no adapter is attached.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper <em>ISaber Rule Wrapper</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper
	 */
	public Adapter createISaberRuleWrapperAdapter() {
		// Subclasses override only the methods for the types they want to adapt. Returning null
		// from the rest makes the switch move on to the next supertype and not stop here.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration <em>ISaber Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberConfiguration
	 */
	public Adapter createISaberConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod <em>IMust Call Method After Method</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod
	 */
	public Adapter createIMustCallMethodAfterMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled <em>IMust Always Call Function If Methods Called</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled
	 */
	public Adapter createIMustAlwaysCallFunctionIfMethodsCalledAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.INeverUseFunction <em>INever Use Function</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.INeverUseFunction
	 */
	public Adapter createINeverUseFunctionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod <em>INever Call Function From Method</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod
	 */
	public Adapter createINeverCallFunctionFromMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField <em>INever Store Object In Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField
	 */
	public Adapter createINeverStoreObjectInFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.IEqualsContract <em>IEquals Contract</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.IEqualsContract
	 */
	public Adapter createIEqualsContractAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink <em>ISaber Match Link</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink
	 */
	public Adapter createISaberMatchLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper <em>ISaber Temporal Rule Wrapper</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper
	 */
	public Adapter createISaberTemporalRuleWrapperAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.IReason <em>IReason</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.IReason
	 */
	public Adapter createIReasonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason <em>Inherits Suspect Method Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason
	 */
	public Adapter createInheritsSuspectMethodReasonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason <em>Has Unchecked Fields Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason
	 */
	public Adapter createHasUncheckedFieldsReasonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason <em>Has Unanticipated Subclasses Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason
	 */
	public Adapter createHasUnanticipatedSubclassesReasonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason <em>Inherits Incompatible Method Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason
	 */
	public Adapter createInheritsIncompatibleMethodReasonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason <em>Implements Incompatible Method Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason
	 */
	public Adapter createImplementsIncompatibleMethodReasonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper <em>ISaber Function Rule Wrapper</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper
	 */
	public Adapter createISaberFunctionRuleWrapperAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IEngineAlgorithm <em>IEngine Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IEngineAlgorithm
	 */
	public Adapter createIEngineAlgorithmAdapter() {
		// Lets a subclass give one adapter for every object that is an IEngineAlgorithm, without
		// overriding each Saber type separately.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IRule <em>IRule</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRule
	 */
	public Adapter createIRuleAdapter() {
		// Same fallback role for objects that are an IRule.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IProblem <em>IProblem</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IProblem
	 */
	public Adapter createIProblemAdapter() {
		// Same fallback role for objects that are an IProblem.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMatchLink <em>IMatch Link</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IMatchLink
	 */
	public Adapter createIMatchLinkAdapter() {
		// Same fallback role for objects that are an IMatchLink, so it is also reached for
		// ISaberMatchLink when the more specific method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for any object of this package; overriding it gives an adapter even to
		// types that have no method of their own above.
		return null;
	}

}
