package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.rules.saber.impl.SaberFactoryImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * 
 * @see com.ibm.r2a.internal.rules.saber.SaberPackage
 */
public interface SaberFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     */
    SaberFactory eINSTANCE = new SaberFactoryImpl();

    /**
     * Returns a new object of class '<em>ISaber Rule Wrapper</em>'.
     * 
     * @return a new object of class '<em>ISaber Rule Wrapper</em>'.
     */
    ISaberRuleWrapper createISaberRuleWrapper();

    /**
     * Returns a new object of class '<em>ISaber Configuration</em>'.
     * 
     * @return a new object of class '<em>ISaber Configuration</em>'.
     */
    ISaberConfiguration createISaberConfiguration();

    /**
     * Returns a new configuration for the given rules and project.
     * 
     * @param rules
     *            the rules to configure
     * @param project
     *            the project to analyze
     * 
     * @return a new object of class '<em>ISaber Configuration</em>'.
     * @throws CoreException
     *             if the configuration cannot be created
     */
    ISaberConfiguration createISaberConfiguration(ISaberRuleWrapper[] rules, IProject project) throws CoreException;

    /**
     * Returns a new object of class '<em>IMust Call Method After Method</em>'.
     * 
     * @return a new object of class '<em>IMust Call Method After Method</em>'.
     */
    IMustCallMethodAfterMethod createIMustCallMethodAfterMethod();

    /**
     * Returns a new object of class '<em>IMust Always Call Function If Methods Called</em>'.
     * 
     * @return a new object of class '<em>IMust Always Call Function If Methods Called</em>'.
     */
    IMustAlwaysCallFunctionIfMethodsCalled createIMustAlwaysCallFunctionIfMethodsCalled();

    /**
     * Returns a new object of class '<em>INever Use Function</em>'.
     * 
     * @return a new object of class '<em>INever Use Function</em>'.
     */
    INeverUseFunction createINeverUseFunction();

    /**
     * Returns a new object of class '<em>INever Call Function From Method</em>'.
     * 
     * @return a new object of class '<em>INever Call Function From Method</em>'.
     */
    INeverCallFunctionFromMethod createINeverCallFunctionFromMethod();

    /**
     * Returns a new object of class '<em>INever Store Object In Field</em>'.
     * 
     * @return a new object of class '<em>INever Store Object In Field</em>'.
     */
    INeverStoreObjectInField createINeverStoreObjectInField();

    /**
     * Returns a new object of class '<em>IEquals Contract</em>'.
     * 
     * @return a new object of class '<em>IEquals Contract</em>'.
     */
    IEqualsContract createIEqualsContract();

    /**
     * Returns a new object of class '<em>ISaber Match Link</em>'.
     * 
     * @return a new object of class '<em>ISaber Match Link</em>'.
     */
    ISaberMatchLink createISaberMatchLink();

    /**
     * Returns a new object of class '<em>ISaber Temporal Rule Wrapper</em>'.
     * 
     * @return a new object of class '<em>ISaber Temporal Rule Wrapper</em>'.
     */
    ISaberTemporalRuleWrapper createISaberTemporalRuleWrapper();

    /**
     * Returns a new object of class '<em>IReason</em>'.
     * 
     * @return a new object of class '<em>IReason</em>'.
     */
    IReason createIReason();

    /**
     * Returns a new object of class '<em>Inherits Suspect Method Reason</em>'.
     * 
     * @return a new object of class '<em>Inherits Suspect Method Reason</em>'.
     */
    InheritsSuspectMethodReason createInheritsSuspectMethodReason();

    /**
     * Returns a new object of class '<em>Has Unchecked Fields Reason</em>'.
     * 
     * @return a new object of class '<em>Has Unchecked Fields Reason</em>'.
     */
    HasUncheckedFieldsReason createHasUncheckedFieldsReason();

    /**
     * Returns a new object of class '<em>Has Unanticipated Subclasses Reason</em>'.
     * 
     * @return a new object of class '<em>Has Unanticipated Subclasses Reason</em>'.
     */
    HasUnanticipatedSubclassesReason createHasUnanticipatedSubclassesReason();

    /**
     * Returns a new object of class '<em>Inherits Incompatible Method Reason</em>'.
     * 
     * @return a new object of class '<em>Inherits Incompatible Method Reason</em>'.
     */
    InheritsIncompatibleMethodReason createInheritsIncompatibleMethodReason();

    /**
     * Returns a new object of class '<em>Implements Incompatible Method Reason</em>'.
     * 
     * @return a new object of class '<em>Implements Incompatible Method Reason</em>'.
     */
    ImplementsIncompatibleMethodReason createImplementsIncompatibleMethodReason();

    /**
     * Returns a new object of class '<em>ISaber Function Rule Wrapper</em>'.
     * 
     * @return a new object of class '<em>ISaber Function Rule Wrapper</em>'.
     */
    ISaberFunctionRuleWrapper createISaberFunctionRuleWrapper();

    /**
     * Returns the package supported by this factory.
     * 
     * @return the package supported by this factory.
     */
    SaberPackage getSaberPackage();

} // SaberFactory
