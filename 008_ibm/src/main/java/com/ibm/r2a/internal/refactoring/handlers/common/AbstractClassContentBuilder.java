/*
 * Base for type generators: it holds the name of the class being generated, which subclasses read
 * while createContent builds the type declaration.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.builders.declaration.body.TypeDeclarationBuilder;

public abstract class AbstractClassContentBuilder {

    private String className;

    protected abstract TypeDeclarationBuilder createContent();

    public final String getClassName() {
        return className;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

}
