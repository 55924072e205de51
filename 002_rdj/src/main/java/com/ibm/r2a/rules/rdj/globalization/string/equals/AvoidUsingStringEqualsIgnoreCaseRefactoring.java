/*
 * Case-insensitive variant of the Collator rewrite: after the Collator declaration it appends a
 * call that lowers the comparison strength to SECONDARY.
 */
package com.ibm.r2a.rules.rdj.globalization.string.equals;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.FieldAccessBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ExpressionStatementBuilder;
import com.ibm.r2a.internal.util.java.ClassUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringEqualsIgnoreCaseRefactoring extends AbstractAvoidUsingStringEqualsRefactoring {

	public AvoidUsingStringEqualsIgnoreCaseRefactoring( ICompilationUnit cpUnit, MethodInvocation methodInvocation ) {
		super( cpUnit, methodInvocation );
	}
	
	protected String getMatchName() {
		return "String.equalsIgnoreCase( String )";
	}
	
	/**
	 * For collator name c, this appends c.setStrength(Collator.SECONDARY). At that strength the
	 * Collator disregards tertiary differences, which in typical locales include letter case.
	 */
	protected void setCollatorStrength( IStatementBuilder builder, String collatorName ) {
		MethodInvocationBuilder setPrimary = new MethodInvocationBuilder( collatorName, "setStrength" );
		
		// The field is qualified by the short type name from ClassUtils.shortName rather than the
		// fully qualified one.
		setPrimary.setParameters( new FieldAccessBuilder(
			new SimpleNameBuilder( ClassUtils.shortName( "java.text.Collator" ) ), "SECONDARY" ) );
		
		builder.add( new ExpressionStatementBuilder( setPrimary ) );
	}

}
