package com.ibm.r2a.rules.refactoring.builders.type;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.Type;

/**
 * Builder to create a SimpleType node with a given qualifiedName.
 */
public final class SimpleTypeBuilderWithQualifiedName implements ITypeBuilder
{
    /**
     * @generated
     */
    public final static boolean WITH_IMPORTS = true;
    /**
     * @generated
     */
    public final static boolean WITHOUT_IMPORTS = false;

    /**
     * Constructor of SimpleTypeBuilderWithQualifiedName.
     * 
     * @param qualifiedName
     *                full qualified name of the type
     * @param withImports
     *                True to generate imports for the fully qualified name,
     *                False otherwise
     */
    public SimpleTypeBuilderWithQualifiedName(String qualifiedName,
            boolean withImports)
    {
        this.withImports = withImports;

        this.qualifiedName = qualifiedName;
    }

    /**
     * {@inheritDoc}
     */
    public Type getType()
    {
        return simpleType;
    }

    /**
     * {@inheritDoc}
     */
    public void create(ITextChanger changer)
    {
        if (simpleType == null)
        {
            IExpressionBuilder full = new SimpleNameBuilder(
                    this.qualifiedName, this.withImports);
            full.create(changer);

            this.simpleType = changer.getAST().newSimpleType(
                    (Name) full.getExpression(0));

            this.qualifiedName = null;
        }
    }

    /**
     * Get the number of nodes this builder will create.
     * 
     * @return the number of nodes.
     * @generated
     */
    public int getNbNodes()
    {
        return 1;
    }

    /** {@inheritDoc} */
    public ASTNode getNode(int index)
    {
        return getType();
    }

    /**
     * type to create
     */
    private SimpleType simpleType;

    private boolean withImports = false;

    private String qualifiedName;
}
