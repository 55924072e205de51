/*
 * Generates the source of a public final class implementing the raw java.util.Iterator with no
 * elements, using JDT builder objects. createContent puts the inherited instance field and
 * constructor into one body together with hasNext, next and remove, each built by its own private
 * helper. hasNext is generated to return false. next and remove both use
 * createThrowUnsupportedException, so both bodies throw the same exception type.
 */
package com.ibm.r2a.rules.rdj.j2se.nullreturn;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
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
 * @rational Creates an empty iterator
 * 
 * @full-description The class has the following features:<ul>
 *  <li>it is final</li>
 *  <li>it implements java.util.Iterator</li>
 *  <li>it throws UnsupportedOperationException in its methods next and remove</li>
 * </ul>
 * 
 * <p>
 * There is only one instance of this class.
 *
 */
final class CreateEmptyIterator extends AbstractBasicSingleton {

	protected TypeDeclarationBuilder createContent() {
		TypeDeclarationBuilder builder = new TypeDeclarationBuilder(getClassName());
		builder.setModifiers(Modifier.PUBLIC | Modifier.FINAL);
		// The interface is raw and fully qualified, so next returns Object and remove takes no
		// arguments to match the interface's methods.
		builder.setSuperInterfaces(new SimpleNameBuilder("java.util.Iterator"));

		MultiBodyDeclarationBuilder body = new MultiBodyDeclarationBuilder();
		body.add(createInstanceField());
		body.add(createHasNext());
		body.add(createNext());
		body.add(createRemove());
		body.add(createConstructor());
		builder.setBody(body);
		
		return builder;
	}

	/**
	 * Delegates to getStaticFieldName without change.
	 */
	public String getFieldName() {
		return getStaticFieldName();
	}

	private IBodyDeclarationBuilder createHasNext() {
		MethodDeclarationBuilder builder = new MethodDeclarationBuilder(new PrimitiveTypeBuilder(PrimitiveType.BOOLEAN), "hasNext");
		builder.setModifiers(Modifier.PUBLIC);
		// With hasNext fixed at false, a loop like while (it.hasNext()) ends before its first
		// pass, so next runs only when called directly.
		builder.setBody(new ReturnStatementBuilder(new BooleanLiteralBuilder(false)));
		
		return builder;
	}

	private IBodyDeclarationBuilder createNext() {
		MethodDeclarationBuilder builder = new MethodDeclarationBuilder(new SimpleTypeBuilder("java.lang.Object"), "next");
		builder.setModifiers(Modifier.PUBLIC);
		builder.setBody(createThrowUnsupportedException());
		
		return builder;
	}

	private IBodyDeclarationBuilder createRemove() {
		// remove is declared void through a primitive type builder, because the JDT DOM models
		// void as a PrimitiveType code.
		MethodDeclarationBuilder builder = new MethodDeclarationBuilder(new PrimitiveTypeBuilder(PrimitiveType.VOID), "remove");
		builder.setModifiers(Modifier.PUBLIC);
		builder.setBody(createThrowUnsupportedException());
		
		return builder;
	}

	/**
	 * Builds a new throw statement builder on every call, so next and remove each receive their
	 * own instance rather than one shared builder.
	 */
	private IStatementBuilder createThrowUnsupportedException() {
		return new ThrowStatementBuilder(new ClassInstanceCreationBuilder(getExceptionClass()));
	}

	private String getExceptionClass() {
		return "java.lang.UnsupportedOperationException";
	}

}
