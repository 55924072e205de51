/*
 * Produces the builders for an eagerly created singleton: a private no-argument constructor and a
 * public static final field that holds a new instance of the class. Both read the name stored by
 * setClassName, so that name must be set first, as CreateNewClassRequest does in its constructor.
 * Subclasses assemble these pieces into a type in createContent.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ClassInstanceCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;

import org.eclipse.jdt.core.dom.Modifier;

public abstract class AbstractBasicSingleton extends AbstractClassContentBuilder {

    /**
     * For class name Foo this yields private Foo() {} with an empty body.
     */
    protected final IBodyDeclarationBuilder createConstructor() {
        final MethodDeclarationBuilder builder = new MethodDeclarationBuilder(getClassName());
        builder.setModifiers(Modifier.PRIVATE);
        builder.setBody(new BlockBuilder());

        return builder;
    }

    /**
     * For Foo this yields public static final Foo INSTANCE = new Foo(); and the field name comes
     * from getStaticFieldName.
     */
    protected final IBodyDeclarationBuilder createInstanceField() {
        final VariableDeclFragmentBuilder fragmentBuilder = new VariableDeclFragmentBuilder(getStaticFieldName());
        fragmentBuilder.setInitializer(new ClassInstanceCreationBuilder(getClassName()));

        final FieldDeclarationBuilder builder = new FieldDeclarationBuilder(new SimpleTypeBuilder(getClassName()),
                fragmentBuilder);
        builder.setModifiers(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL);

        return builder;
    }

    protected final String getStaticFieldName() {
        return "INSTANCE";
    }

}
