/*
 * Replaces the declared type and initializer of one variable in a local declaration statement. A
 * statement with a single fragment is replaced outright by one that declares newType with
 * newExpression. A statement with several fragments is split into separate statements inserted
 * before it, and the original is then deleted. The split is a recursive walk over the fragments
 * that tracks whether the changed fragment has been passed.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.MultiVarDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VarDeclarationEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.text.edits.TextEditGroup;

public final class RefactorVariableDeclarationType extends AbstractQuickRefactoringRequest {

    private final VariableDeclarationStatement varDeclStatement;
    /**
     * Used only to find which fragment is being changed during a split.
     */
    private final Expression originalExpression;
    private final IExpressionBuilder newExpression;
    private final ITypeBuilder newType;

    public RefactorVariableDeclarationType(VariableDeclarationStatement varDeclStatement,
            Expression originalExpression, IExpressionBuilder newExpression, ITypeBuilder newType) {
        this.varDeclStatement = varDeclStatement;
        this.originalExpression = originalExpression;
        this.newExpression = newExpression;
        this.newType = newType;
    }

    public void execute(TextEditGroup textEditGroup) {
        final List fragments = varDeclStatement.fragments();

        if (fragments.size() > 1) {
            final MultiStatementBuilder builder = new MultiStatementBuilder();
            splitMultiVarDeclarationFragments(fragments.iterator(), varDeclStatement.getType(), builder, false);

            // Insertion and deletion are queued as two requests; together they swap the original
            // statement for the split ones.
            add(new ASTStatementInsertBefore(varDeclStatement, builder));
            add(new ASTNodeDeletion(varDeclStatement));
        } else {
            // A declaration statement holds at least one fragment, so next finds one here. The
            // name is kept while the type and initializer are replaced.
            final VariableDeclFragmentBuilder fragmentBuilder = new VariableDeclFragmentBuilder(
                    ((VariableDeclarationFragment) fragments.iterator().next()).getName().getIdentifier());
            fragmentBuilder.setInitializer(newExpression);

            final VariableDeclStatementBuilder builder = new VariableDeclStatementBuilder(newType, fragmentBuilder);

            add(new ASTNodeReplace(varDeclStatement, builder));
        }
    }

    /**
     * Example: int a = 1, b = g(), c, d; with originalExpression matched to b gives int a = 1;
     * then NewType b = newExpr; then int c, d;. Each fragment before the match gets its own
     * statement, and the rest share one.
     */
    private void splitMultiVarDeclarationFragments(Iterator iterator, Type type, IStatementBuilder builder,
            boolean isMulitple) {
        if (!iterator.hasNext()) {
            return;
        }

        // Once past the matched fragment, every remaining fragment is wrapped and gathered into a
        // single statement of the original type.
        if (isMulitple) {
            final MultiVarDeclarationBuilder fragmentBuilder = new MultiVarDeclarationBuilder();

            while (iterator.hasNext()) {
                fragmentBuilder.add(new VarDeclarationEncapsulation((VariableDeclaration) iterator.next()));
            }

            builder.add(new VariableDeclStatementBuilder(new TypeEncapsulation(type), fragmentBuilder));
        } else {
            final VariableDeclarationFragment fragment = (VariableDeclarationFragment)iterator.next();
            
            // ASTParentFinder.isParent decides which fragment is the one being changed. If no
            // fragment matches, every fragment ends up in its own statement with the original
            // type.
            if (ASTParentFinder.isParent(originalExpression, fragment)) {
                final VariableDeclFragmentBuilder fragmentBuilder = new VariableDeclFragmentBuilder(fragment.getName().getIdentifier());
                fragmentBuilder.setInitializer(newExpression);
                
                builder.add(new VariableDeclStatementBuilder(newType, fragmentBuilder));
                // If the matched fragment was the last one, this call returns at once on the empty
                // iterator.
                splitMultiVarDeclarationFragments(iterator, type, builder, true);
            } else {
                builder.add(new VariableDeclStatementBuilder(type, fragment));
                splitMultiVarDeclarationFragments(iterator, type, builder, false);
            }
        }
    }
}
