/*
 * Walks one compilation unit's AST for one type, records that type's dependencies in a shared
 * graph and drives five metric sub-visitors. Each type declaration becomes the source vertex, and
 * instance creations, method invocations, parameter types and super accesses add edges to vertices
 * named after the referenced class. With a scope map, an edge is added only when the referenced
 * type's qualified name is a key in the map, and the destination vertex then carries the scope's
 * IType. References that resolve into scope are fed to the internal-use and fan-out counters.
 * Statements are counted from preVisit, and nesting depth is tracked through paired visit and
 * endVisit calls.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.dependency;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.WhileStatement;

public class DependencyVisitor extends ASTVisitor {

	protected Graph graph;
	/**
	 * Source vertex for every edge. It is replaced at each TypeDeclaration and never restored, so
	 * edges leave from the most recently entered declaration.
	 */
	protected Vertex currentClass;
	/**
	 * The superclass name as written in the source, or null when there is no extends clause.
	 * Super-access edges are added only when it is non-null.
	 */
	protected String superClass;
	public IType currentType;
	protected HashMap scopeMap;
	/**
	 * Keyed by qualified name. An entry is set to 1 when a reference to that type leaves the
	 * internal-use count unchanged.
	 */
	public HashMap extUseMap;
	
	
	public MetricsCalculator.CyclomaticComplexityVisitor cyclomatiComplexityVisitor;
	public MetricsCalculator.InternalUseVisitor internalUseVisitor;
	public MetricsCalculator.FanOutVisitor fanOutVisitor;
	public MetricsCalculator.StatementVisitor statementVisitor;
	public MetricsCalculator.NestedLevelVisitor nestedLevelvisitor;
	
	/**
	 * The type must be non-null, because its qualified name is read at once to set up the
	 * internal-use and fan-out counters.
	 */
	public DependencyVisitor(Graph graph, IType type, HashMap extUseMap,HashMap scopeMap) {
		this.graph = graph;
		currentType=type;
		this.scopeMap=scopeMap;
		this.extUseMap = extUseMap;
		MetricsCalculator  metricsManager = new MetricsCalculator();
		cyclomatiComplexityVisitor=metricsManager.new CyclomaticComplexityVisitor( );
		internalUseVisitor=metricsManager.new InternalUseVisitor(currentType.getFullyQualifiedName() );
		fanOutVisitor=metricsManager.new FanOutVisitor(currentType.getFullyQualifiedName() );
		statementVisitor=metricsManager.new StatementVisitor( );
		nestedLevelvisitor=metricsManager.new NestedLevelVisitor( );	
	}
	
	public boolean visit(ClassInstanceCreation node) {
		// The destination vertex is named after the class as written, while scope matching uses
		// the qualified name of the expression's resolved type.
		String className = getClassName(node.getName());
		insertEdge(currentClass, createVertex(className, null), getQualifiedName(node));
		String key=intoScope(node);
		// The use counts as external when compute(key) does not raise internalUses. The value is
		// set to 1 rather than incremented, so one visitor contributes at most 1 per type.
		if (key!=null) {
			int oldval =  internalUseVisitor.internalUses;
			internalUseVisitor.compute(key);
			if (internalUseVisitor.internalUses == oldval) {
				extUseMap.put(key, new Integer(1));
			}
			fanOutVisitor.compute(key);
		}
		return true;
	}

	public boolean visit(SingleVariableDeclaration node) {
		Type type = node.getType();
		String className = "";
		// Only simple types and arrays of simple types give a class name; primitives and other
		// kinds leave it empty and add no edge.
		if(type.isSimpleType()) {
			className = getClassName(((SimpleType)type).getName());
		}
		else if(type.isArrayType()) {
			 type = ((ArrayType)type).getElementType();
			 if(type.isSimpleType())
			 	className = getClassName(((SimpleType)type).getName());
		}
		if(!className.equals("")){
			IVariableBinding binding =  node.resolveBinding();
			if(binding != null)
				insertEdge(currentClass, createVertex(className, null), binding.getType().getQualifiedName());
		}
		// Returning false stops descent, so the parameter's own names never reach
		// visit(SimpleName).
		return false;
	}

	public boolean visit(MethodInvocation node) {
		IMethodBinding binding = node.resolveMethodBinding();
		if(binding != null) {
			ITypeBinding declaringClass = binding.getDeclaringClass();
			// The vertex takes the declaring class's simple name, and scope matching takes its
			// qualified name.
			String className = declaringClass.getName();
			String qualifiedName = declaringClass.getQualifiedName();
			insertEdge(currentClass, createVertex(className, null), qualifiedName);
		}
		String key=intoScope(node);;
		if (key!=null) {
			int oldval =  internalUseVisitor.internalUses;
			internalUseVisitor.compute(key);
			if (internalUseVisitor.internalUses == oldval) {
				extUseMap.put(key, new Integer(1));
			}
			fanOutVisitor.compute(key);
		}
		return true;
	}

	/**
	 * @see ASTVisitor#visit(TypeDeclaration)
	 */
	public boolean visit(final TypeDeclaration node) {
		// Every declaration in the unit is bound to the same currentType, even when its identifier
		// differs.
		currentClass = createVertex(node.getName().getIdentifier(), currentType);
		graph.insertVertex(currentClass);
		superClass = null;
		if(node.getSuperclass() != null) {
			superClass = getClassName(node.getSuperclass());
		}
		return true;
	}

	/**
	 * @see ASTVisitor#visit(SuperConstructorInvocation)
	 */
	public boolean visit(final SuperConstructorInvocation node) {
		if(superClass != null) {
			// The edge's scope check uses the qualified name of the resolved constructor's
			// declaring class, not the written superclass name.
			IMethodBinding binding = node.resolveConstructorBinding();
			if(binding != null && binding.getDeclaringClass() != null)
				insertEdge(currentClass, createVertex(superClass, null), binding.getDeclaringClass().getQualifiedName());
		}
		return true;
	}

	/**
	 * @see ASTVisitor#visit(SuperFieldAccess)
	 */	
	public boolean visit(final SuperFieldAccess node) {
		if(superClass != null) {
			insertEdge(currentClass, createVertex(superClass, null), getQualifiedName(node));
		}
		return true;
	}

	/**
	 * @see ASTVisitor#visit(SuperMethodInvocation)
	 */		
	public boolean visit(final SuperMethodInvocation node) {
		if(superClass != null) {
			insertEdge(currentClass, createVertex(superClass, null), getQualifiedName(node));
		}
		return true;
	}

	public boolean visit(MethodDeclaration node) {
		// Method declarations feed the complexity and nesting counters; endVisit closes the
		// nesting level that this call opens.
		cyclomatiComplexityVisitor.visit(node);
		nestedLevelvisitor.visit(node);
		return true;
	}
	public boolean visit(SimpleName node) {
		
		// Catches field references: scope is taken from the variable binding's declaring class, so
		// names without a declaring class are ignored here.
		String key=intoScope(node );;
		if (key!=null) {
			int oldval =  internalUseVisitor.internalUses;
			internalUseVisitor.compute(key);
			if (internalUseVisitor.internalUses == oldval) {
				extUseMap.put(key, new Integer(1));
			}
			fanOutVisitor.compute(key);
		}
		return true;
	}
	
    public boolean visit(DoStatement node) {
    	nestedLevelvisitor.visit(node);
		return true;
    }

    public void preVisit(ASTNode node) {
    	// Called before each node's visit, so the statement counter sees every node the traversal
    	// enters.
    	statementVisitor.preVisit(node);
    }
    
    
    public boolean visit(ForStatement node) {
    	nestedLevelvisitor.visit(node);
		return true;
    }

    public boolean visit(IfStatement node) {
    	nestedLevelvisitor.visit(node);
		return true;
    }

    public boolean visit(SwitchStatement node) {
    	nestedLevelvisitor.visit(node);
		return true;
    }

    public boolean visit(TryStatement node) {
    	nestedLevelvisitor.visit(node);
		return true;
    }

    public boolean visit(WhileStatement node) {
    	nestedLevelvisitor.visit(node);
		return true;
    }
    
    
    public void endVisit(MethodDeclaration node) {
    	nestedLevelvisitor.endVisit(node);
    }
    
    public void endVisit(DoStatement node) {
    	nestedLevelvisitor.endVisit(node);
    }
    
    public void endVisit(ForStatement node) {
    	nestedLevelvisitor.endVisit(node);
    }
    
    public void endVisit(IfStatement node) {
    	nestedLevelvisitor.endVisit(node);
    }
    
    public void endVisit(SwitchStatement node) {
    	nestedLevelvisitor.endVisit(node);
    }
    
    public void endVisit(TryStatement node) {
    	nestedLevelvisitor.endVisit(node);
    }
    public void endVisit(WhileStatement node) {
    	nestedLevelvisitor.endVisit(node);
    }
    
	/**
	 * Rebuilds the dotted name recursively: for java.util.List it returns "java.util.List", and
	 * for List it returns "List".
	 */
	protected String getClassName(Name name) {
		if(name.isQualifiedName()) {
			QualifiedName qualifiedName = (QualifiedName)name;
			return getClassName(qualifiedName.getQualifier()) + "." + qualifiedName.getName().getIdentifier();
		}
		else
			return ((SimpleName)name).getIdentifier();
	}

	protected String getQualifiedName(Expression node) {
		String qualifiedName = "";
		// An empty string is returned when the type binding does not resolve.
		ITypeBinding binding = node.resolveTypeBinding();
		if(binding != null)
			qualifiedName = binding.getQualifiedName();
		return qualifiedName;
	}

	protected void insertEdge(Vertex srcVertex, Vertex destVertex, String associatedClassName) {
		Vertex associatedVertex = null;
		// With a scope map, an edge is inserted only when associatedClassName exactly matches a
		// key; without one, every edge is inserted.
		if (scopeMap!=null) {
			String key=intoScope(associatedClassName);
			if (key!=null) {
				destVertex.setAssociatedObject(scopeMap.get(key));
				graph.insertEdge(srcVertex, destVertex);
			}
		}
		else {
			graph.insertEdge(srcVertex, destVertex);
		}
	}


	/**
	 * A null scope map puts everything in scope and returns the name unchanged. Otherwise it
	 * returns the matching key, or null when no key matches.
	 */
	protected  String intoScope(String fullyQualifiedName) {
		if (scopeMap==null)
			return fullyQualifiedName;
		Iterator iterator = scopeMap.keySet().iterator();
		while(iterator.hasNext()) {
			String key= (String) iterator.next();
			if(fullyQualifiedName.equals(key)) {
				return key;
			}
		}
		return null;
	}

	protected Vertex createVertex(String name, Object associatedObject){
		return new Vertex(name, associatedObject);
	}

	/**
	 * Resolves the declaring class of an invoked method, a referenced field or a constructed
	 * class, then checks it against the scope. It returns null for unresolved bindings,
	 * declarations, non-variable names and any other node type.
	 */
	private String intoScope(ASTNode node  ) {
		String result=null;
		if (node  instanceof MethodInvocation) {
			MethodInvocation methodDecl=(MethodInvocation) node ;
			IMethodBinding binding = methodDecl.resolveMethodBinding();
			if(binding != null) {
				ITypeBinding declaringClass = binding.getDeclaringClass();
				if(declaringClass != null) {
					result=intoScope(declaringClass.getQualifiedName());
					return result;
				}
			}
		}
		else if ((node  instanceof SimpleName) ) {
			SimpleName name=(SimpleName)node ;
			// A declaring occurrence is skipped, so a field's own declaration is not counted as a
			// use.
			if (!name.isDeclaration()) {
				IBinding binding = name.resolveBinding();
	     		if (binding instanceof IVariableBinding) {
					IVariableBinding varBinding = (IVariableBinding)binding;
					ITypeBinding declaringClass = varBinding.getDeclaringClass();
					if(declaringClass != null) {
						result=intoScope(declaringClass.getQualifiedName());
						return result;
					}				
				}
			}
		} else {
			if ( (node  instanceof ClassInstanceCreation) ) {
	 				ClassInstanceCreation classDecl=(ClassInstanceCreation) node ;
	 				IMethodBinding mBinding=classDecl.resolveConstructorBinding();
	 				if(mBinding != null) {
		 				ITypeBinding declaringClass = mBinding.getDeclaringClass();
						if(declaringClass != null) {
							result=intoScope(declaringClass.getQualifiedName());
							return result;
						}
	 				}
				}
		  }
		return null ;
	}

 
}
