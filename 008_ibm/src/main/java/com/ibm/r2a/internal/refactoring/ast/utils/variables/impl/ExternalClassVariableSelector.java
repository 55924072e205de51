/*
 * Looks up a field declared in another class, named either directly or through a qualified name.
 * It resolves the class, lets the base class pick the AST to search, then chains a FieldSelector
 * on that class's type declaration. It returns null so the base chain runs that selector.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.QualifiedName;

/**
 * Search for variable declaration in external compilation unit
 */

final class ExternalClassVariableSelector extends AbstractExternalClassSelector {

    private final String declaringClass;
    private final String varName;

    /**
     * For a qualified name such as obj.count, the qualifier decides the class and the last segment
     * is the field name.
     */
    public ExternalClassVariableSelector(QualifiedName name) {
        this.declaringClass = getVariableDeclaringClass(name);
        this.varName        = name.getName().getIdentifier();
    }
    
    public ExternalClassVariableSelector(String declaringClass, String varName) {
        this.declaringClass = declaringClass;
        this.varName = varName;
    }
    
    public IVarDeclarationMatch search(ASTNode context, boolean allowExternalCompilationUnit) {
        // A qualifier of any other binding kind leaves declaringClass null. This link then returns
        // null, so the chain goes on to any next selector or yields an empty match.
        if (declaringClass == null) return null;
        IType type = JavaCoreUtils.getType(declaringClass);
        if (type == null) return null;
        VariableDeclarationMatch match = new VariableDeclarationMatch();
        CompilationUnit ast = createCompilationUnitNode(type, context, match, allowExternalCompilationUnit);
        // Null when the class lives in another unit and external units are not allowed.
        if (ast == null) return null;
        // The field search happens in the chained FieldSelector, not here.
        addSelector(new FieldSelector(ASTNodeUtils.getTypeDeclaration(ast, type), varName));
        return null;
    }
    
    /**
     * Maps the qualifier to the class to search; for a variable qualifier that is its type, for a
     * method qualifier its declaring class.
     */
    private String getVariableDeclaringClass(QualifiedName node) {
        IBinding binding = node.getQualifier().resolveBinding();
        switch (binding.getKind()) {
            case IBinding.TYPE: return ((ITypeBinding) binding).getQualifiedName();
            case IBinding.VARIABLE: return ((IVariableBinding) binding).getType().getQualifiedName();
            case IBinding.METHOD:   return ((IMethodBinding) binding).getDeclaringClass().getQualifiedName();
            default:
                return null;
        }
    }

}
