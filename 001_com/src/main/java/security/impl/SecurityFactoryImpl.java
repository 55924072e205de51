/*
 * Creates model objects for the security package: create dispatches on the EClass classifier id,
 * and two accessors return the package.
 */
package security.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import security.EqualsHashCodeFinalRule;
import security.SecurityFactory;
import security.SecurityPackage;

/**
 * 
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 */
public class SecurityFactoryImpl extends EFactoryImpl implements SecurityFactory{

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SecurityPackage.EQUALS_HASH_CODE_FINAL_RULE: return createEqualsHashCodeFinalRule();
			default:
				// Any classifier id other than EQUALS_HASH_CODE_FINAL_RULE (0) is rejected, and
				// the class name is given in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}


	public EqualsHashCodeFinalRule createEqualsHashCodeFinalRule() {
		return new EqualsHashCodeFinalRuleImpl();
	}

	
	public SecurityPackage getSecurityPackage() {
		return (SecurityPackage)getEPackage();
	}
	
	public static SecurityPackage getPackage() {
		// Reading eINSTANCE runs SecurityPackageImpl.init on first access, which registers and
		// freezes the package.
		return SecurityPackage.eINSTANCE;
	}

}
