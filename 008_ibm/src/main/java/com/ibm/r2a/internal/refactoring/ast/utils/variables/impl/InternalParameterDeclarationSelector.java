/*
 * Resolves a name against the parameters of one method declaration. On a miss, it chains a
 * FieldSelector on the method's enclosing type and returns null so the base class continues there.
 * CurrentClassVariableSelector installs this selector once its local walk reaches the method.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

final class InternalParameterDeclarationSelector extends AbstractVariableDeclarationSelector {

    private final MethodDeclaration methodDeclaration;
    private final String varName;

    public InternalParameterDeclarationSelector(MethodDeclaration methodDecl, String varName) {
        this.methodDeclaration = methodDecl;
        this.varName = varName;
    }
    
    public IVarDeclarationMatch search(ASTNode location, boolean allowExternalCompilationUnit) {
        List parameters = methodDeclaration.parameters();
        for (final Iterator iterator = parameters.iterator(); iterator.hasNext();) {
            SingleVariableDeclaration decl = (SingleVariableDeclaration) iterator.next();
            // The identifier match is exact and case-sensitive, and the first parameter with the
            // name wins.
            if (varName.equals(decl.getName().getIdentifier()))
                return new VariableDeclarationMatch(decl);
        }
        addSelector(new FieldSelector(ASTParentFinder.getEnclosingTypeDeclaration(methodDeclaration), varName));
        return null;
    }

}
