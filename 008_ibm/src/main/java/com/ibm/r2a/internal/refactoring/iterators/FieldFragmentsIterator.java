package com.ibm.r2a.internal.refactoring.iterators;

import java.util.List;

import org.eclipse.jdt.core.dom.FieldDeclaration;

/**
 * Field Fragments Iterator.
 * 
 */
public final class FieldFragmentsIterator extends AbstractFragmentsIterator {

	/** the field declaration */
	private final FieldDeclaration fieldDeclaration;

	/**
	 * Build a new <code>FieldFragmentsIterator</code>.
	 * 
	 * @param fieldDeclaration the field declaration.
	 */
	public FieldFragmentsIterator(FieldDeclaration fieldDeclaration) {
		this.fieldDeclaration = fieldDeclaration;
	}

	/**
	 * The live fragment list of the AST node is returned, so edits during iteration affect it.
	 */
	protected List getFragments() {
		return fieldDeclaration.fragments();
	}

}
