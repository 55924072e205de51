package com.ibm.rational.test.ct.generation.testpatterns.java;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.util.MethodUnderTest;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * This class is in charge for analysing each method of the given list. It gathers
 * constructors, classes under test and the methods under test. It also build a default constructor
 * in case a class has not constructor.
 * 
 */
public class AnalyzeSUT
{
	/**
	 * Constructors, and static factory methods that can stand in for them, used to build the
	 * classes under test.
	 */
	private List ctors = new ArrayList();

	/**
	 * Declaring types of the analysed methods, kept without duplicates by add().
	 */
	private List cuts = new ArrayList();

	/**
	 * Methods under test, without duplicates.
	 */
	private List muts = new ArrayList();

	private boolean onlyCtors;
	
	public AnalyzeSUT()
	{
		super();
	}
	/**
	 * Main builder of this class
	 * 
	 * @param iMethods
	 *            the list of methods to analyze
	 * @param isAppliedOnDiff
	 *            if true, static factory methods are not added to the ctors list
	 */
	public AnalyzeSUT(List iMethods, boolean isAppliedOnDiff)
	{
		// When true, public static methods that return their declaring type are not recorded as
		// constructors.
		onlyCtors = isAppliedOnDiff;
		if (iMethods == null)
			return;
		
		Iterator it = iMethods.iterator();

		while (it.hasNext())
		{

			IMethod method = (IMethod) it.next();
			// A method that fails analysis is logged and skipped, and the loop goes on with the
			// next one.
			try
			{
				if (method.isConstructor())
				{
					// Record the declaring type and the constructor
					add(cuts, method.getDeclaringType());
					add(ctors, method);
				}
				else if (isAddable(method))
				{
					int flags = method.getFlags();

					add(cuts, method.getDeclaringType());

					// Unless only constructors are wanted, a public static method
					// returning its declaring type is also used as a constructor
					if (!onlyCtors && Flags.isPublic(flags) && Flags.isStatic(flags))
					{
						String returnType = Signature.toString(method.getReturnType());
						String declaringType = method.getDeclaringType().getElementName();
						// The comparison uses simple names, so a static method returning another
						// type with the same simple name also counts.
						if (returnType.equals(declaringType))
						{
							add(ctors, method);
						}
					}

					add(muts, method);
				}
			}
			catch (JavaModelException e)
			{
				Log.error(NXTGenerationPlugin.getDefault(), 9006, "Unable to analyze method under test", e); //$NON-NLS-1$
			}

		}

		// Find if all classes under test have a constructor.
		// If a class has not a constructor then a default one is added.
		it = cuts.iterator();
		while (it.hasNext())
		{
			IType type = (IType) it.next();

			if (isAlreadyDefined(type))
				continue;
			else
				add(cuts, type);

			// Find best constructor
			IMethod ctorToAdd = TSGToolBox.getBestConstructor(type);
			if (ctorToAdd == null)
			{
				try
				{
					// Check if any constructor exists
					IMethod[] methods = type.getMethods();
					boolean isWorkingCopyNecessary = true;
					for (int i = 0; i < methods.length; i++)
					{
						if (methods[i].isConstructor())
						{
							isWorkingCopyNecessary = false;
						}
					}

					// A type declaring no constructor gets a public no-arg constructor, created in
					// a working copy so the compilation unit on disk is left unchanged.
					if (isWorkingCopyNecessary)
					{
						ICompilationUnit workingCopy = type.getCompilationUnit().getWorkingCopy(null);
						IType primaryType = workingCopy.findPrimaryType();
						StringBuffer code = new StringBuffer();
						code.append("public ").append(type.getElementName()).append("() {}\n"); //$NON-NLS-1$ //$NON-NLS-2$
						IMethod constructor = primaryType.createMethod(code.toString(), null, false, new NullProgressMonitor());
						MethodUnderTest methodUT = new MethodUnderTest(constructor, type);
						// The synthetic constructor is wrapped in a MethodUnderTest tied to the
						// original type, not the working copy.
						add(ctors, methodUT);
					}

				}
				catch (JavaModelException e)
				{
					Log.error(NXTGenerationPlugin.getDefault(), 9007, "Unable to analyze constructor", e); //$NON-NLS-1$
					continue;
				}
			}
			else
			{
				add(ctors, ctorToAdd);
			}
		}

	}

	/**
	 * Find if a method should be add to the test or not. Parameter check is done. For example if a
	 * parameter of a method is a class that's private or can't be found then the method is not
	 * taken into account otherwise a compile error occurs.
	 * 
	 * @param method
	 * @return true if method could be safely add to the test
	 */
	protected boolean isAddable(IMethod method)
	{
		boolean addable = true;

		try
		{
			String[] strings = method.getParameterTypes();
			String elementTypeSignature;
			IType type;

			for (int i = 0; i < strings.length; i++)
			{
				if (CodeAnaUtil.isSimple(strings[i]))
				{
					elementTypeSignature = Signature.toString(Signature.getElementType(strings[i]));
					type = CodeAnaUtil.findType(elementTypeSignature, method.getDeclaringType());

					if (type == null || Flags.isPrivate(type.getFlags()))
					{
						addable = false;
						break;
					}
				}
			}
		}
		catch (JavaModelException e)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 7402, "Problem while analyzing input", e); //$NON-NLS-1$
			addable = false;
		}

		return addable;
	}

	/**
	 * This method is in charge for checking if the current class under test has already been added
	 * through one of its constructor.
	 * 
	 * @param type
	 *            : The class (IType) to test
	 * @return true if a constructor for this class under test has already been added or false.
	 */
	private boolean isAlreadyDefined(IType type)
	{
		Iterator ctorsIT = ctors.iterator();
		IMethod ctor;
		while (ctorsIT.hasNext())
		{
			ctor = (IMethod) ctorsIT.next();
			try
			{
				if (ctor != null)
				{
					if (ctor.isConstructor() && ctor.getDeclaringType().equals(type))
						return true;
				}
			}
			catch (JavaModelException e)
			{
				Log.error(NXTGenerationPlugin.getDefault(), 9008, "Unable to analyze class under test", e); //$NON-NLS-1$				
				break;
			}
		}
		return false;
	}

	/**
	 * Appends only when the item is not already in the list, keeping insertion order without
	 * duplicates.
	 */
	private void add(List list, Object o)
	{
		if (!list.contains(o))
			list.add(o);
	}

	public void addCtor(IMethod ctor)
	{
		add(cuts, ctor.getDeclaringType());
		add(ctors, ctor);
	}

	public void removeCtor(IMethod ctor)
	{
		ctors.remove(ctor);
	}

	/**
	 * A static method is added without its declaring type, because it needs no instance.
	 */
	public void addMut(IMethod method)
	{
		try
		{
			if (!Flags.isStatic(method.getFlags()))
				add(cuts, method.getDeclaringType());
		}
		catch (JavaModelException e)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9009, "Unable to add method under test", e); //$NON-NLS-1$						
		}
		add(muts, method);
	}

	public void removeMut(IMethod m)
	{
		muts.remove(m);
	}

	/**
	 * Returns the live list, not a copy, so callers' changes affect this analysis.
	 */
	public List getCtors()
	{
		return ctors;
	}

	public List getCuts()
	{
		return cuts;
	}

	public List getMuts()
	{
		return muts;
	}
	
	public boolean isOnlyCtors()
	{
		return onlyCtors;
	}
	
	/**
	 * Returns a snapshot array; later changes to the list are not reflected in it.
	 */
	public Object[] getArrayCtors(){
		return ctors.toArray();
	}
	
	public Object[] getArrayCuts(){
		return cuts.toArray();
	}
	
	public Object[] getArrayMuts(){
		return muts.toArray();
	}
	

}
