package com.ibm.r2a.rules.refactoring.security.j2se.serializable;

import static org.junit.Assert.assertEquals;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.junit.Test;

public class AvoidNonTransientFieldRefactoringTest {

	@Test
	public void extraDimensionsAfterTheNameAreKept() throws Exception {
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource("class A implements java.io.Serializable { int a[] = {1}, b[][]; }".toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		FieldDeclaration field = ((TypeDeclaration) unit.types().get(0)).getFields()[0];
		final AST ast = unit.getAST();
		ITextChanger changer = (ITextChanger) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ITextChanger.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getAST"))
							return ast;
						return m.getName().equals("copyNode") ? ASTNode.copySubtree(ast, (ASTNode) args[0]) : null;
					}
				});
		Method create = AvoidNonTransientFieldRefactoring.class.getDeclaredMethod("createFieldDeclaration",
				FieldDeclaration.class);
		create.setAccessible(true);
		IASTNodeBuilder builder = (IASTNodeBuilder) create.invoke(new AvoidNonTransientFieldRefactoring(null, field), field);
		builder.create(changer);
		assertEquals("transient int a[]={1}, b[][];\n", builder.getNode(0).toString());
	}
}
