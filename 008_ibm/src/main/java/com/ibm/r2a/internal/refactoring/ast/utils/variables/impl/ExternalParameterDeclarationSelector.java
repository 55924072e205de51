/*
 * Maps an argument of a method call to the matching parameter declaration in the called method's
 * source. It resolves the invoked method, finds its declaring class and AST through the base
 * class, locates the method declaration there, and picks the parameter at the argument's position.
 * The returned match carries the compilation unit when the method lives in another unit.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.BindingUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;

import java.util.Iterator;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclaration;

final class ExternalParameterDeclarationSelector extends AbstractExternalClassSelector {

    private final MethodInvocation methodInvocation;

    public ExternalParameterDeclarationSelector(MethodInvocation methodInvocation) {
        this.methodInvocation = methodInvocation;
    }
    
    /**
     * context must be one of methodInvocation's arguments, because its index decides which
     * parameter is returned.
     */
    public IVarDeclarationMatch search(ASTNode context, boolean allowExternalCompilationUnit) {
        IMethodBinding binding = methodInvocation.resolveMethodBinding();
        IType type = JavaCoreUtils.getType(binding.getDeclaringClass().getQualifiedName());
        if (type == null) return null;
        VariableDeclarationMatch status = new VariableDeclarationMatch();
        CompilationUnit ast = createCompilationUnitNode(type, context, status, allowExternalCompilationUnit);
        if (ast == null) return null;
        TypeDeclaration typeDecl = ASTNodeUtils.getTypeDeclaration(ast, type);
        
        MethodDeclaration methodDecl = BindingUtils.findASTDeclaration(typeDecl, binding); 
        // Null when no declaration for the binding is found in that type's AST.
        if (methodDecl == null) return null;
        // The argument index is also the parameter index, except that extra variable-arity arguments
        // map to the last parameter; if context is not an argument the index is -1 and get throws.
        int position = getArgumentPosition(context);
        // For example, with foo(String fmt, Object... args) called with four arguments, the last
        // argument has position 3, which is at least 2, so it is clamped to 1, the args parameter.
        if (binding.isVarargs() && position >= methodDecl.parameters().size()) position = methodDecl.parameters().size() - 1;
        VariableDeclaration decl = (VariableDeclaration) methodDecl.parameters().get(position);
        status.setVariableDeclaration(decl);
        return status;
    }

    /**
     * ASTNode equality is identity, so context must be the very argument node, not an
     * equal-looking copy.
     */
    private int getArgumentPosition(ASTNode context) {
        int index = 0;
        for (final Iterator iterator = methodInvocation.arguments().iterator(); iterator.hasNext();) {
            ASTNode arg = (ASTNode) iterator.next();
            if (context.equals(arg)) return index;    
            index++;
        }
        return -1;
    }
    
}
