package com.ibm.r2a.internal.refactoring.ast.utils.variables;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;

/**
 * The aim of a <code>VarInitSelector</code> is to find all expressions 
 * the variable is initialized with. 
 * 
 */
public interface IVariableInitSelector {

    /**
     * Search all expressions that are used to initialize the variable <code>varName</code> 
     * at the location described by <code>location</code>
     * @param location where to search
     * @param varName the name of the variable
     * @param filter only expressions for which the filter returns true are collected
     * @return all expressions that are used to initialize <code>varName</code> at <code>location</code>
     */
    public Expression[] selectExpression(ASTNode location, String varName, IExpressionFilter filter);
    
}
