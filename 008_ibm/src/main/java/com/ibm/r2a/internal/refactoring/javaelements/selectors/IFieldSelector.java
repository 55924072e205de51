package com.ibm.r2a.internal.refactoring.javaelements.selectors;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * This interface defines the behavior of a field selector.<br/>
 * A field selector is responsible to validate the selection of a field that has an identified behavior (optionally
 *  defined in the getAccurateNode() method).
 * 
 */
public interface IFieldSelector {

	/**
	 * Return the node that has been matched during the validation.
	 * @return a VariableDeclarationFragment.
	 * @see ASTNode
	 */
	public abstract VariableDeclarationFragment getAccurateNode();

	/**
	 * Select or not the given field.
	 * @param field the field to select iff it is considered accurate.
	 * @return <code>true</code> if the field can be selected, <code>false</code> otherwise.
	 */
	public abstract boolean isAccurate(IField field);

}
