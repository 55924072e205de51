package com.ibm.r2a.internal.refactoring.builders;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * This is the high level interface of all builders.
 */
public interface IASTNodeBuilder {

    /**
     * Builds the nodes through the given changer; the accessors below are meant to be read after
     * this call.
     */
    public void create(ITextChanger changer);

    /**
     * Valid indexes for getNode run from zero to this count minus one.
     */
    public int getNbNodes();

    public ASTNode getNode(int index);
}
