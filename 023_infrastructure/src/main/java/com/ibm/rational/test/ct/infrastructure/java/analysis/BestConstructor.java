package com.ibm.rational.test.ct.infrastructure.java.analysis;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/*
 Compute best constructor for a class represented by an IType
*/

public class BestConstructor {
  private IMethod bestSig;

  /**
   * Concrete types whose constructors are being weighed; a type already here is scored as unusable
   * to stop recursion through cyclic parameter types.
   */
  private List stack;

  private boolean isDebugOn;

  /**
   * Cached with prj and rebuilt only when the project or the focus type changes, since building a
   * hierarchy is costly.
   */
  private ITypeHierarchy hierarchy;

  private IJavaProject prj;

  private BestConstructor(IType parentType) {
    bestSig = null;
    stack = new ArrayList();
    isDebugOn = false;
    // The whole search runs in the constructor; computeBestConstructor only reads the result.
    bestSig = getBestConstructor(parentType).ctor;
  }

  public void setDebugOn(boolean c) {
    isDebugOn = c;
  }

  private IMethod getBestSig() {
    return bestSig;
  }

  public static IMethod computeBestConstructor(IType t) {
    return new BestConstructor(t).getBestSig();
  }

  /**
   * Weight Integer.MAX_VALUE with a null ctor means no usable constructor; lower weights are
   * better and 0 is best.
   */
  public class CtorAndWeight {
    
    public IMethod ctor;

    public int weight;

    public CtorAndWeight(IMethod m, int w) {
      ctor = m;
      weight = w;
    }
  }

  /*
   If type is an interface or abstract class we use type hierarchy.
   If not, we search for constructors. Each constructor get a weight,defining
   the number of parameters of simple type and array.
   A constructor with no parameter will be the best in term of weight (lowest).
   If a parameter is of an interface/abstract class type we replace with ma best
   sub class implementation. If we encounter a recursive type reference, we skip it.
   */
  private CtorAndWeight getBestConstructor(IType type) {
    final int methc = 6200;

    final int already_in_stack = 6201;
    boolean foundnoparam = false;
    // The starting weight is the worst possible, so any real constructor with a finite weight
    // replaces it.
    CtorAndWeight wsig = new CtorAndWeight(null, Integer.MAX_VALUE);
    if (type == null)
      return wsig;
    dbg(methc, "\n\n!!!!! Find best constructor for class "
        + type.getFullyQualifiedName());//$NON-NLS-1$
    int iflags = 0;
    try {
      // If the flags cannot be read, iflags stays 0 and the type counts as non-public, giving the
      // unusable result.
      iflags = type.getFlags();
    } catch (JavaModelException ex) {
      ex.printStackTrace();
    }
    if (!Flags.isPublic(iflags)) {
      return wsig;

    }
    if (Flags.isAbstract(iflags) || Flags.isInterface(iflags)) {
      List tol = getImportsFromIType(type);
      IJavaProject prjloc = type.getJavaProject();
      // Rebuilds the hierarchy only when the project or the focus type differs from the cached one.
      if (prj == null || prjloc == null || !(prjloc.equals(prj)) || hierarchy == null
          || !type.equals(hierarchy.getType())) {
        try {
          prj = prjloc;
          hierarchy = type.newTypeHierarchy(prj, new NullProgressMonitor());
        } catch (JavaModelException ex1) {
          ex1.printStackTrace();
        }
      }
      IType[] tt = null;
      // Abstract classes use all subtypes and interfaces use implementing classes; if building the
      // hierarchy failed, hierarchy may be null here.
      if (Flags.isAbstract(iflags))
        tt = hierarchy.getAllSubtypes(type);
      else if (Flags.isInterface(iflags))
        tt = hierarchy.getImplementingClasses(type);
      CtorAndWeight csig = null;
      for (int i = 0; i < tt.length; i++) {
        // Candidates are kept only if they match the declaring unit's package or imports, are not
        // the type itself, and are not already in the recursion stack.
        if ((!CodeAnaUtil.isMatching(tt[i], tol) && null != tol)
            || tt[i].equals(type) || stack.contains(tt[i]))
          continue;
        csig = getBestConstructor(tt[i]);
        // Weight 0 cannot be beaten, so the search stops early.
        if (csig.weight == 0)
          return csig;
        if (csig.weight < wsig.weight)
          wsig = csig;
      }
      return wsig;
    }
    stack.add(type);
    List lcm = CodeAnaUtil.getPublicConstructors(type);
    // Shortcut only at the top level; nested lookups must still compute a weight for their
    // parent's total.
    if (lcm.size() == 1 && stack.size() == 1) {
      //fastest computation. Only one public constructor and one add to stack
      wsig = new CtorAndWeight((IMethod) lcm.get(0), 0);
      return wsig;
    }
    for (Iterator it = lcm.iterator(); it.hasNext() && !foundnoparam;) {
      int tot = 0;
      IMethod sig = (IMethod) it.next();
      if (sig == null)
        continue;
      String pt[] = sig.getParameterTypes();
      for (int j = 0; j < pt.length; j++) {
        // An array parameter adds 1; a primitive or simple element adds its own weight as well.
        if (CodeAnaUtil.isArray(pt[j]))
          tot++;
        if (CodeAnaUtil.isPrimitive(pt[j])) {
          tot++;
        } else if (CodeAnaUtil.isSimple(pt[j])) {
          CtorAndWeight csig = null;
          // Example: a constructor (int, Foo) where Foo has a no-argument constructor weighs 1 + 3
          // + 0 = 4.
          tot += 3; //base weight of an object parameter
          IType aparent = CodeAnaUtil.findType(Signature
              .toString(Signature.getElementType(pt[j])), type);

          // One unresolvable parameter type makes the whole search for this type unusable, and it
          // returns without popping the stack.
          if (aparent == null)
            return new CtorAndWeight(null, Integer.MAX_VALUE);
          if (stack.contains(aparent)) {
            dbg(already_in_stack, aparent.getElementName()
                + " is already in stack");//$NON-NLS-1$
            csig = new CtorAndWeight(null, Integer.MAX_VALUE);
          } else
            csig = getBestConstructor(aparent);
          // Stays pinned at MAX_VALUE and the remaining parameters are skipped, so the sum never
          // overflows.
          if (csig.weight == Integer.MAX_VALUE) {
            tot = Integer.MAX_VALUE;
            break;
          } else
            tot += csig.weight;
        }
      }
      if (tot < wsig.weight) {
        wsig = new CtorAndWeight(sig, tot);
        // Weight 0 ends the loop because nothing can beat it.
        if (tot == 0)
          foundnoparam = true;
      }
    }
    // Removes the last occurrence so the stack mirrors the recursion depth.
    stack.remove(stack.lastIndexOf(type));
    return wsig;
  }

  private List getImportsFromIType(IType type) {
    List tol = new ArrayList();
    // Builds the package and import patterns that candidate subtypes must match; without a
    // compilation unit, only the package wildcard is used.
    IJavaElement jc1 = type.getAncestor(IJavaElement.COMPILATION_UNIT);
    if (jc1 == null) {
      jc1=type.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
      if(jc1 != null)
         tol.add(((IPackageFragment)jc1).getElementName()+".*");
      return tol;
    }

    ICompilationUnit wcu = (ICompilationUnit) jc1;
    if (wcu == null)
      return null;
    try {
      IPackageDeclaration[] ipd = wcu.getPackageDeclarations();
      if (ipd.length > 0 && ipd[0] != null)
        tol.add(ipd[0].getElementName() + ".*");//$NON-NLS-1$
      IImportDeclaration[] id = wcu.getImports();
      for (int j = 0; j < id.length; j++) {
        tol.add((id[j]).getElementName());
      }
      // java.lang is implicitly imported in Java, so it is always allowed.
      tol.add("java.lang.*");//$NON-NLS-1$
    } catch (JavaModelException ex1) {
      ex1.printStackTrace();
    }
    return tol;
  }

  private void dbg(int i, String mes) {
    if (isDebugOn) {
      Log
          .info(InfrastructurePlugin.getDefault(), i, mes);
    }
  }


}
