/*
 * Parses a serializable class that already sets serialVersionUID to 42L and builds the replace
 * request for that declaration through the private createRequest. It then takes the node builder
 * out of the request's private field and runs it. The rebuilt field must keep 42L as its
 * initializer.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

import static org.junit.Assert.assertEquals;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.AstTextChangers;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.junit.Test;

public class AlwaysDeclareSerialVersionUIDRefactoringTest {

	@Test
	public void existingSerialVersionUIDKeepsItsValue() throws Exception {
		TypeDeclaration type = AstTextChangers.parseType("class A implements java.io.Serializable { static long serialVersionUID = 42L; }");
		Method createRequest = AlwaysDeclareSerialVersionUIDRefactoring.class.getDeclaredMethod("createRequest",
				VariableDeclarationFragment.class);
		createRequest.setAccessible(true);
		Object request = createRequest.invoke(new AlwaysDeclareSerialVersionUIDRefactoring(null, type),
				type.getFields()[0].fragments().get(0));
		// The builder can only be reached through ASTNodeReplace's private nodeBuilder field, so
		// it is read from the request by reflection.
		Field builderField = ASTNodeReplace.class.getDeclaredField("nodeBuilder");
		builderField.setAccessible(true);
		IASTNodeBuilder builder = (IASTNodeBuilder) builderField.get(request);
		// The changer makes the builder create its nodes in the parsed type's own AST.
		builder.create(AstTextChangers.on(type.getAST()));
		FieldDeclaration field = (FieldDeclaration) builder.getNode(0);
		assertEquals("42L", ((VariableDeclarationFragment) field.fragments().get(0)).getInitializer().toString());
	}
}
