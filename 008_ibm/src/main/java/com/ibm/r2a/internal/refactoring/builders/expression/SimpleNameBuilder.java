package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.util.java.ClassUtils;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * This builder allows to create a simple name, optionally from a qualified
 * name that is then imported (see constructor).
 */
public final class SimpleNameBuilder extends AbstractLeafExpressionBuilder {

    private String name;
    private SimpleName simpleName;
    private boolean unqualifiedName;

    /**
     * Constructor with an unqualified name.
     * 
     * @param id the identifier
     */
    public SimpleNameBuilder(String id) {
        this(id, true);
    }

    /**
     * Constructor.
     * 
     * @param id the identifier
     * @param unqualified if true then the name is unqualified and imported
     */
    public SimpleNameBuilder(String id, boolean unqualified) {
        super();
        name = id;
        unqualifiedName = unqualified;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (simpleName == null) {
            String tmpName = name;
            if (unqualifiedName) {
                // Only the short name is used in the source; the full name is added as an import
                // so the short name resolves.
                tmpName = ClassUtils.shortName(name);
                changer.addImport(name);
            }
            // With unqualified false the name is used as given, so it must already be a single
            // valid identifier.
            simpleName = changer.getAST().newSimpleName(tmpName);

            name = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return simpleName;
    }
}
