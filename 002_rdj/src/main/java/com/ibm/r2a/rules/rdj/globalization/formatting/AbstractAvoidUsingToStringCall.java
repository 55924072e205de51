package com.ibm.r2a.rules.rdj.globalization.formatting;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Replaces either the {@code toString( )} call itself or the first argument
 * of the matched invocation.
 */
public abstract class AbstractAvoidUsingToStringCall extends AbstractUseStandardFormatting {
	
	/**
	 * @param cu {@inheritDoc}
	 * @param methodInvocation {@inheritDoc}
	 */
	public AbstractAvoidUsingToStringCall( ICompilationUnit cu, MethodInvocation methodInvocation ) {
		super( cu, methodInvocation );
	}
	
	/**
	 * {@inheritDoc}
	 */
	final protected ASTNode getNodeToReplace( ) {
		// For a toString call the whole invocation is replaced; otherwise the first argument is,
		// so any other matched method must have at least one argument or get( 0 ) throws.
		return "toString".equals( getMethodInvocation( ).getName( ).getIdentifier( ) ) ? (ASTNode)getMethodInvocation( ) :
				(ASTNode)getMethodInvocation( ).arguments( ).get( 0 );
	}
	
}
