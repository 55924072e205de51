package com.ibm.r2a.rules.rdj.j2se.serialization;

import static org.junit.Assert.assertEquals;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.junit.Test;

public class AlwaysDeclareSerialVersionUIDRefactoringTest {

	@Test
	public void existingSerialVersionUIDKeepsItsValue() throws Exception {
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource("class A implements java.io.Serializable { static long serialVersionUID = 42L; }".toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		TypeDeclaration type = (TypeDeclaration) unit.types().get(0);
		final AST ast = unit.getAST();
		ITextChanger changer = (ITextChanger) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ITextChanger.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getAST"))
							return ast;
						return m.getName().equals("copyNode") ? ASTNode.copySubtree(ast, (ASTNode) args[0]) : null;
					}
				});
		Method createRequest = AlwaysDeclareSerialVersionUIDRefactoring.class.getDeclaredMethod("createRequest",
				VariableDeclarationFragment.class);
		createRequest.setAccessible(true);
		Object request = createRequest.invoke(new AlwaysDeclareSerialVersionUIDRefactoring(null, type),
				type.getFields()[0].fragments().get(0));
		Field builderField = ASTNodeReplace.class.getDeclaredField("nodeBuilder");
		builderField.setAccessible(true);
		IASTNodeBuilder builder = (IASTNodeBuilder) builderField.get(request);
		builder.create(changer);
		FieldDeclaration field = (FieldDeclaration) builder.getNode(0);
		assertEquals("42L", ((VariableDeclarationFragment) field.fragments().get(0)).getInitializer().toString());
	}
}
