package security;

import org.eclipse.emf.ecore.EFactory;

import security.impl.SecurityFactoryImpl;

/**
 * 
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see security.SecurityPackage
 */
public interface SecurityFactory extends EFactory {
	/**
	 * Creating this instance runs the SecurityFactoryImpl constructor, and SecurityPackageImpl
	 * passes this field to its superclass, so initialization order matters between the two.
	 */
	SecurityFactory eINSTANCE = new SecurityFactoryImpl();

	/**
	 * Returns a new object of class '<em>Equals Hash Code Final Rule</em>'.
	 * @return a new object of class '<em>Equals Hash Code Final Rule</em>'.
	 */
	EqualsHashCodeFinalRule createEqualsHashCodeFinalRule();

	/**
	 * 
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	SecurityPackage getSecurityPackage();

} //SecurityFactory
