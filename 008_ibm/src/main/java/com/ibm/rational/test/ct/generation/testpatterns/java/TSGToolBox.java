package com.ibm.rational.test.ct.generation.testpatterns.java;

import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.java.analysis.BestConstructor;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Test Script Generation toolbox
 *
 */
public class TSGToolBox {

  public final static int CONSTRUCTOR = 0;
  public final static int STATIC_METHOD = 1;
  public final static int STANDARD_METHOD = 2;
  public final static int UNKNOWN_TYPE = -1;

  private static String retValueName = "retValue";

  public static String getClassName(IMethod m) {
    String cls = "";
    try {
      if (m.isConstructor()) {
        cls = m.getElementName();
      } else {
        cls = Signature.toString(m.getReturnType());
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9016, "Unable to get class name", e); //$NON-NLS-1$
    }

    return cls;
  }

  public static String generateOneSimpleCtorBlock(IMethod m, String className, String varName, boolean makeLocal, List varNamesList) {
    String sCtor = ""; //$NON-NLS-1$

    // make the variable name unique
    String varNameToUse = ""; //$NON-NLS-1$
    // A null or empty varName leaves the target empty, so the generated text starts with " = ...".
    if (varName != null && !varName.equals("")) { //$NON-NLS-1$
      varNameToUse = makeUniqueName(varName, varNamesList);
    }

    // handle case where we do not have a constructor for this class
    // so use NULL instead
    if (m == null) {
      if (className != null && !className.equals("")) { //$NON-NLS-1$
        // When makeLocal is true the type is left out, so this produces an assignment to a
        // variable declared elsewhere rather than a new declaration.
        if (!makeLocal) {
          sCtor += className + " "; //$NON-NLS-1$
        }
        sCtor += varNameToUse + " = null;"; //$NON-NLS-1$
      }
      return sCtor;
    }

    // we have a ctor for this one
    try {
      List args = new ArrayList();
      if (m.isConstructor()) {
        sCtor += TSGToolBox.generateInDeclarations(m, varNamesList, args);

        if (!makeLocal) {
          // className must not be null here; only the null-method branch above checks for that.
          if (className.equals("")) { //$NON-NLS-1$
            className = m.getElementName();
          }
          sCtor += className + " "; //$NON-NLS-1$
        }
        sCtor += varNameToUse + " = new ";//$NON-NLS-1$

        sCtor += m.getElementName();
        sCtor += "("; //$NON-NLS-1$
        sCtor += buildListOfParameters(args);

        sCtor += ");"; //$NON-NLS-1$
      } else {
        // a factory ?
        int flags = m.getFlags();
        if (Flags.isStatic(flags)) {
          sCtor += TSGToolBox.generateInDeclarations(m, varNamesList, args);

          if (!makeLocal) {
            if (className.equals("")) { //$NON-NLS-1$
              className = m.getDeclaringType().getElementName();
            }
            sCtor += className + " "; //$NON-NLS-1$
          }
          sCtor += varNameToUse + " = "; //$NON-NLS-1$

          sCtor += m.getDeclaringType().getElementName();
          sCtor += "." + m.getElementName(); //$NON-NLS-1$
          sCtor += "("; //$NON-NLS-1$
          sCtor += buildListOfParameters(args);

          sCtor += ");"; //$NON-NLS-1$
        } else {
          if (Flags.isAbstract(flags)) {
            // abstract method, invoke it on "this"
            if (!makeLocal) {
              if (className.equals("")) { //$NON-NLS-1$
                className = m.getDeclaringType().getElementName();
              }
   
              // Only a null placeholder is declared here; the call on "this" is generated without
              // an out variable, so its result is not assigned to varNameToUse.
              sCtor += className + " " + varNameToUse + " = null;"; //$NON-NLS-1$ //$NON-NLS-2$
            }
            sCtor += TSGToolBox.generateOneSimpleStdMethodBlock(m, "this", false, varNamesList);
          } else {
            // it's a classic method
            List mArgs = new ArrayList();
            // we'll need a ctor for this class in order to test it
            IMethod cMethod = TSGToolBox.getBestConstructor(m);
            // The constructor's arguments are declared before the method's arguments so that all
            // locals exist before the chained "new X(...).m(...)" expression that uses both lists.
            sCtor += TSGToolBox.generateInDeclarations(cMethod, varNamesList, mArgs);
            sCtor += TSGToolBox.generateInDeclarations(m, varNamesList, args);
  
            if (!makeLocal) {
              if (className.equals("")) { //$NON-NLS-1$
                className = m.getDeclaringType().getElementName();
              }
              sCtor += className + " "; //$NON-NLS-1$
            }
            sCtor += varNameToUse + " = "; //$NON-NLS-1$
  
            sCtor += " new " + m.getDeclaringType().getElementName();//$NON-NLS-1$
            sCtor += "(" + buildListOfParameters(mArgs) + ")";
            sCtor += "."+m.getElementName();
            sCtor += "(";
            sCtor += buildListOfParameters(args);
            sCtor += ");"; //$NON-NLS-1$
          }
        }
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9017, "Unable to generate constructor block", e); //$NON-NLS-1$
    }

    return sCtor;
  }

  public static String generateOneSimpleWebserviceLocatorBlock(IMethod m, String className, String varName, String urlName, boolean makeLocal, List varNamesList) {

    // variables declarations

    String prefix = ""; //$NON-NLS-1$

    String urlVariableName = ""; //$NON-NLS-1$
    if (urlName != null && !urlName.equals("")) { //$NON-NLS-1$
      urlVariableName = makeUniqueName(urlName, varNamesList);
    }
    String locatorVariableName = ""; //$NON-NLS-1$
    if (varName != null && !varName.equals("")) { //$NON-NLS-1$
      locatorVariableName = makeUniqueName(varName, varNamesList);
    }

    String sCtor = prefix + "String " + urlVariableName + " = null;"; //$NON-NLS-1$ //$NON-NLS-2$

    // sets the URL variable from the test data
    // and then disables the test data table

    sCtor += "ComponentTest.set(" + urlVariableName + ");"; //$NON-NLS-1$ //$NON-NLS-2$

    // Test data table toggling is emitted only in the non-local case, so the disable and enable
    // calls always come in a pair.
    if (!makeLocal) {
      sCtor += "ComponentTest.disableTestDataTable();"; //$NON-NLS-1$
    }

    sCtor += className + " " + locatorVariableName + " = null;"; //$NON-NLS-1$ //$NON-NLS-2$

    // The generated code uses the URL only when the test data set it to a non-empty string, and
    // otherwise calls the no-argument locator method.
    sCtor += "if (" + urlVariableName + "!=null && !" + urlVariableName + ".equals(\"\")) {"; //$NON-NLS-1$ //$NON-NLS-2$
    sCtor += locatorVariableName + " = new "; //$NON-NLS-1$
    sCtor += m.getDeclaringType().getElementName() + "()."; //$NON-NLS-1$
    sCtor += m.getElementName();
    sCtor += "(new URL(" + urlVariableName + "));"; //$NON-NLS-1$ //$NON-NLS-2$
    sCtor += "} else {"; //$NON-NLS-1$
    sCtor += locatorVariableName + " = new "; //$NON-NLS-1$
    sCtor += m.getDeclaringType().getElementName() + "()."; //$NON-NLS-1$
    sCtor += m.getElementName();
    sCtor += "();"; //$NON-NLS-1$
    sCtor += "}"; //$NON-NLS-1$

    // re enable the test data table

    if (!makeLocal) {
      sCtor += "ComponentTest.enableTestDataTable();"; //$NON-NLS-1$
    }

    return sCtor;
  }

  /**
   * generate one line of code to invoke a method on a Java object.
   *  - static method
   *  - standard method
   *
   * @param m The method to generate
   * @param reference  The object reference to invoke our method on (not used for static methods)
   * @param withOut Indicates wether we should generate the out declarations
   * @param varNamesList the current list of variables names to avoid duplicates
   * @return String the serialized method with input declarations
   */
  public static String generateOneSimpleMethodBlock(IMethod m, String reference, boolean withOut, List varNamesList) {

    String sMethod = ""; //$NON-NLS-1$

    if (m == null) {
      return sMethod;
    }

    try {
      int flags = m.getFlags();
      if (Flags.isStatic(flags)) {
        // it's a static method
        sMethod = TSGToolBox.generateOneSimpleStaticMethodBlock(m, withOut, varNamesList);
      } else {
        // regular method
        sMethod = TSGToolBox.generateOneSimpleStdMethodBlock(m, reference, withOut, varNamesList);
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9018, "Unable to generate method block", e); //$NON-NLS-1$
    }

    return sMethod;
  }

  public static String generateOneSimpleMethodBlock(IMethod m, String reference, List varNamesList) {
    return generateOneSimpleMethodBlock(m, reference, true, varNamesList);
  }

  /**
   * generate one line of code to execute a
   * static method invocation in a Java object.
   *
   * @param m The method to generate
   * @param withOut Indicates wether we should generate the out declarations
   * @param varNamesList the current list of variables names to avoid duplicates
   * @return String the serialized method with input declarations
   */
  public static String generateOneSimpleStaticMethodBlock(IMethod m, boolean withOut, List varNamesList) {
    String sMethod = ""; //$NON-NLS-1$

    // handle special cases
    if (m == null) {
      return sMethod;
    }

    List args = new ArrayList();
    sMethod += TSGToolBox.generateInDeclarations(m, varNamesList, args);
    List outVars = new ArrayList();
    if (withOut) {
      sMethod += TSGToolBox.generateOutDeclaration(m, varNamesList, outVars);
    }

    try {
      // The assignment prefix is only emitted when exactly one out variable was declared; with
      // withOut false the call result is discarded.
      if (!Signature.toString(m.getReturnType()).equals("void") && outVars.size() == 1) { //$NON-NLS-1$
        sMethod += outVars.get(0) + " = ";//$NON-NLS-1$
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9019, "Unable to generate static method block", e); //$NON-NLS-1$
    }

    IType type = m.getDeclaringType();
    sMethod += type.getElementName();

    sMethod += "." + m.getElementName(); //$NON-NLS-1$

    sMethod += "("; //$NON-NLS-1$
    sMethod += buildListOfParameters(args);
    sMethod += ");"; //$NON-NLS-1$
    return sMethod;
  }

  public static String generateOneSimpleStaticMethodBlock(IMethod m, List varNamesList) {
    return generateOneSimpleStaticMethodBlock(m, true, varNamesList);
  }

  /**
   * generate one line of code to execute a
   * standard method invocation in a Java object.
   *
   * @param m The method to generate
   * @param objName the class name to use
   * @param withOut Indicates wether we should generate the OUT declarations
   * @param varNamesList the current list of variables names to avoid duplicates
   * @return String the serialized method with input declarations
   */
  public static String generateOneSimpleStdMethodBlock(IMethod m, String objName, boolean withOut, List varNamesList) {
    String sMethod = ""; //$NON-NLS-1$

    // handle special cases
    if (m == null) {
      return sMethod;
    }

    List args = new ArrayList();
    sMethod += TSGToolBox.generateInDeclarations(m, varNamesList, args);
    List outVars = new ArrayList();
    if (withOut) {
      sMethod += TSGToolBox.generateOutDeclaration(m, varNamesList, outVars);
    }

    try {
      if (!Signature.toString(m.getReturnType()).equals("void") && outVars.size() == 1) { //$NON-NLS-1$
        sMethod += outVars.get(0) + " = ";//$NON-NLS-1$
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9020, "Unable to generate method block", e); //$NON-NLS-1$
    }

    sMethod += objName + "." + m.getElementName(); //$NON-NLS-1$

    sMethod += "("; //$NON-NLS-1$
    sMethod += buildListOfParameters(args);
    sMethod += ");"; //$NON-NLS-1$
    return sMethod;
  }

  public static String generateOneSimpleStdMethodBlock(IMethod m, String objName, List varNamesList) {
    return generateOneSimpleStdMethodBlock(m, objName, true, varNamesList);
  }

  /**
   * Generate the input parameters declarations
   * for the method that are behind the prefix
   *
   * @param m The method to generate
   * @param varNamesList the current list of variables names to avoid duplicates
   * @param argsList The empty list of arg names that used to build the parameters list.
   * @return String the serialized declarations
   */
  public static String generateInDeclarations(IMethod m, List varNamesList, List argsList) {

    String sArgs = ""; //$NON-NLS-1$

    // handle special cases
    if (m == null) {
      return sArgs;
    }

    try {
      String inArgsTypes[] = m.getParameterTypes();
      String inArgsNames[] = m.getParameterNames();

      // Types and names are read by the same index, so the two arrays are expected to have equal
      // length.
      for (int i = 0; i < inArgsTypes.length; i++) {
        // ensure variable naming is unique
        String parameterName = TSGToolBox.makeUniqueName(inArgsNames[i], varNamesList);

        // Creating a list here only keeps the loop from failing on null; the caller cannot see it,
        // so the names are lost to the later parameter list.
        if (argsList == null) {
          argsList = new ArrayList();
        }
        argsList.add(parameterName);

        // generate the declaration
        String decl = Signature.toString(inArgsTypes[i]) + " "; //$NON-NLS-1$

        // The declaration contains two spaces before the name, because decl already ends with one;
        // this is harmless in Java source.
        sArgs += decl + " " + parameterName + " = ";//$NON-NLS-1$ //$NON-NLS-2$

        // The value is produced from the type text with its trailing space, while
        // generateOutDeclaration passes the bare type.
        sArgs += ValueGenerator.defaultValueGenerator(decl);

        sArgs += ";\n"; //$NON-NLS-1$
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9021, "Unable to get parameter names", e); //$NON-NLS-1$
    }

    return sArgs;
  }

  /**
   * Generate the out declarations
   * for the method that are behind the prefix
   *
   * @param m The method to generate
   * @param varNamesList the current list of variables names to avoid duplicates
   * @param resultList The empty list of out names that used to track it
   * @return String the serialized declarations
   */
  public static String generateOutDeclaration(IMethod m, List varNamesList, List resultList) {

    String sArgs = ""; //$NON-NLS-1$

    // handle special cases
    if (m == null) {
      return sArgs;
    }

    try {
      String outArgsTypes = Signature.toString(m.getReturnType());

      if (!outArgsTypes.equals("void")) { //$NON-NLS-1$
        // ensure variable naming is unique
        String parameterName = TSGToolBox.makeUniqueName(retValueName, varNamesList);

        resultList.add(parameterName);

        // generate the declaration
        String decl = outArgsTypes + " "; //$NON-NLS-1$

        sArgs += decl + parameterName + " = ";//$NON-NLS-1$

        sArgs += ValueGenerator.defaultValueGenerator(outArgsTypes);

        sArgs += ";\n";//$NON-NLS-1$
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9022, "Unable to generate out variables block", e); //$NON-NLS-1$
    }

    return sArgs;
  }

  /**
   * Add a suffix (a single '_') followed by an index if necessary to a given variable
   * so that the returned variable name is unique.
   *
   * @param name The variable name
   * @param prefixList The prefixes list where we are looking for the variance
   * @return String the correct variable name
   */
  public static String makeUniqueName(String name, List prefixList) {

    // handle special cases
    if (prefixList == null) {
      return name;
    }

    // check prefix
    if (!prefixList.contains(name)) {
      // Registering the name here is what keeps later calls from handing out the same identifier.
      prefixList.add(name);
      return name;
    }

    // here, it means that we already generated a prefix like this one.
    // we calculate the correct suffix
    String radical = name;
    String ext = "_2"; //$NON-NLS-1$
    int lastIndex = radical.lastIndexOf('_');
    // Only treats the name as a numbered variant when its stem before the last '_' is itself
    // taken, e.g. "x_2" with "x" taken gives "x_3"; otherwise "_2" is appended to the whole name,
    // so "my_var" becomes "my_var_2".
    if (lastIndex > 0) {
      String test = radical.substring(0, lastIndex);
      // check prefix
      if (prefixList.contains(test)) {
        // calculate index
        String suffix = name.substring(lastIndex + 1);
        // A suffix that is not a number, as in "a_b" with "a" already taken, is kept as part of
        // the name and "_2" is appended to the whole name.
        try {
          int idx = Integer.parseInt(suffix) + 1;
          ext = "_" + idx;//$NON-NLS-1$
          radical = test;
        } catch (NumberFormatException e) {
          radical = name;
        }
      } else {
        // reset !
        radical = name;
      }
    }
    // Recurses until an unused name is found, and that name is then added to prefixList by the
    // first branch, so every returned name is reserved.
    return makeUniqueName(radical + ext, prefixList);
  }

  /**
   * Identify if there is a constructor related
   * to a method to build the testcase
   * @param m
   * @return IMethod ctor the best candidate to initialize the method to test.
   */
  public static IMethod getBestConstructor(IMethod m) {
    if (m == null) {
      return null;
    }
    else {
      IType declType = m.getDeclaringType();
      return BestConstructor.computeBestConstructor(declType);
    }
  }

  /**
   * Identify if there is a constructor related
   * to  to build the testcase
   * @param declType
   * @return IMethod ctor the best candidate to initialize the method to test.
   */
  public static IMethod getBestConstructor(IType declType) {
      return BestConstructor.computeBestConstructor(declType);
  }
  /**
   * builds the list of exceptions for the method
   *
   * @param exceptions the list of exceptions classes
   * @return String the serialized list of exceptions
   */
  public static String getExceptionsString(List exceptions) {
    String mExceptions = ""; //$NON-NLS-1$

    // handle special cases
    if (exceptions == null) {
      return mExceptions;
    }

    boolean first = true;
    // Produces "throws A, B" or an empty string for an empty list, so the caller can append it
    // without a check.
    for (Iterator exIt = exceptions.iterator(); exIt.hasNext();) {
      if (first) {
        // build the throws prefix
        mExceptions += "throws "; //$NON-NLS-1$
        first = false;
      } else {
        mExceptions += ", ";//$NON-NLS-1$
      }
      mExceptions += (String) exIt.next();
    }
    return mExceptions;
  }

  /**
   * Build a list of exceptions that are thrown
   * by the method
   *
   * @param m The method to generate
   * @return the list of exceptions classes
   */
  public static List getExceptionsThrown(IMethod m) {
    List exceptions = new ArrayList();

    // handle special cases
    if (m == null) {
      return exceptions;
    }

    try {
      String thrown[] = m.getExceptionTypes();

      for (int i = 0; i < thrown.length; i++) {
        // generate the declaration
        String decl = Signature.toString(thrown[i]);
        // Duplicates are removed by their readable name, so repeated declarations of the same
        // exception appear once.
        if (!exceptions.contains(decl)) {
          exceptions.add(decl);
        }
      }
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9023, "Unable to generate exceptions block", e); //$NON-NLS-1$
    }

    return exceptions;
  }

  /**
   * builds the list of exceptions for the methods
   *
   * @param methods The methods to analyse
   * @return List the list of exceptions classes
   */
  public static List getExceptionsThrown(List methods) {
    List exceptions = new ArrayList();

    // handle special cases
    if ((methods == null) || (methods.size() == 0)) {
      return exceptions;
    }

    for (Iterator mIt = methods.iterator(); mIt.hasNext();) {
      List thrownlist = getExceptionsThrown((IMethod) mIt.next());
      for (Iterator exIt = thrownlist.iterator(); exIt.hasNext();) {
        // parse all the contained list of exceptions
        String exType = (String) exIt.next();
        if (!exceptions.contains(exType)) {
          exceptions.add(exType);
        }
      }
    }
    return exceptions;
  }

  /**
   * Returns the category (constructor, static, standard method) of the method
   *
   * @param m The method to generate
   * @return CONSTRUCTOR, STATIC_METHOD, STANDARD_METHOD or UNKNOWN_TYPE
   */
  public static int getMethodCategory(IMethod m) {
    int ok_category = TSGToolBox.UNKNOWN_TYPE;
    try {
      // Any JavaModelException from reading flags or the constructor check leaves the result as
      // UNKNOWN_TYPE.
      int flags = m.getFlags();
      if (m.isConstructor()) {
        ok_category = TSGToolBox.CONSTRUCTOR;
      } else if (Flags.isStatic(flags)) {
        ok_category = TSGToolBox.STATIC_METHOD;
      } else {
        ok_category = TSGToolBox.STANDARD_METHOD;
      }
    } catch (JavaModelException e) {
      // let UNKNOWN as the category
    }

    return ok_category;
  }

  /**
   * return the factory associated with this type or null if none
   * @param declType
   * @return the factory method or null if none available
   */
  private static IMethod getInstantiator(IType declType) {
    ArrayList potInstanciators = new ArrayList();
    try {
      IMethod[] methods = declType.getMethods();
      for (int i = 0; i < methods.length; i++) {
        int flags = methods[i].getFlags();
        if (Flags.isPublic(flags) && Flags.isStatic(flags)) {
          // a public static method
          String retTypeLabel = Signature.toString(methods[i].getReturnType());
          // A method counts as a factory only if its return type text equals the simple class
          // name, so a qualified or generic return type does not match.
          if (declType.getElementName().equals(retTypeLabel)) {
            // it's an instanciator !
            potInstanciators.add(methods[i]);
          }
        }
      }
    } catch (JavaModelException e1) {
      Log.error(NXTGenerationPlugin.getDefault(), 9024, "Unable to get method's flags", e1);
    }

    // simple strategy : return the least param parsing factory
    IMethod retFactory = null;
    // Picks the factory with the fewest parameters, returning at once for a zero-argument one; on
    // ties the first one found is kept.
    if (potInstanciators.size() > 0) {
      int max = Integer.MAX_VALUE;
      for (Iterator fIt = potInstanciators.iterator(); fIt.hasNext(); ) {
        IMethod factory = (IMethod) fIt.next(); 
        if (factory.getNumberOfParameters() == 0) {
          // that's the best one we can get
          return factory;
        }
        if (max > factory.getNumberOfParameters()) {
          retFactory = factory;
          max = factory.getNumberOfParameters();
        }
      }
    }

    return retFactory;
  }

  /**
   * Build a list of ctors that we can possibly need to efficiently test
   * the SUT
   * @param methodList
   * @return a list of ctors relevant to the SUT methods
   *
   */
  
  public static HashMap getUsedConstructors(List methodList) {
    HashMap clsCtors = new HashMap();
    // for efficiency purpose, we ensure the factory is not
    // computed twice
    Iterator it = methodList.iterator();
    while (it.hasNext()) {
      IMethod m = (IMethod) it.next();
      IType declType = m.getDeclaringType();
      // Only standard methods need an instance; constructors and static methods are skipped. A
      // type is resolved once and kept even when neither a constructor nor a factory is found only
      // if one was found; otherwise it is searched again for the next method.
      if (TSGToolBox.getMethodCategory(m)==TSGToolBox.STANDARD_METHOD) {
        if (!clsCtors.containsKey(declType)) {
          // an ok factory, not already fetched
          IMethod ctor = TSGToolBox.getBestConstructor(m);
          if (ctor != null) {
            // a real ctor
            clsCtors.put(declType, ctor);
          } else {
            // a potential factory
            IMethod factory = getInstantiator(declType);
            if (factory != null) {
              // a real factory
              clsCtors.put(declType, factory);
            }
          }
        }
      }
    }
    return clsCtors;
  }

  /**
   * Build a list of imports that will be needed to compile the ref test
   * @param methodList
   * @return the list of fully qualified types names
   */
  public static List getUsedImports(List methodList) throws JavaModelException {
    List imports = new ArrayList();
    HashMap clsCtors = new HashMap();

    // stores the imports and remove duplicate entries
    Iterator it = methodList.iterator();
    while (it.hasNext()) {
      IMethod m = (IMethod) it.next();
      String sigType;
      IType type;

      // class
      type = m.getDeclaringType();
      sigType = type.getFullyQualifiedName();
      if (!imports.contains(sigType)){
        imports.add(sigType);
      }

      // The given method parameters
      String[] mParamTypes = m.getParameterTypes();
      for (int i = 0; i < mParamTypes.length; i++) {
        // extract signature
        String resolvedName = paramToType(mParamTypes[i], type);
        if ((resolvedName != null) && (!imports.contains(resolvedName))) {
          imports.add(resolvedName);
        }
      }

      // The return type
      String resolvedName = paramToType(m.getReturnType(), type);
      if ((resolvedName != null) && (!imports.contains(resolvedName))) {
        imports.add(resolvedName);
      }

      //    The throwed exception
      String mExceptions[] = m.getExceptionTypes();
      for (int j = 0; j < mExceptions.length; j++) {
        resolvedName = paramToType(mExceptions[j], type);
        if ((resolvedName != null) && (!imports.contains(resolvedName))) {
          imports.add(resolvedName);
        }
      }

      // The constructor's parameter types are added too, since the generated test has to
      // instantiate the declaring type before calling the method.
      if (TSGToolBox.getMethodCategory(m)== TSGToolBox.STANDARD_METHOD) {
        // we will use an object ctor
        if (!clsCtors.containsKey(type)) {
          // an ok ctor, not already fetched
          IMethod ctor = TSGToolBox.getBestConstructor(m);
          if (ctor != null) {
            // store it
            clsCtors.put(type, ctor);

             // ctor have to be analysed for args imports
            String ctorType[] = ctor.getParameterTypes();
            for (int i = 0; i < ctorType.length; i++) {
              resolvedName = paramToType(ctorType[i], type);
              if ((resolvedName != null) && (!imports.contains(resolvedName))) {
                imports.add(resolvedName);
                }
            }
          }
        }
      }
    }

    return imports;
  }

  private static String paramToType(String param, IType type) {
    // extract signature
    String signature = Signature.getElementType(param);
    // look in list of imports
    String sig = Signature.toString(signature);
    return CodeAnaUtil.getFullyQualifiedName(sig, type);
  }

  private static String buildListOfParameters(List argsNames) {
    String sParam = ""; //$NON-NLS-1$

    boolean first = true;
    for (Iterator pNIt = argsNames.iterator(); pNIt.hasNext();) {
      if (first) {
        first = false;
      } else {
        sParam += ", ";//$NON-NLS-1$
      }
      sParam += (String) pNIt.next();
    }

    return sParam;
  }

}
