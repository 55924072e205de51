/*
 * Applies the empty-enumeration refactoring to a matched return statement, reusing the class whose
 * path is stored under PersistedType key 1.
 */
package com.ibm.r2a.rules.rdj.j2se.nullreturn;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.resources.utils.ResourceUtils;
import com.ibm.r2a.internal.refactoring.utils.PathUtils;
import com.ibm.r2a.internal.refactoring.utils.PersistedType;
import com.ibm.r2a.rules.rdj.RDJPlugin;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ReturnStatement;

public class AvoidNullEnumerationSolution extends AbstractRDJSolution {

	protected final boolean fixLink(ICompilationUnit cu, ASTNode defaultSettings) throws Exception {		
		String path = ResourceUtils.getData(PersistedType.getKey(1));
												
		ReturnStatement theReturnStatement = ASTNodeUtils.toReturnStatement(defaultSettings);
		String typeName = PathUtils.toTypeName(cu, path);
		boolean changed = apply(new AvoidNullEnumerationRefactoring(cu, theReturnStatement, typeName), theReturnStatement);
		
		// path holds the value read before apply: if none was stored and nothing changed, the key
		// that the refactoring may have just written is cleared; if none was stored and a change
		// was made, the plugin updates its tracked resources.
		if(!changed && path == null) {
			ResourceUtils.reset(PersistedType.getKey(1));
		}
		else if(path == null) {			
			RDJPlugin.getDefault().updateResourcesTracked();
		}
		
		return changed;
	}

}
