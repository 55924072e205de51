/*
 * Supplies the content of a new class as a public final type declaration named by getClassName(),
 * with no body set.
 */
package com.ibm.r2a.internal.refactoring.handlers.generics;

import com.ibm.r2a.internal.refactoring.builders.declaration.body.TypeDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.common.AbstractClassContentBuilder;

import org.eclipse.jdt.core.dom.Modifier;

/**
 * Creates an empty class.
 */
final class CreateEmptyClass extends AbstractClassContentBuilder
{
	/**
	 * Unlike CreateClassWithBodyBuilder, setBody is never called here.
	 */
	protected TypeDeclarationBuilder createContent()
	{
		TypeDeclarationBuilder typeBuilder;
		
		typeBuilder =  new TypeDeclarationBuilder(getClassName());
		typeBuilder.setModifiers(Modifier.PUBLIC | Modifier.FINAL);
		
		return typeBuilder;		
	}
}
