package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.ExceptionContainer;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Base class graph visitor for the Eclipse AST DOM classes
 */
abstract class AbstractASTGraphVisitor extends ASTVisitor
{
	private IType to;
	private ExceptionContainer exceptions;
	private AbstractJavaASTGraph g;

	public AbstractASTGraphVisitor(IType to, AbstractJavaASTGraph g)
	{
		this.to = to;
		this.g = g;
	    this.exceptions = new ExceptionContainer();
	}

	ExceptionContainer getExceptionContainer()
	{
		return exceptions;
	}

	/**
	 * Return the target node
	 */
	protected IType getTo()
	{
		return to;
	}

	/**
	 * Potentially create an edge between two nodes, where the target node 
	 * is an IType. If there is an IType corresponding to this node, then
	 * an edge will be created.
	 * @param node the AST node whose position is recorded for the edge
	 * @param type the referenced type
	 */
	protected final void edgeCandidate(Type type, ASTNode node)
	{
		if (!type.isPrimitiveType())
			edgeCandidate(type.resolveBinding(), node);
	}

	/**
	 * Potentially create an edge between two nodes, where the target node 
	 * is an ITypeBinding. If there is an IType corresponding to this node, 
	 * then an edge will be created.
	 * @param node the AST node whose position is recorded for the edge
	 * @param binding the binding of the referenced type
	 */
	protected final void edgeCandidate(ITypeBinding binding, ASTNode node)
	{
		// A null binding means the reference could not be resolved, so no edge is made.
		if (binding == null || binding.isPrimitive())
			return;
		edgeCandidate(binding.getQualifiedName(), node);
	}
	
	/**
	 * Potentially create an edge between two nodes, where the target node 
	 * is a fully qualified type name. If there is an IType corresponding to 
	 * this node, then an edge will be created.
	 * @param node the AST node whose position is recorded for the edge
	 * @param qualifiedName the fully qualified name of the referenced type
	 */
	protected final void edgeCandidate(String qualifiedName, ASTNode node)
	{
		// only create edges for nodes declared directly in the visited type
		ITypeBinding binding=null;
		try
		{
			// Only a node whose direct parent is a class or anonymous class body is checked
			// against the visited type. Any other parent leaves the binding null, so no filtering
			// happens.
			if (node.getParent().getNodeType() == ASTNode.TYPE_DECLARATION)
			{
				TypeDeclaration td = (TypeDeclaration)node.getParent();
				binding = td.resolveBinding();
			}
			else if (node.getParent().getNodeType() == ASTNode.ANONYMOUS_CLASS_DECLARATION)
			{				
				AnonymousClassDeclaration acd = (AnonymousClassDeclaration)node.getParent();
				binding = acd.resolveBinding();
			}
		}
		catch(Exception e)
		{
			exceptions.add(e);
		}
		
		// Stop here when the enclosing declaration is some other type, such as a nested class,
		// because its references belong to that type's own rebuild. The '$' in a nested type's
		// name is replaced by '.' so it matches the binding's dotted qualified name. A null
		// binding lets the edge through.
		if ((binding != null) && !(binding.getQualifiedName().equals(getTo().getFullyQualifiedName().replace('$', '.'))))
			return;
		
		try
		{
			// This relies on the owning graph holding the compilation unit that is being visited
			// right now. It is null outside doRebuildDependencies.
			int line = g.getCurrentCompilationUnit().lineNumber(node.getStartPosition());
			// The referenced type becomes the edge source and the visited type the edge target.
			// The location (offset, length, line) is that of the referencing node.
			g.createEdge(JavaCoreUtils.getType(to, qualifiedName), to, node.getStartPosition(), node.getLength(), line);
		}
		catch (Exception e)
		{
			exceptions.add(e);
		}
	}

	protected void addException(Exception e)
	{
		exceptions.add(e);
	}
}
