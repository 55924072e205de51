/*
 * A composite builder that keeps body-declaration builders in insertion order. On create it builds
 * each one and flattens every declaration it yields into one array. Nested composites flatten
 * naturally, since each child reports its own count. The array is only set by create, so
 * getNbDeclarations and getDeclaration throw a NullPointerException if called earlier.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.BodyDeclaration;

public final class MultiBodyDeclarationBuilder extends
        AbstractCommonBodyDeclarationBuilder {
    /**
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
     */
    public void create(ITextChanger changer) {

        // A repeat call keeps the first result.
        if (bodyDeclarations != null)
            return;

        List list = new LinkedList();
        for (Iterator iter = bodyDeclarationBuilderList.iterator(); iter
                .hasNext();) {
            IBodyDeclarationBuilder builder = (IBodyDeclarationBuilder) iter
                    .next();
            builder.create(changer);
            // For example, a child composite yielding two declarations followed by a leaf builder
            // gives an array of three, in that order.
            for (int i = 0; i < builder.getNbDeclarations(); i++)
                list.add(builder.getDeclaration(i));
        }
        // The children are emptied once built, so the array alone carries the result.
        bodyDeclarationBuilderList.clear();
        bodyDeclarations = (BodyDeclaration[]) (list
                .toArray(new BodyDeclaration[list.size()]));
    }

    /**
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#add(com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder)
     */
    public void add(IBodyDeclarationBuilder bodyDecl) {
        bodyDeclarationBuilderList.add(bodyDecl);
    }

    /**
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getDeclaration(int)
     */
    public BodyDeclaration getDeclaration(int index) {
        // The index must lie in 0 to getNbDeclarations() - 1, or the array access throws.
        return bodyDeclarations[index];
    }

    /**
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getNbDeclarations()
     */
    public int getNbDeclarations() {
        return bodyDeclarations.length;
    }

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#setModifiers(int)
	 */
	public void setModifiers(int modifiers) {
		// This reaches only the children added so far. Builders added later keep their own
		// modifiers, and after create the list is empty, so the call does nothing.
		for( Iterator iter = bodyDeclarationBuilderList.iterator(); iter.hasNext(); ) 
			( (IBodyDeclarationBuilder)iter.next() ).setModifiers(modifiers);
	}

    private List bodyDeclarationBuilderList = new LinkedList();

    private BodyDeclaration[] bodyDeclarations;
}
