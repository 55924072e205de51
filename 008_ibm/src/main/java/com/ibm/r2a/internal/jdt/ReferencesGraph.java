package com.ibm.r2a.internal.jdt;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * A graph of reference uses relations.
 * 
 */
public class ReferencesGraph extends AbstractJavaASTGraph {

	/**
	 * Constant for the <code>IEdgeType</code> name on the <code>IGraphManager</code>
	 */
	public static final String REFERENCES  = "refereneces";
	/**
	 * Constant for the <code>IEdgeType</code> name on the <code>IGraphManager</code>
	 */
	public static final String REFERENCED_BY   = "referenced by";
	/**
	 * Constructs a graph based on all classes in the <code>IGraphManager</code>.
	 * 
	 * @param aManager For all classes in this <code>IGraphManager</code>
	 * @param depth of the graph
	 */
	public ReferencesGraph( JavaGraphManager aManager, int depth ) {
		super(aManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, REFERENCES, REFERENCED_BY, depth );
	}

	/**
	 * Each visit adds an edge candidate for a type referenced in the body and returns true, so
	 * nested nodes are still searched.
	 */
	protected AbstractASTGraphVisitor createVisitor(IType type) {
		return new AbstractASTGraphVisitor(type,this) {
			// The binding is that of the whole cast expression, which is the cast target type.
			public boolean visit(CastExpression node) {
				edgeCandidate(node.resolveTypeBinding(), node);
				return true;
			}
			public boolean visit(InstanceofExpression node) {
				// The right operand is the tested type, and the left expression is not counted as
				// a reference.
				edgeCandidate(node.getRightOperand().resolveBinding(), node);
				return true;
			}
			public boolean visit(VariableDeclarationFragment node) {
			  // An unresolved declaration gives null and is skipped.
			  IVariableBinding binding = node.resolveBinding();
			  if (binding != null) {
			  	// Field declarations are left out, so only local variables and parameters declared
			  	// through fragments count as references here.
			  	if (node.getParent().getNodeType() != ASTNode.FIELD_DECLARATION) {
				  	edgeCandidate(binding.getType(), node);
			  	}
			  }
			  return true;
			 }
            
            public boolean visit(CatchClause node) {
                IVariableBinding binding = node.getException().resolveBinding();
                if (binding != null) {
                    // The location recorded is the exception declaration, not the whole catch
                    // clause.
                    edgeCandidate(binding.getType(), node.getException());
                }
                return true;
            }
		};
	} 	
		
}
