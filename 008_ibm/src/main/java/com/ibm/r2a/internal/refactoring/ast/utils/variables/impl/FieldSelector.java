/*
 * Scans the field declarations of one type or anonymous class for a fragment with the given name.
 * On a miss it extends the chain outward: an enclosing type declaration gets another
 * FieldSelector, while any other parent resumes local lookup from that parent's first enclosing
 * statement. A type whose parent is the compilation unit adds no link, which leaves an empty
 * match.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;
import com.ibm.r2a.internal.refactoring.iterators.FieldFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.VariableFragmentDetector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Search for a field declaration in a type or anonymous class, then in the enclosing scopes
 */

final class FieldSelector extends AbstractVariableDeclarationSelector {

    private final ASTNode declarationNode;
    private String varName;
    
    public FieldSelector(ASTNode declarationNode, String varName) {
        this.declarationNode = declarationNode;
        this.varName = varName;
    }
    
    public IVarDeclarationMatch search(ASTNode context, boolean allowExternalCompilationUnit) {
        // One detector is shared across all field declarations, and the first declaration holding
        // a fragment with the name wins.
        VariableFragmentDetector detector = new VariableFragmentDetector(varName);
        FieldDeclaration[] fields = getFields();
        for (int i = 0; i < fields.length; i++) {
            FieldFragmentsIterator iter = new FieldFragmentsIterator(fields[i]);
            iter.iterateAll(detector);
            if (detector.getFragment() != null)
                return new VariableDeclarationMatch(detector.getFragment());
        }
        
        // For example, for a field of Outer used inside an anonymous class, the anonymous body
        // misses. Its parent is the instance-creation expression, so the locals of the surrounding
        // method are searched next, and from there its parameters and Outer's fields.
        ASTNode parent = declarationNode.getParent();
        if (parent.getNodeType() != ASTNode.COMPILATION_UNIT) {
            if (parent.getNodeType() == ASTNode.TYPE_DECLARATION)
                addSelector(new FieldSelector(parent, varName));
            else 
                addSelector(new CurrentClassVariableSelector(ASTParentFinder.getFirstEnclosingStatement(parent), varName));
        }
        return null;
    }
    
    /**
     * declarationNode must be a type declaration or an anonymous class declaration. For the
     * anonymous case, the body declarations are filtered to field declarations in source order.
     */
    private FieldDeclaration[] getFields() {
        if (declarationNode.getNodeType() == ASTNode.TYPE_DECLARATION)
            return ((TypeDeclaration) declarationNode).getFields();
        List decls = ((AnonymousClassDeclaration) declarationNode).bodyDeclarations();
        List list = new LinkedList();
        for (Iterator iterator = decls.iterator(); iterator.hasNext();) {
            BodyDeclaration decl = (BodyDeclaration) iterator.next();
            if (decl.getNodeType() == ASTNode.FIELD_DECLARATION)
                list.add(decl);
        }
        return (FieldDeclaration[]) list.toArray(new FieldDeclaration[list.size()]);
    }
    
}
