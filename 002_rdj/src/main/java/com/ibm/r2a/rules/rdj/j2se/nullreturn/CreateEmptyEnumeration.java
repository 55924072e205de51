/*
 * Generates, through JDT builder objects, the source of a public final class implementing the raw
 * java.util.Enumeration that never yields an element. createContent assembles one type builder
 * whose body holds the inherited instance field and constructor around two generated methods. Each
 * private helper returns the builder for one member. No AST node is created here: the returned
 * builders describe the class for the AbstractBasicSingleton machinery to use.
 */
package com.ibm.r2a.rules.rdj.j2se.nullreturn;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MultiBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.TypeDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ClassInstanceCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ReturnStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ThrowStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.common.AbstractBasicSingleton;

import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrimitiveType;

/**
 * @rational Creates an empty enumeration
 * 
 * @full-description The class has the following features:<ul>
 *  <li>it is final</li>
 *  <li>it implements java.util.Enumeration</li>
 *  <li>it throws UnsupportedOperationException in its method</li>
 * </ul>
 * 
 * <p>
 * There is only one instance of this class.
 *
 */
final class CreateEmptyEnumeration extends AbstractBasicSingleton {

	protected TypeDeclarationBuilder createContent() {
		TypeDeclarationBuilder builder = new TypeDeclarationBuilder(getClassName());
		builder.setModifiers(Modifier.PUBLIC | Modifier.FINAL);
		// The interface is named by its qualified name and without a type argument, so the Object
		// return type given to nextElement matches the interface method.
		builder.setSuperInterfaces(new SimpleNameBuilder("java.util.Enumeration"));

		MultiBodyDeclarationBuilder body = new MultiBodyDeclarationBuilder();
		body.add(createInstanceField());
		body.add(createHasMoreElements());
		body.add(createNextElement());
		body.add(createConstructor());
		builder.setBody(body);
		
		return builder;
	}

	/**
	 * Delegates to getStaticFieldName; this class adds nothing of its own to the field name.
	 */
	public String getFieldName() {
		return getStaticFieldName();
	}

	private IBodyDeclarationBuilder createHasMoreElements() {
		MethodDeclarationBuilder builder = new MethodDeclarationBuilder(new PrimitiveTypeBuilder(PrimitiveType.BOOLEAN), "hasMoreElements");
		builder.setModifiers(Modifier.PUBLIC);
		// The generated body is just return false, so a caller loop such as while
		// (e.hasMoreElements()) runs zero times and never reaches nextElement.
		builder.setBody(new ReturnStatementBuilder(new BooleanLiteralBuilder(false)));
		
		return builder;
	}

	private IBodyDeclarationBuilder createNextElement() {
		MethodDeclarationBuilder builder = new MethodDeclarationBuilder(new SimpleTypeBuilder("java.lang.Object"), "nextElement");
		builder.setModifiers(Modifier.PUBLIC);
		// Any call to the generated nextElement throws a new UnsupportedOperationException, whose
		// class name comes from getExceptionClass.
		builder.setBody(new ThrowStatementBuilder(new ClassInstanceCreationBuilder(getExceptionClass())));
		
		return builder;
	}

	private String getExceptionClass() {
		return "java.lang.UnsupportedOperationException";
	}

}
