/*
 * Describes the source of a holder class for the default logger name. It is used when
 * AvoidPrintStackTraceRefactoring creates its LoggerNames class. createContent builds a public
 * final type with a public static final String field, initialised to a project name, and a private
 * empty constructor. The class name comes from getClassName in the base builder.
 */
package com.ibm.r2a.rules.rdj.performance.profiling.logging;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MultiBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.TypeDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.common.AbstractClassContentBuilder;

import org.eclipse.jdt.core.dom.Modifier;

/**
 * Builds a class holding a field with the default logger name.
 *
 */
final class CreateLoggerNamesClass extends AbstractClassContentBuilder {
  /**
   * Name of the generated constant; AvoidPrintStackTraceRefactoring passes "DEFAULT", which its
   * log calls reference.
   */
  private String fieldName;
  /**
   * Text written as the constant's string literal, so it becomes the logger name.
   */
  private String projectName;

  public CreateLoggerNamesClass(String fieldName, String projectName) {
    this.fieldName = fieldName;
    this.projectName = projectName;
  }

  /**
   * @see AbstractClassContentBuilder#createContent()
   */
  protected TypeDeclarationBuilder createContent() {
    TypeDeclarationBuilder typeDecl = new TypeDeclarationBuilder(getClassName());
    // Public so the rewritten log calls can read the field, and final so the class cannot be
    // subclassed.
    typeDecl.setModifiers(Modifier.PUBLIC | Modifier.FINAL);

    MultiBodyDeclarationBuilder builders = new MultiBodyDeclarationBuilder();
    builders.add(createDefaultLogger());
    // The field is added before the constructor, so the generated class declares the field first.
    builders.add(createPrivateConstructor());

    typeDecl.setBody(builders);

    return typeDecl;
  }

  private IBodyDeclarationBuilder createDefaultLogger() {
    VariableDeclFragmentBuilder varDecl = new VariableDeclFragmentBuilder(fieldName);
    // With fieldName "DEFAULT" and projectName "Shop", this yields public static final String
    // DEFAULT = "Shop";.
    varDecl.setInitializer(new StringLiteralBuilder(projectName));

    FieldDeclarationBuilder fieldBuilder = new FieldDeclarationBuilder(new SimpleTypeBuilder("java.lang.String"), varDecl);
    fieldBuilder.setModifiers(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL);

    return fieldBuilder;
  }

  private IBodyDeclarationBuilder createPrivateConstructor() {
    MethodDeclarationBuilder methodDecl = new MethodDeclarationBuilder(getClassName());
    // A private constructor with an empty body stops the holder from being instantiated; only its
    // static field is used.
    methodDecl.setModifiers(Modifier.PRIVATE);
    BlockBuilder body = new BlockBuilder();
    methodDecl.setBody(body);

    return methodDecl;
  }
}
