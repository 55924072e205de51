/*
 * Supplies the content of a new class: a public final type declaration named by getClassName(),
 * whose body comes from the body-declaration builder given at construction. createContent is the
 * hook declared by AbstractClassContentBuilder.
 */
package com.ibm.r2a.internal.refactoring.handlers.generics;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.TypeDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.common.AbstractClassContentBuilder;

import org.eclipse.jdt.core.dom.Modifier;

final class CreateClassWithBodyBuilder extends AbstractClassContentBuilder
{
	private IBodyDeclarationBuilder bodyBuilder;

	/**
	 * Creates a new {@code CreateClassWithBodyBuilder}.
	 * @param builder The body declaration builder
	 */
	public CreateClassWithBodyBuilder(final IBodyDeclarationBuilder builder)
	{
		bodyBuilder = builder;
	}
	
	/*
	 * @see AbstractClassContentBuilder#createContent()
	 */
	protected TypeDeclarationBuilder createContent()
	{
		TypeDeclarationBuilder builder;
		
		builder = new TypeDeclarationBuilder(getClassName());
		builder.setModifiers(Modifier.PUBLIC | Modifier.FINAL);
		// The stored builder becomes the whole body, so whatever it builds, such as a single moved
		// field, is the class content.
		builder.setBody(bodyBuilder);
		
		return builder;
	}
}
