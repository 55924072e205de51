package security;

import com.ibm.r2a.internal.engine.IProblem;

/**
 * 
 * A representation of the model object '<em><b>Equals Hash Code Final Rule</b></em>'.
 *
 * @see security.SecurityPackage#getEqualsHashCodeFinalRule()
 */
public interface EqualsHashCodeFinalRule extends IProblem {
} // EqualsHashCodeFinalRule
