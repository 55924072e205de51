package com.ibm.r2a.internal.refactoring.changes;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.dom.rewrite.ITrackedNodePosition;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.text.edits.TextEditGroup;

public interface ITextChanger {
    /**
     * Marks a given node as replaced. By default, an <code>ASTRewrite</code> calls
     * <code>replace</code> automatically when a node is replaced by another node via a <code>setX</code>
     * method. There are cases where replace needs to be called explicitly in order to supply a
     * certain <code>TextEditGroup</code>.
     * <p>
     * A repeated call to this method or any other <code>markAsX</code> method will overwrite the
     * edit group of previous <code>markAsX</code> call.
     * </p>
     * 
     * @param node
     *            The node to replace
     * @param replacingNode
     *            The replacing node
     * @param editGroup
     *            A textedit group that collects all text edits belonging to the same logical change
     */
    void markAsReplaced(ASTNode node,
                        ASTNode replacingNode,
                        TextEditGroup editGroup);

    /**
     * Marks a given node as removed. By default, an <code>ASTRewrite</code> calls
     * <code>remove</code> automatically when a node is removed from a list of nodes. There are
     * cases where remove needs to be called explicitly in order to supply a certain
     * <code>TextEditGroup</code>.
     * <p>
     * A repeated call to this method or any other <code>markAsX</code> method will overwrite the
     * edit group of previous <code>markAsX</code> call.
     * </p>
     * 
     * @param node
     *            The node to remove
     * @param editGroup
     *            A textedit group that collects all text edits belonging to the same logical change
     */
    void markAsRemoved(ASTNode node,
                       TextEditGroup editGroup);

    /**
     * Returns a new edit group named by the given description, used to tag related edits.
     */
    TextEditGroup createGroupDescription(String string);

    void set(ASTNode node,
             StructuralPropertyDescriptor property,
             Object value,
             TextEditGroup editGroup);

    /**
     * The returned position follows the node through rewriting, so it can be read after the edits
     * are applied.
     */
    ITrackedNodePosition trackPosition(ASTNode node);

    ListRewrite createListRewrite(ASTNode node,
                                  ChildListPropertyDescriptor property);

    ASTNode moveNode(ASTNode node);

    ASTNode copyNode(ASTNode node);

    AST getAST();

    /**
     * Produces the accumulated edits as one TextEdit; the caller still has to apply it to the
     * document.
     */
    TextEdit applyRewriting();

    /**
     * Discards the current state and rebuilds it, which can fail with a CoreException.
     */
    void reset() throws CoreException;

    IDocument getDocument();

    void addImport(String qualifiedName);

    void removeImport(String qualifiedName);

    /**
     * Creates a node that is written out as the given code text, verbatim, rather than built from
     * AST parts.
     */
    ASTNode createStringPlaceholder(String code,
                                    int nodeType);

    /**
     * Drops the recorded rewrite operations without applying them.
     */
    void clearRewrite();

    ICompilationUnit getCompilationUnitElement();

    CompilationUnit getCompilationUnitNode();
}
