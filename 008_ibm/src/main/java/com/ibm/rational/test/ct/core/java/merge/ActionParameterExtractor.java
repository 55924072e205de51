/*
 * Walks a Java AST fragment and records the names it reads or writes as arguments of an action
 * expression. init binds the visitor to the argument list of one NXTExpression and must run before
 * any node is visited. Each visit then passes names to addArgument, which adds new entries or
 * updates the kind of existing ones. The visit methods return false and steer traversal
 * themselves, descending only into call arguments, array indexes and assignment sides. Errors from
 * addArgument are caught and reported through the ActionAnalyser status.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.ThisExpression;

/**
 * 
 * search for all the possible parameters for an action
 * 
 * possible kind of NXTArguments
 *
 */


public class ActionParameterExtractor extends ASTVisitor
{

	/**
	 * Argument list taken from the expression passed to init; null until init is called.
	 */
	private List allParam = null;
	private BehaviorFactory factory = null;
	private ActionAnalyser analyser = null; // enables me to compute userfriendly node name

	/**
	 * Static, so the read/write mode is shared by all instances; when true, every added or matched
	 * argument gets the CHECK kind instead of the requested direction.
	 */
	private static boolean outputOnly = false;
	
	private void addArgument(String nodeId,  String clazzId, NXTValueDirection direction, int startPos) throws CoreException
	{

		// must not already be in the list 
		boolean isInList = false;

		// Arguments are matched by name alone. A name seen twice keeps one entry: its kind is
		// overwritten by the latest occurrence, while its type and position stay those of the
		// first.
		int t = allParam.size();
		
		if ( t != 0 )
		{
			for ( int i=0; i < t; i++ )
			{
				Object p = allParam.get(i);
				
				if ( p instanceof NXTArgument )
				{
					NXTArgument aArg = (NXTArgument)p; 
					if ( aArg.getName().equals(nodeId)  )
					{
						if ( outputOnly )
						{
							aArg.setKind(NXTValueDirection.CHECK_LITERAL);
						}
						else
						{
							aArg.setKind(direction);
						}
						
						isInList = true;
						break;
					}
				}
				else
				{
					// Any element that is not an NXTArgument aborts the call through the logged
					// exception.
					Log.throwException(NXTCore.getDefault(), "bad type" );
				}
			}
	
		}
			
		if ( !isInList )
		{
			NXTArgument anArg = factory.createNXTArgument();

			// create a new argument, describing it
			anArg.setName(nodeId);
			anArg.setType(clazzId);
			if ( outputOnly )
			{
				anArg.setKind(NXTValueDirection.CHECK_LITERAL);
			}
			else
			{
				anArg.setKind(direction);
			}

			NXTPosition position = factory.createNXTPosition();
			position.setStart(startPos);
			// The span covers the name text from its start offset: a name count starting at offset
			// 120 gets positions 120 to 125.
			position.setEnd(startPos + nodeId.length());
			
			anArg.setVariablePosition( position );

			anArg.setGenerated(false);
			
			allParam.add ( anArg );
		}
	}
	
	public ActionParameterExtractor( ActionAnalyser an )
	{
		super();
		
		factory = ActionUtils.getActionFactory();
		analyser = an;
		outputOnly = false;

	}
	
	public void init( NXTExpression expr ) 
	{			
		allParam = expr.getArguments();
		outputOnly = false;
	}
	
	public boolean visit ( ThisExpression node)
	{
		return false;
	}
	
	public boolean visit ( SimpleName node)
	{
		// names used as types are not parameters
		switch ( node.getParent().getNodeType() )
		{
		case ASTNode.ARRAY_TYPE :
		case ASTNode.PRIMITIVE_TYPE :
		case ASTNode.SIMPLE_TYPE :
			return false;
		}

		ITypeBinding binding = node.resolveTypeBinding();
		String clazzName = "<no binding>";
		if ( binding != null )
		{
			clazzName = binding.getQualifiedName();
		}
		
		final NXTValueDirection direction = NXTValueDirection.BOTH_LITERAL;

		try
		{
			addArgument( node.getIdentifier(), clazzName, direction, node.getStartPosition());  // name into the initial list
		}
		catch( Throwable e )
		{
			analyser.setStatus( VisitorStatus.StatusPB( e, "error adding arg"));
		}		
		
		return false;
	}

	public boolean visit ( ArrayAccess node)
	{
		// Only the index is visited here, not the array expression, because endVisit records the
		// whole access as one argument. For a[i] this yields one argument for i and one named by
		// the analyser's image of a[i].
		if ( node != null )
		{
			Expression expr = node.getIndex();
			if ( expr != null )
			{
				expr.accept(this);
			}
		}
		
		return false;
	}
	
	/**
	 * ASTVisitor calls endVisit even though visit returned false, so this runs after the index has
	 * been processed.
	 */
	public void endVisit ( ArrayAccess node)
	{
		ITypeBinding binding = node.resolveTypeBinding();
		String clazzName = "<no binding>";
		if ( binding != null )
		{
			clazzName = binding.getQualifiedName();
		}

		final NXTValueDirection direction = NXTValueDirection.BOTH_LITERAL;
		
		try
		{
			String aux = analyser.nodeImage( node );
			addArgument( aux, clazzName, direction, node.getStartPosition());
		}
		catch( Throwable e )
		{
			analyser.setStatus( VisitorStatus.StatusPB( e, "error adding arg"));
		}		
	}

	public boolean visit ( FieldAccess node)
	{
		// all information on this must have been included in the initialization point
		//  so forget it
		return false;
	}

	//
	// only the arguments
	//

	public boolean visit ( MethodInvocation node)
	{
		// The receiver expression and method name are never visited, so a call like obj.run(x)
		// contributes only x.
		Iterator iterator = node.arguments().iterator();
		while (iterator.hasNext()) 
		{
			Object child = iterator.next();
			if ( child instanceof ASTNode )
			{
				((ASTNode)child).accept(this);
			}
		}
		return false;
	}

	
	public boolean visit ( Assignment node)
	{
		Expression d = node.getLeftHandSide();
		Expression e = node.getRightHandSide();

		// The right side is visited first in read mode, then the left in write mode, so for x = x
		// + 1 the entry for x is created as BOTH and then switched to CHECK. The flag is not reset
		// afterwards, so it stays true for later nodes until init or another assignment clears it.
		outputOnly = false;		// read by default
		e.accept(this);			// read
		outputOnly = true;		// modifying
		d.accept(this);			// write
		
		return false;
	}
	
	
	public boolean visit ( ClassInstanceCreation node)
	{
		Iterator iterator = node.arguments().iterator();
		while (iterator.hasNext()) 
		{
			Object child = iterator.next();
			if ( child instanceof ASTNode )
			{
				((ASTNode)child).accept(this);
			}
		}
		return false;
	}
	
	public boolean visit ( SuperFieldAccess node)
	{
		// refers to the super class which cannot be instantiated 
		return false;
	}

	public boolean visit ( QualifiedName node)
	{
		return false;
	}
	
}
