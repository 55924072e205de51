/*
 * Accepts a node only if it is an IType for a class that is neither an interface, abstract nor
 * final, and if the type together with the source nodes of its incoming edges, followed
 * recursively, does not declare both a final equals and a final hashCode. A JavaModelException
 * during the check is logged and the node is rejected.
 */
package security.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.rules.security.SecurityPlugin;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * 
 * Accepts concrete, non-final classes whose hierarchy does not declare
 * both equals and hashCode as final.
 */
public class NonFinalizedEqualsHashCodeFilter extends AbstractFilterImpl {


	private IGraph graph;
	
	public NonFinalizedEqualsHashCodeFilter(IGraph levelGraph)
	{
		this.graph=levelGraph;
	}
	
	
	@Override
    public boolean satisfies(Object object) {
		if(object instanceof IType)
		{
			try {
				return internalSatisfyes((IType)object);
			} catch (JavaModelException e) {
				SecurityPlugin.getDefault().error(e);
				return false;
			}
		}
		return false;
    }
	
	private boolean internalSatisfyes(IType type) throws JavaModelException
	{
		return !type.isInterface() && !Flags.isAbstract(type.getFlags()) && !Flags.isFinal(type.getFlags()) && !hasMethodFinalOrAbove(type);
	}
	
	private boolean hasMethodFinalOrAbove(IType type) throws JavaModelException
	{
		IType[] typearr = getAllHierarchy(type);
		boolean hasEquals = false;
		boolean hasHash = false;
		for(int i = 0; i < typearr.length; i++)
		{
			// A flag stays true once it is set, so the two methods may come from different types;
			// for example, a final equals on the type and a final hashCode on a source node still
			// return true.
			hasEquals = hasEquals ? true : isMethod(typearr[i], "equals", "Z", 1, Flags.AccFinal);
			hasHash = hasHash ? true : isMethod(typearr[i], "hashCode", "I", 0, Flags.AccFinal);
			if(hasEquals && hasHash)
				return true;
		}
		return false;
	}
	
	private boolean isMethod(IType type, String methodName, String returnType, int numberOfInputs, int requiredFlags) throws JavaModelException
	{
		IMethod[] methods = type.getMethods();
		for(int i = 0 ; i < methods.length ; i++)
		{
			// A method matches on its name, its return-type signature ("Z" for boolean, "I" for
			// int), its parameter count and every required flag bit; parameter types are not
			// compared.
			if(methods[i].getElementName().equals(methodName) && methods[i].getReturnType().equals(returnType) && methods[i].getParameterNames().length == numberOfInputs && ((methods[i].getFlags() & requiredFlags) == requiredFlags))
				return true;
		}
		return false;
	}
	
	private IType[] getAllHierarchy(IType type)
	{
		IType[] res = new IType[]{type};
		if(graph.getIncomingEdgeCount(type) > 0)
		{
			for(int i = 0; i < graph.getIncomingEdgeCount(type); i++)
			{
				Object o = graph.getIncomingEdge(type, i).getFrom();
				if(o instanceof IType)
				{
					// Each source node contributes its own recursive list, so a type reached along
					// two paths appears twice; that is harmless, because only the presence of a
					// match counts.
					IType[] phase1 = (IType[])ArrayUtils.append(res, getAllHierarchy((IType)o), IType.class);
					res = phase1;
				}
			}
		}
		return res;
	}

} //NonFinalizedEqualsHashCodeFilter
