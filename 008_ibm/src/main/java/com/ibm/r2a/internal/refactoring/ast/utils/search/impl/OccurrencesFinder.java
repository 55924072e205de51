/*
 * Finds name nodes whose resolved binding equals a target binding. getMatches stores the target,
 * walks the compilation unit obtained from the given node with this visitor, and returns the
 * collected OccurenceMatch objects in visit order. The two visit methods feed every qualified and
 * simple name to match, which records hits into the shared list.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.search.IOccurenceMatch;
import com.ibm.r2a.internal.refactoring.ast.utils.search.IOccurrencesFinder;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.internal.corext.dom.Bindings;

final class OccurrencesFinder extends ASTVisitor implements IOccurrencesFinder
{
	public IOccurenceMatch[] getMatches(ASTNode astRoot, IBinding binding)
	{
		// The walk covers the compilation unit obtained from astRoot rather than only astRoot's
		// own subtree.
		CompilationUnit cu = ASTParentFinder.getCompilationUnit( astRoot );
		this.target = binding;

		cu.accept( this );
		
		return (IOccurenceMatch[])matches.toArray( new IOccurenceMatch[matches.size()]);
	}

	public boolean visit(QualifiedName name) 
	{
		// Returning false on a match stops descent, so for a.b whose binding is the target, one
		// match is recorded and its inner names a and b are not visited; a non-matching qualified
		// name is descended so its parts can still match.
		return ! match( name, name.resolveBinding() );
	}

	public boolean visit(SimpleName name) 
	{
		return ! match( name, name.resolveBinding() );
	}
	
	private boolean match( Name nameNode, IBinding binding )
	{
		// Names whose binding cannot be resolved give null and are skipped before Bindings.equals
		// compares against the target.
		if ( null != binding && Bindings.equals( binding, target ) )
		{
			matches.add( new OccurenceMatch( nameNode ) );
			return true;
		}
		return false;
	}

	private IBinding 	target;
	private List 		matches = new LinkedList();
}
