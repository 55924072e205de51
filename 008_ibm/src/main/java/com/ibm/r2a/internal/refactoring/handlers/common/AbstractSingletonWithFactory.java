/*
 * Produces builders for a singleton whose instance belongs to a separately named class. It builds
 * a private empty constructor for the generated class, a private static final field holding a new
 * instance of innerClassName, and a public static getInstance method that returns that field. The
 * field and the getter both take their name from getStaticFieldName, so overriding it keeps them
 * in step. Callers pass the same innerClassName to both.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ClassInstanceCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ReturnStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;

import org.eclipse.jdt.core.dom.Modifier;

public abstract class AbstractSingletonWithFactory extends AbstractClassContentBuilder {

    protected final IBodyDeclarationBuilder createConstructor() {
        final MethodDeclarationBuilder builder = new MethodDeclarationBuilder(getClassName());
        builder.setModifiers(Modifier.PRIVATE);
        builder.setBody(new BlockBuilder());

        return builder;
    }

    /**
     * For inner class Holder and the default field name this yields public static Holder
     * getInstance(), whose body returns instance.
     */
    protected final IBodyDeclarationBuilder createGetter(String innerClassName) {
        final MethodDeclarationBuilder builder = new MethodDeclarationBuilder(new SimpleTypeBuilder(innerClassName),
                "getInstance");
        builder.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
        builder.setBody(new ReturnStatementBuilder(new SimpleNameBuilder(getStaticFieldName())));

        return builder;
    }

    /**
     * For Holder this yields private static final Holder instance = new Holder();
     */
    protected final IBodyDeclarationBuilder createInstanceField(String innerClassName) {
        final VariableDeclFragmentBuilder fragmentBuilder = new VariableDeclFragmentBuilder(getStaticFieldName());
        fragmentBuilder.setInitializer(new ClassInstanceCreationBuilder(innerClassName));

        final FieldDeclarationBuilder builder = new FieldDeclarationBuilder(new SimpleTypeBuilder(innerClassName),
                fragmentBuilder);
        builder.setModifiers(Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL);

        return builder;
    }

    /**
     * Unlike the basic singleton this is not final, so a subclass may rename the field that both
     * generated members use.
     */
    protected String getStaticFieldName() {
        return "instance";
    }

}
