/*
 * Runs the refactoring's private createFieldDeclaration on one field statement that declares a[]
 * and b[][] with their dimensions after the names. It checks that the built declaration adds
 * transient and keeps each fragment's dimensions and initializer.
 */
package com.ibm.r2a.rules.refactoring.security.j2se.serializable;

import static org.junit.Assert.assertEquals;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.AstTextChangers;

import java.lang.reflect.Method;

import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.junit.Test;

public class AvoidNonTransientFieldRefactoringTest {

	@Test
	public void extraDimensionsAfterTheNameAreKept() throws Exception {
		FieldDeclaration field = AstTextChangers.parseType("class A implements java.io.Serializable { int a[] = {1}, b[][]; }").getFields()[0];
		Method create = AvoidNonTransientFieldRefactoring.class.getDeclaredMethod("createFieldDeclaration",
				FieldDeclaration.class);
		create.setAccessible(true);
		IASTNodeBuilder builder = (IASTNodeBuilder) create.invoke(new AvoidNonTransientFieldRefactoring(null, field), field);
		builder.create(AstTextChangers.on(field.getAST()));
		// The expected text is the AST's printed form, with no spaces around the equals sign and a
		// trailing newline.
		assertEquals("transient int a[]={1}, b[][];\n", builder.getNode(0).toString());
	}
}
