/*
 * Collects the initializer of a field with the given name from the field declarations of the
 * enclosing type, scanned in order with a VariableFragmentSelector. When that yields nothing, it
 * chains a FieldInitSelector so that assignments in methods are searched instead.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;
import com.ibm.r2a.internal.refactoring.iterators.FieldFragmentsIterator;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Selector for field initialization expressions
 */

final class FieldDeclarationInitSelector extends AbstractVariableInitSelector {

    protected void collectExpression(List list, ASTNode location, String varName, IExpressionFilter filter) {
        TypeDeclaration typeNode = ASTParentFinder.getTypeDeclaration(location);
        FieldDeclaration[] fields = typeNode.getFields();
        
        VariableFragmentSelector visitor = new VariableFragmentSelector(list, varName, filter);
        for (int i = 0; i < fields.length; i++) {
            FieldFragmentsIterator iter = new FieldFragmentsIterator(fields[i]);
            // A false result means the visitor stopped early. If the list also gained an
            // expression, the search ends without chaining; otherwise the loop exits and
            // assignment search is chained.
            if (!iter.iterateAll(visitor)) {
                if (!list.isEmpty())
                    return;
                break;
            }
        }
        addSelector(new FieldInitSelector());        
    }

}
