package com.ibm.r2a.internal.rules.saberlauncher;

import com.ibm.r2a.internal.engine.IRule;

/**
 * represents a global rule which launches all SABER rules.
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>IGlobal Saber Rule</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage#getIGlobalSaberRule()
 * @model interface="true" abstract="true"
 *        superTypes="com.ibm.r2a.internal.engine.IRule"
 * @generated
 */
public interface IGlobalSaberRule extends IRule {
} // IGlobalSaberRule
