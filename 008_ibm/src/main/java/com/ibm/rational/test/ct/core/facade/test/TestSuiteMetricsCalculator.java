/*
 * Finds, for each group of class names, the test suite behavior compilation units that call a
 * method or constructor declared in that group. getResult builds a map from each input Set to an
 * empty HashSet and passes it to NumberOfTestSuite, which gets the behaviors from getTestScripts,
 * parses each into an AST and runs a TestSuiteVisitor over it. The visitor uses containsKey to
 * pick the key set that matches a call's declaring class, then adds the unit to that key's value
 * set. The same map is filled in place and returned. ResultCollectorForTestSuite is a search
 * requestor that records outermost types as keys.
 */
package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.IMetricCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchRequestor;

public class TestSuiteMetricsCalculator implements IMetricCalculator
{

	public int getMetric(ICompilationUnit testedClass) 
	{
		return -1;
	}

	/**
	 * Each value set holds compilation units, so a behavior is counted once per key however many
	 * calls it makes; equal input Sets collapse into one HashMap entry. For example, with classes
	 * [{"a.B"}] and a behavior that runs new a.B(), the result is {"a.B"} mapped to {that unit}.
	 */
	public Map getResult(Set[] classes) 
	{
		try
		{
			Map classToTestSuiteList = new HashMap();
			
			for (int i = 0; i < classes.length; i++) 
			{
				classToTestSuiteList.put(classes[i], new HashSet());
			}			
			NumberOfTestSuite(classToTestSuiteList);
	
			return classToTestSuiteList;
		}
		catch (Throwable e) 
		{
			Log.error(NXTCore.getDefault(), 45, "Unhandled Exception in TestSuiteMetricsCalculator", e);
		}	
		return null;
	}

	public int getUniqueIdentifier() 
	{
		return 11;
	}

	private void NumberOfTestSuite(Map classes) throws JavaModelException, CoreException
	{
		List testScripts = getTestScripts();
		Iterator testScriptsIterator = testScripts.iterator();
		// The map must already hold a set for every key, because the visitor adds to
		// classes.get(key) without a null check.
		while (testScriptsIterator.hasNext())
		{
			ICompilationUnit testScript = (ICompilationUnit)testScriptsIterator.next();
			ASTNode testScriptCU = (ASTNode)LowLevelUtil.getASTCompilationUnit(testScript);
			testScriptCU.accept(new TestSuiteVisitor(classes, testScript));
		}
	}
	
	private class TestSuiteVisitor extends ASTVisitor
	{
		Map classes;
		ICompilationUnit behavior;
		
		public TestSuiteVisitor(Map classes, ICompilationUnit behavior)
		{
			super();
			this.classes = classes;
			this.behavior = behavior;
		}
		
		/**
		 * Returning true lets the visitor descend into arguments, so nested calls are also
		 * matched.
		 */
		public boolean visit(MethodInvocation node)
		{
			if (node != null)
			{
				IMethodBinding iMetodBinding = node.resolveMethodBinding ();
				if (iMetodBinding != null)
				{
					ITypeBinding iTypeBinding = iMetodBinding.getDeclaringClass();
					if (iTypeBinding != null)
					{
						String meth = iTypeBinding.getQualifiedName();
						Set key = containsKey(classes, meth);
						if (key != null)
							((Set)classes.get(key)).add(behavior);
					}
				}
			}
			return true;
		}
		
		/**
		 * Constructor calls are matched on the class that declares the resolved constructor, just
		 * as method calls are in the visitor above.
		 */
		public boolean visit(ClassInstanceCreation node)
		{
			if (node != null)
			{
				IMethodBinding iMetodBinding = node.resolveConstructorBinding ();
				if (iMetodBinding != null)
				{
					ITypeBinding iTypeBinding = iMetodBinding.getDeclaringClass();
					if (iTypeBinding != null)
					{
						String meth = iTypeBinding.getQualifiedName();
						Set key = containsKey(classes, meth);
						if (key != null)
							((Set)classes.get(key)).add(behavior);
					}
				}
			}
			return true;
		}
	}
	
	/**
	 * A behavior is kept only if it has a Java file and at least one test suite uses that file.
	 * Any other behavior is logged with the same error message, including one whose file exists
	 * but is unused.
	 */
	public List getTestScripts() throws CoreException
	{
		NXTTestSuiteBehavior [] nxtTestSuites = BehaviorUtils.getTestSuiteBehaviors(ResourcesPlugin.getWorkspace().getRoot());
		List result = new ArrayList();
        for (int i = 0; i < nxtTestSuites.length; i++) 
        {
        	IFile f = BehaviorUtils.getJavaBehavior(nxtTestSuites[i]);
        	if (f != null && !TestSuiteUtils.findTestSuitesUsingBehavior(f).isEmpty())
        		result.add(JavaCore.createCompilationUnitFrom(f));
        	else
        	{
                Log.error(NXTCore.getDefault(), 46, "Unable to find the file associated with a behavior");
        	}
        }
		return result;
	}

	
	class ResultCollectorForTestSuite extends SearchRequestor 
	{
		Map classes;
		ResultCollectorForTestSuite(Map classes)
		{
			this.classes = classes;
		}
		public void aboutToStart() 
		{
		}
	
		/**
		 * The outermost enclosing type is stored as a key with a null value, so a later get on
		 * that key returns null rather than a set.
		 */
		public void accept(IResource resource, IJavaElement element, int accuracy) 
		{
			Object behavior = null;
			if (element instanceof IMethod)
	        {
				// walk up to the outermost enclosing type
				IType type = ((IMethod)element).getDeclaringType();
			    while (type.getDeclaringType()!=null)
			    	type = type.getDeclaringType();
			    if (type != null)
			    {
				    classes.put(type, null);
			    }
	        }
	        
		}
		public void acceptSearchMatch(SearchMatch match) 
		{
			accept(match.getResource(), (IJavaElement)match.getElement(), match.getAccuracy());
		}
	
		public void done() 
		{
			
		}
	
		public IProgressMonitor getProgressMonitor() 
		{
			return null;
		}
		
	}
	
	/**
	 * Returns the first key set that names str exactly, or that holds a non-null element for which
	 * MetricsCalculator.isSubType(element, str) is true. When several keys match, HashMap
	 * iteration order decides which one is returned. Every element is cast to String.
	 */
	public Set containsKey (Map classes, String str)
	{
		Iterator iter = classes.keySet().iterator();
		while (iter.hasNext())
		{
			Set key = (Set)iter.next();
			if (key.contains(str))
			{
				return key;
			}
			else
			{
				Iterator iter2 = key.iterator();
				while (iter2.hasNext())
				{
					String element = (String)iter2.next();
					if (element != null)
					{
						if (MetricsCalculator.isSubType(element, str))
						{
							return key;
						}
					}
				}
			}
		}
		return null;
	}
}
