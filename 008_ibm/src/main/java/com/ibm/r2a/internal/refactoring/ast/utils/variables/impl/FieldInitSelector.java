/*
 * Collects the right-hand sides of assignments to the named field from the enclosing type's
 * methods. Each method is scanned with a FieldWritingFilter that appends accepted values to the
 * shared list.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Selector for field assignments
 */
final class FieldInitSelector extends AbstractVariableInitSelector {

    protected void collectExpression(List list, ASTNode location, String varName, IExpressionFilter filter) {
        TypeDeclaration typeNode = ASTParentFinder.getTypeDeclaration(location);
        MethodDeclaration methodNode = ASTParentFinder.getMethodDeclaration(location);
        MethodDeclaration[] methods = typeNode.getMethods();
        for (int i = 0; i < methods.length; i++)
            if (methods[i] != methodNode) {
                FieldWritingFilter f = new FieldWritingFilter(list, varName, filter);
                if (ASTCollector.collectAssignments(methods[i], f).length > 0)
                    break;
            }
    }

}
