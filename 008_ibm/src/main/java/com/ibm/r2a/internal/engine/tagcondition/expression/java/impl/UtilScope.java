/*
 * Maps Eclipse objects to workspace resources and resources to analysis scopes, and answers
 * questions about a JDT node's ancestors. The static methods stand alone; the instance methods
 * need a node, so the usual pattern is new UtilScope().scope(node) followed by a query. Ancestor
 * types are matched by the exact runtime class name of the node, for example
 * org.eclipse.jdt.core.dom.TryStatement, so subclasses do not match.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.impl.FileScope;
import com.ibm.r2a.internal.engine.impl.FolderScope;
import com.ibm.r2a.internal.engine.impl.ProjectScope;
import com.ibm.r2a.internal.engine.impl.WorkspaceScope;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;

public final class UtilScope
{
  // =--------------------------------------------------------------------------
  // =  STATIC METHODS  =======================================================
  // =--------------------------------------------------------------------------

  public static IResource getResource(Object scope)
  {
    IResource resource = null;

    if (scope instanceof IResource)
    {
      resource = (IResource)scope;
    }
    else if (scope instanceof IJavaElement)
    {
      try
      {
        resource = ((IJavaElement)scope).getCorrespondingResource();
      }
      catch (JavaModelException e)
      {
        // ignored: the adapter below is tried instead
      }
    }

    // Reached when the scope is neither a resource nor a Java element with a corresponding
    // resource; IJavaElement is itself IAdaptable, so such elements also fall back here.
    if ((resource == null) && (scope instanceof IAdaptable))
    { // Let's try to adapt it
      // The adapter may return null, and then null is returned.
      resource = (IResource)((IAdaptable)scope).getAdapter(IResource.class);
    }

    return resource;
  }

  public static IAnalysisScope createScope(IResource resource)
  {
    // A workspace root shares one scope instance; projects, files and folders get a new scope each
    // call, and any other value, null included, gives null.
    if (resource instanceof IWorkspaceRoot)
    {
      return WorkspaceScope.INSTANCE;
    }

    if (resource instanceof IProject)
    {
      return new ProjectScope((IProject)resource);
    }

    if (resource instanceof IFile)
    {
      return new FileScope((IFile)resource);
    }

    if (resource instanceof IFolder)
    {
      return new FolderScope((IFolder)resource);
    }
    return null;
  }
  
  // =--------------------------------------------------------------------------
  // =  MEMBERS =============================================================
  // =--------------------------------------------------------------------------

  private ASTNode node;

  // =--------------------------------------------------------------------------
  // =  CONSTRUCTORS  =========================================================
  // =--------------------------------------------------------------------------

  private UtilScope(ASTNode node)
  {
    this.node = node;
  }

  /**
   * The public constructor leaves the node null; the ancestor queries other than hasParent need a
   * node, so call scope(node) first.
   */
  public UtilScope()
  {
    this.node = null;
  }
  
  public UtilScope scope(ASTNode node)
  {
    return new UtilScope(node);
  }
  
  public boolean isInParentOfType(String nodeType)
  {
    // The root is passed as the limit, and the walk stops before testing the limit, so the root
    // node itself is never reported as a match.
    return isInParentOfType(nodeType, node.getRoot());
  }
  
  public boolean hasParent(ASTNode parent)
  {
    // The walk starts at the parent, so a node is not its own parent; a null node gives false.
    ASTNode node = this.node == null ? null : this.node.getParent();
    
    while (node != null)
    {
      if (node.equals(parent))
      {
        return true;
      }
      
      node = node.getParent();
    }
    
    return false;
  }
  
  public ASTNode getParentOfType(String nodeType)
  {
    return getParentOfType(nodeType, node.getRoot());
  }
  
  public ASTNode[] getParentsOfType(String nodeType, ASTNode limitNode)
  {
    List parents = new Vector();
    ASTNode n = this.node.getParent();

    if (n == null)
    {
      return (ASTNode[])parents.toArray(new ASTNode[0]);
    }
    
    while (n != null)
    {
      // Nearest ancestors come first in the result, and every ancestor of the wanted class up to
      // the limit is collected.
      if (n.getClass().getName().equals(nodeType))
      {
        parents.add(n);
      }
      
      n = n.getParent();
      
      // The limit node is excluded: the walk ends as soon as the next ancestor would be the limit.
      if (n != null && n.equals(limitNode))
      {
        break;
      }
    }
    
    return (ASTNode[])parents.toArray(new ASTNode[0]);
  }
  
  public ASTNode getParentOfType(String nodeType, ASTNode limitNode)
  {
    ASTNode n = node.getParent();
    
    if (n == null)
    {
      return null;
    }
    
    while (n != null)
    {
      if (n.getClass().getName().equals(nodeType))
      {
        return n;
      }
      
      // If limitNode is not an ancestor, the walk goes on to the root and returns null only when
      // no ancestor matched.
      n = n.getParent();
      
      if (n != null && n.equals(limitNode))
      {
        return null;
      }
    }
    
    return null;
  }

  public boolean isInParentOfType(String nodeType, ASTNode limitNode)
  {
    return getParentOfType(nodeType, limitNode) != null;
  }
}
