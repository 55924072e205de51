/*
 * Produces stub Java source in which method bodies become calls on ComponentStub, and it does so
 * in two ways. From a compiled class, extract(IClassFile) writes a complete source text:
 * getTypeSource walks the fields, member types and methods through the get...Source helpers, and
 * getSuperConstructor picks the cheapest accessible superclass constructor by
 * evalConstructorQuality and passes it null or default arguments. From source text, the other
 * extract overloads parse an AST and give this analyser to an ActionVisitor; beginTestSuite and
 * beginTestCase then add CodeDelta edits to allBloc, which is returned. The source path depends on
 * codeSource, currentproject and currentOriginalPackage being set by extract before the visit, and
 * both paths share superConstructorExcept, which getSuperConstructor writes.
 */
package com.ibm.rational.test.ct.generation.stub;

import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.java.merge.ActionVisitorOptions;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.GenerationConfig;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Each source-mode extract call resets allBloc and firstclass, but suppressAbstract stays true
 * once set, and currentproject and currentOriginalPackage keep their values from earlier calls, so
 * reusing an instance carries that state over.
 */
public class StubImport extends ActionAnalyser{

	/**
	 * Edits produced by the source path, as CodeDelta objects in visit order; null until the first
	 * source-mode extract, which replaces it with a new list.
	 */
	List allBloc = null ;
	
	
	/**
	 * True until beginTestSuite has handled the first type of the current unit, so the
	 * ComponentStub import is inserted once per unit, at the start of that first type.
	 */
	private boolean firstclass = true;
	
	/**
	 * current type (the one which is potentially modified)
	 */
	TypeDeclaration currentClass = null;
	
	/**
	 * current project (for searching methodes)
	 */
	IJavaProject currentproject =null;
	
	/**
	 * current original package name (the one which is read) 
	 */
	
	String currentOriginalPackage= "";
	
	

	/**
	 * Constructor
	 */
	public StubImport() {
		allBloc = null;
		firstclass = true;
		currentClass = null;
		currentproject =null;
		currentOriginalPackage= "";
		
	}

	/**
	 * During Analyse
	 */
	public void midAnalyze( ASTNode node ) {
	}

	// *******************************************************************/
	// && FONCTIONS POUR CREER LA NOUVELLE COMPILATION UNITE
	// **********************************************************************/
	
	/**
	 * @param primType
	 * @return a value
	 * throws an exception for an unknown init kind
	 */
	private String getDefaultValue(String primType) throws CoreException {
		// Kind 0 asks ValueGenerator for a random literal of the type and kind 1 for its default
		// literal; any other kind is reported through Log.throwException with the plugin instance.
		switch(GenerationConfig.getInitKind()) {
			case 0:
				return(ValueGenerator.randomValueGenerator(primType));
			case 1:
				return(ValueGenerator.defaultValueGenerator(primType));
			default :
				Log.throwException(NXTGenerationPlugin.getDefault(),"bad type");
			return("<binding pb>");
		}			
	}	

	// ----------------------------------------------------------------------
	
	private final static double COST_BAD_QUALITY = 10000.; 

	/**
	 * Each declared exception adds 10, so one exception outweighs up to nine extra parameters,
	 * even if none of them is simple (9 x 1.1 = 9.9).
	 */
	private static final double COST_EXCEPTION_NUMBER = 10. ;

	/**
	 * Each parameter adds 1, whatever its type.
	 */
	private static final double COST_PARAM_NUMBER = 1. ;
	
	/**
	 * A parameter whose type LowLevelUtil.isSimpleType rejects adds a further 0.1, so among
	 * constructors with the same parameter and exception counts, the one with more simple
	 * parameters wins.
	 */
	private static final double COST_PARAM_TYPE = .1 ;

	/**
	 * @param method
	 * @param isLocalMethod
	 * @return a quality number : the lower the best
	 * 
	 */
	private double evalConstructorQuality(IMethod method, boolean isLocalMethod) throws JavaModelException {
		// Starts at COST_BAD_QUALITY (10000), which is returned for null, non-constructor and
		// private methods, so the strict < test in getSuperConstructor never picks them. Example:
		// a protected constructor with two parameters, one of them rejected by isSimpleType, and
		// one declared exception costs 0 + 1 + 1 + 0.1 + 10 = 12.1.
		double c = COST_BAD_QUALITY ;
		
		if (method == null) {
			return(c);
		}

		if (!method.isConstructor()) {
			return(c);
		}
		int mf = method.getFlags();
		if (Flags.isPrivate(mf)) {
			return(c);
		}
		
		c = 0 ;
		// Outside the superclass's package (isLocalMethod false), a package-private constructor
		// cannot be called from the stub, so it is also rated 10000.
		if ((! isLocalMethod) && (! Flags.isProtected(mf)) && (! Flags.isPublic(mf))) {
			c = COST_BAD_QUALITY ;
			return(c);
		}
		
		String[] tmp = method.getParameterTypes();
		for (int i = 0 ; i < tmp.length ; i++) {
			// number of parameters weights..
			c = c + COST_PARAM_NUMBER ;
			String paramType = Signature.toString(tmp[i]);
			if (!LowLevelUtil.isSimpleType(paramType)) {
				c = c + COST_PARAM_TYPE ;
			}
		}

		String[] throwedExceptions = method.getExceptionTypes();
		
		if (throwedExceptions != null ) {
			c = c + (throwedExceptions.length * COST_EXCEPTION_NUMBER) ;
		}
		 
		return(c);
	}
	
	// ----------------------------------------------------------------------
	/** exception throwed by the parent constructor **/
	private String[] superConstructorExcept = null ;

	/**
	 * Construct the call for a super constructor
	 * 
	 * @param superCl : full name of the class
	 * @param pj : the java project, to find the surperclass class; null when only the source
	 *         text is known, which gives plain super()
	 * @param currentPackageName : the name of the current package
	 * @return code for calling a superconstructor (it has the default
	 *         constructor parameters)
	 * @throws CoreException 
	 * @throws JavaModelException 
	 */
	private String getSuperConstructor(String superCl, IJavaProject pj,
			String currentPackageName) throws JavaModelException, CoreException {
		// the simplest super constructor is chosen
		IType curSuper = (pj == null) ? null : pj.findType(superCl);
		// With no project, or when findType cannot resolve superCl, the result is plain super(),
		// and superConstructorExcept is left as it was.
		StringBuffer sb = new StringBuffer("super");
		if (curSuper == null) {
			sb.append("()");
			return (sb.toString());
		}

		String curSuperPackName = curSuper.getPackageFragment()
				.getElementName();
		// IType.getMethods returns constructors together with ordinary methods;
		// evalConstructorQuality rates the ordinary ones 10000, which never beats the starting
		// best.
		IMethod[] curCons = curSuper.getMethods();
		
		// la cote plus bas est la meilleure
		IMethod curBestCons = null; 
		double curBestConsQuality = COST_BAD_QUALITY; 
		double cc = COST_BAD_QUALITY;
		
		boolean isCons = false ;
		for (int i = 0; i < curCons.length; i++) {
			// Synthetic members are skipped, and the same-package test decides whether
			// package-private constructors count. Only a strictly lower cost replaces the best, so
			// on a tie the earlier constructor is kept.
			if (!Flags.isSynthetic(curCons[i].getFlags())) {
				cc = evalConstructorQuality(curCons[i], curSuperPackName
						.equals(currentPackageName));
				if (cc < curBestConsQuality) {
					curBestCons = curCons[i];
					curBestConsQuality = cc ; 
					isCons = true ;
					}
				}
			}
		
		if (isCons) {
			String[] types = curBestCons.getParameterTypes();
			// superConstructorExcept is set only here, so when no constructor qualifies it keeps
			// the value from an earlier call; getTypeSource reads it for the default constructor.
			superConstructorExcept = curBestCons.getExceptionTypes() ;
			sb.append("(");
			for (int i = 0; i < types.length; i++) {
				if (i != 0) {
					sb.append(",");
				}
				String paramType = Signature.toString(types[i]);
				// Object parameters get a typed null, so the call resolves to this exact overload,
				// and primitive ones get a literal from getDefaultValue. A byte parameter needs a
				// cast, because method invocation does not narrow an int literal. Example: a best
				// constructor (byte, Foo) gives super((byte)v,(Foo)null), with v the generated
				// literal.
				if (!LowLevelUtil.isSimpleType(paramType)) {
					// object parameter, i.e. it is a class
					sb.append("(");
					sb.append(paramType);
					sb.append(")null");
				} else {
					// primitive type parameter
					if (paramType.equals("byte")) {
						// byte casting
						sb.append("(byte)");
					}
					sb.append(getDefaultValue(paramType));
				}
			}
			sb.append(")");
		} else {
			sb.append("()");
		}

		return (sb.toString());
	}

	// ----------------------------------------------------------------------
	private String replaceDollarCharByPointChar(String sbString) {
		// Null gives an empty string, so callers always get a non-null result; each '$' becomes
		// '.', e.g. Outer$Inner becomes Outer.Inner, the form source code uses for member types.
		if (sbString == null)
			return "";

		StringBuffer sb = new StringBuffer();
		int o = ' ';
		for (int i = 0; i < sbString.length(); i++) {
			char j = sbString.charAt(i);
			if (j == '$') {
				sb.append('.');
			} else
				sb.append(j);
		}
		return (sb.toString());
	}

	// ----------------------------------------------------------------------
	/**
	 * Construct the code for a field
	 * 
	 * @param sb
	 * @param curField
	 * @param isLocalMethod
	 * @throws JavaModelException
	 */
	public void getFieldSource(StringBuffer sb, IField curField,
			boolean isLocalMethod) throws JavaModelException, CoreException {
		// Synthetic fields are left out, and private ones are too unless isLocalMethod is set;
		// strictfp is removed from the Flags.toString text because Java does not allow it on a
		// field.
		int f = curField.getFlags();
		if (Flags.isSynthetic(f)) {
			return;
		}
		if (isLocalMethod || (!Flags.isPrivate(f))) {
			sb.append("  ");
			String mod = Flags.toString(f);
			if (Flags.isStrictfp(f))
				mod = mod.replaceFirst("strictfp", "");
			if (mod.length() > 0) {
				sb.append(mod);
				sb.append(" ");
			}
			String fType = Signature.toString(curField.getTypeSignature());
			sb.append(fType + " " + replaceDollarCharByPointChar(curField.getElementName()));
			// pb : blank final variable, i.e. that has not been initialized !
			if (Flags.isFinal(f)) {				
				sb.append(" = ");				
				sb.append(getDefaultValue(fType));
			}
			sb.append(";\r\n");
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * Construct the code for a method except the body
	 * 
	 * @param sb
	 * @param curMethod
	 * @param isLocalMethod
	 * @throws JavaModelException
	 */
	// -1 : static initializer, hidden private member or synthetic member
	// 0 : normal method
	// 1 : constructor
	public int getMethodDeclarativePartSource(StringBuffer sb, IMethod curMethod,
			boolean isLocalMethod) throws JavaModelException, CoreException {

		// Result -1 means nothing was written: the static initializer <clinit>, a synthetic
		// method, or a private one when isLocalMethod is false. Otherwise it writes the modifiers,
		// the return type and name (only the type's simple name for a constructor), the parameter
		// list and any throws clause, but no body or semicolon, and returns 1 for a constructor
		// and 0 otherwise.
		int kind = -1 ;
		
		IType curType = curMethod.getDeclaringType();
		final int f = curMethod.getFlags();
		String curElementName = curType.getElementName() ;

		if (!curMethod.getElementName().equals("<clinit>"))
			if ((!Flags.isSynthetic(f))
					&& (isLocalMethod || (!Flags.isPrivate(f)))) {
				kind = 0 ;
				sb.append("  ");
				String mod = Flags.toString(f);
				if (Flags.isStrictfp(f))
					mod = mod.replaceFirst("strictfp", "");
				// In class files ACC_VARARGS shares its bit with ACC_TRANSIENT, so Flags.toString
				// reports a varargs method as transient; that word is removed, and the last
				// parameter is written as a plain array type.
				if (Flags.isVarargs(f))
					mod = mod.replaceFirst("transient", "");
				sb.append(mod);
				sb.append(" ");
				String meType = Signature.toString(curMethod.getReturnType());
				if (curMethod.isConstructor()) {
					sb.append(curElementName);	
					kind = 1 ;
				} else {
					sb.append(meType);
					sb.append(" ");
					sb.append(curMethod.getElementName());
				}
				sb.append("(");
				String[] paNames = curMethod.getParameterNames();
				String[] paTypes = curMethod.getParameterTypes();
				
				for (int i = 0; i < paNames.length; i++) {
					if (i != 0) {
						sb.append(",");
					}
					sb.append(Signature.toString(paTypes[i]));
					sb.append(" ");
					sb.append(paNames[i]);
				}
				sb.append(")");

				// Exception
				String[] paEx = curMethod.getExceptionTypes();
				if (paEx.length > 0) {
					sb.append(" throws ");
				}
				for (int i = 0; i < paEx.length; i++) {
					if (i != 0) {
						sb.append(",");
					}
					String exception = Signature.toString(paEx[i]);
					sb.append(exception);
				}
				if (paEx.length > 0) {
					sb.append(" ");
				}
			}
		return(kind);
	}

	// ----------------------------------------------------------------------
	/**
	 * Construct the command to be launched as a method body
	 * 
	 * @param currentMethod
	 * @return command
	 * @throws JavaModelException
	 */
	public StringBuffer getLookupCallCommand(IMethod currentMethod)
			throws JavaModelException {

		// Builds the body statement of a stub method from its return type: void gives a bare call
		// to image[13], each primitive type its own image entry, and any other type the image[12]
		// call cast to that type. A null method gives an empty buffer. Example: a method returning
		// Foo gives return (Foo)ComponentStub.X(); with X = image[12].
		StringBuffer sb = new StringBuffer();

		if (currentMethod == null)
			return (sb);

		IType curType = currentMethod.getDeclaringType();

		String meType = Signature.toString(currentMethod.getReturnType());
		String cmd = ActionAnalyser.Commands.image[12];
		String fieldName = "return ";
		String start = "";
		boolean done = false;
		if (meType.equals("void")) {
			cmd = ActionAnalyser.Commands.image[13];
			fieldName = "";
			done = true;
		}

		if ((!done) && (meType.equals("boolean"))) {
			cmd = ActionAnalyser.Commands.image[11];
			done = true;
		}

		if ((!done) && (meType.equals("byte"))) {
			cmd = ActionAnalyser.Commands.image[15];
			done = true;
		}

		if ((!done) && (meType.equals("char"))) {
			cmd = ActionAnalyser.Commands.image[10];
			done = true;
		}

		if ((!done) && (meType.equals("double"))) {
			cmd = ActionAnalyser.Commands.image[9];
			done = true;
		}

		if ((!done) && (meType.equals("float"))) {
			cmd = ActionAnalyser.Commands.image[8];
			done = true;
		}

		if ((!done) && (meType.equals("int"))) {
			cmd = ActionAnalyser.Commands.image[7];
			done = true;
		}

		if ((!done) && (meType.equals("long"))) {
			cmd = ActionAnalyser.Commands.image[17];
			done = true;
		}

		if ((!done) && (meType.equals("short"))) {
			cmd = ActionAnalyser.Commands.image[16];
			done = true;
		}

		if (!done) {
			start = "(" + meType + ")";
		}
		sb.append(fieldName);
		sb.append(start);

		String prefic = "";

		// the test class itself needs the fully qualified stub name
		if (curType.getElementName().equals("ComponentTest")) {
			// extract(IClassFile) writes no import for a class named ComponentTest, so calls from
			// that class's own methods carry the package prefix instead.
			prefic = "com.ibm.rational.test.ct.execution.runtime.";
		}

		sb.append(prefic);
		sb.append("ComponentStub"); // we hardcode here !!!!
		sb.append(".");
		sb.append(cmd);
		sb.append("();");

		return (sb);

	}

	// ----------------------------------------------------------------------

	// * Return true if this method is a constructor
	
	/**
	 * Construct the code for a method, including its body
	 * 
	 * @param sb
	 * @param curMethod
	 * @param isLocalMethod
	 * @throws JavaModelException
	 */
	public boolean getMethodSource(StringBuffer sb, IMethod curMethod,
			boolean isLocalMethod) throws JavaModelException, CoreException {
		// Writes a whole method by calling getMethodDeclarativePartSource and then, if that wrote
		// anything, a body or semicolon; it returns true only for a constructor, which
		// getTypeSource uses to decide whether to add a default constructor.
		int kind = getMethodDeclarativePartSource(sb, curMethod, isLocalMethod) ; 
		boolean isCons = false ;
		switch (kind) {
			// There is no break here: a constructor falls through into the method case so that it
			// also gets a body.
			case (1) : isCons = true ;
			
			// Abstract and native methods end with a semicolon and get no body.
			case (0) : if ((Flags.isAbstract(curMethod.getFlags()))
							|| (Flags.isNative(curMethod.getFlags()))) {
							sb.append(";\n\n");
					} else {
						IType curType = curMethod.getDeclaringType();
						String curElementName = curType.getElementName() ;
						sb.append(" {\n");

						String superCl = replaceDollarCharByPointChar(curType.getSuperclassName());

						// A constructor of any type other than Object first calls the chosen
						// superclass constructor, because the implicit super() may not exist; this
						// call also updates superConstructorExcept.
						if (curMethod.isConstructor() && (superCl != null)
								&& (!curElementName.equals("Object")) && (!curElementName.equals("java.lang.Object"))) {
							String superConstructorCall = getSuperConstructor(
									superCl, curMethod.getJavaProject(), curType.getPackageFragment().getElementName());
							sb.append("    ");
							sb.append(superConstructorCall);
							sb.append(";\n");
						}
						sb.append("    ");
						sb.append(getLookupCallCommand(curMethod));
						sb.append("\n  }\n\n");
					}
				break;
			default : 
		}
		return(isCons)	;	
	}

	// ----------------------------------------------------------------------
	private boolean isObject(String typeName) {
		return (typeName.equals("Object") || typeName.equals("java.lang.Object"));
	}

	// ----------------------------------------------------------------------
	/**
	 * Construct the code for class declaration, not containing members nor
	 * the opening {
	 * 
	 * @param sb
	 * @param curType
	 * @return the superclass name
	 * @throws JavaModelException
	 * @throws CoreException 
	 */
	public String getTypeDeclarativePartSource(StringBuffer sb, IType curType)
			throws JavaModelException, CoreException {

		// Writes the modifiers, the class or interface keyword and the name, then the extends and
		// implements clauses, with '$' turned into '.' in referenced names. It returns the
		// superclass name, which is empty rather than null when there is none.
		int classModifiers = curType.getFlags();
		if (Flags.isPrivate(classModifiers))
			sb.append("private ");
		if (Flags.isFinal(classModifiers))
			sb.append("final ");
		if (Flags.isProtected(classModifiers))
			sb.append("protected ");
		if (Flags.isAbstract(classModifiers))
			sb.append("abstract ");
		if (Flags.isPublic(classModifiers))
			sb.append("public ");
		if (Flags.isStatic(classModifiers))
			sb.append("static ");
		if (curType.isClass())
			sb.append("class ");
		if (curType.isInterface())
			sb.append("interface ");

		String className = curType.getElementName();
		boolean isRoot = isObject(className);
		sb.append(className);

		String superCl = replaceDollarCharByPointChar(curType.getSuperclassName());
		// Object and types with no superclass get no extends; an interface never gets its
		// superclass name written, and its parents come from getSuperInterfaceNames instead.
		if (!isRoot && (superCl != null) && (!superCl.equals(""))) {
			if (curType.isClass()) {
				String superConstructorCall = " extends "+superCl ;
				sb.append(superConstructorCall);
			}
		}

		String[] intefaces = curType.getSuperInterfaceNames();
		// After an interface, the super-interfaces follow extends; after a class, they follow
		// implements.
		if (intefaces.length != 0) {
			if (curType.isClass())
				sb.append(" implements ");
			if (curType.isInterface())
				sb.append(" extends ");
		}
		for (int i = 0; i < intefaces.length; i++) {
			if (i != 0) {
				sb.append(",");
			}
			sb.append(replaceDollarCharByPointChar(intefaces[i]));
		}		

		sb.append(" "); // separator between class declaration and the {
		return(superCl) ; 
	}

	// ----------------------------------------------------------------------
	/**
	 * Construct the code for a class
	 * 
	 * @param sb
	 * @param curType
	 * @param isLocalMethod
	 * @throws JavaModelException
	 */
	public void getTypeSource(StringBuffer sb, IType curType,
			boolean isLocalMethod) throws JavaModelException, CoreException {
		// Emits the header, then the fields, then member types (recursively, before this type's
		// own methods), then the methods, and finally a default constructor if one is needed.
		String superCl = getTypeDeclarativePartSource(sb,curType);
		
		boolean isRoot = isObject(curType.getElementName()) ;

		int f = curType.getFlags();
		sb.append("{\n\n");

		// fields
		IField[] fiTab = curType.getFields();
		for (int i = 0; i < fiTab.length; i++) {
			getFieldSource(sb, fiTab[i], isLocalMethod);
		}

		sb.append("\n");

		// inner types
		IType[] clTab = curType.getTypes();
		if (clTab.length > 0) {
			for (int i = 0; i < clTab.length; i++) {
				getTypeSource(sb, clTab[i], isLocalMethod);
				sb.append("\n");
			}
		}
		
		boolean isCons = false ;
		// Member types are already written, so their own calls cannot change
		// superConstructorExcept after this point. A constructor written below may overwrite it,
		// but then isCons becomes true and no default constructor is generated.
		String superConstructorCall = getSuperConstructor(
					superCl, curType.getJavaProject(), curType.getPackageFragment().getElementName());
		// methods
		IMethod[] meTab = curType.getMethods();
		for (int i = 0; i < meTab.length; i++) {
			if (getMethodSource(sb, meTab[i], isLocalMethod)) {
				isCons=true;
			}
		}
		
		// Added only when no constructor was written and the type is not abstract, so the stub
		// class still has a constructor that calls the chosen superclass constructor.
		if (!isCons && (!Flags.isAbstract(f))) {
			// Must create a default constructor !
			
			StringBuffer except = new StringBuffer("") ;
			// The default constructor declares the exceptions of the super constructor it calls,
			// because Java requires a caller to declare or handle them.
			if ((superConstructorExcept != null) && (superConstructorExcept.length >0)) {
				except.append("throws ") ;
				for (int i = 0 ; i < superConstructorExcept.length ; i++) {
					if (i != 0) {
						except.append(",") ;	
					} else {
						except.append(" ") ;
					}
					except.append(Signature.toString(superConstructorExcept[i]));
				}
			}
			
			// Skipped when the superclass needs only super() and throws nothing; in that case no
			// constructor is written and the compiler supplies the implicit one.
			if (!((superConstructorCall.equals("super()"))
				&& ((superConstructorExcept == null) || (superConstructorExcept.length <=0)))) {
				sb.append("  ");
				sb.append(curType.getElementName());
				sb.append("() " + except.toString() + " {\n");
				if (superCl != null && ! isRoot) {
					sb.append("    ");
					sb.append(superConstructorCall);
					sb.append(";\n");
				}
				sb.append("    ");
				sb.append("ComponentStub");
				sb.append(".");
				sb.append(ActionAnalyser.Commands.image[13]);
				sb.append("();\n");
				sb.append("  }\n\n");
			}
		}

		sb.append("}\n");
	}

	
	/**
	 * Returns null for a missing file and for any type that is not a top-level named class, such
	 * as an interface or a member, local or anonymous class. Otherwise it returns the complete
	 * stub source: package line, ComponentStub import and type. Commands.initialize is called
	 * before any image entry is read.
	 */
	public String extract(IClassFile file, boolean isLocalMethod)
			throws JavaModelException, CoreException {
		ActionAnalyser.Commands.initialize();
		if (file == null)
			return (null);

		IType curClass = file.getType();

		if ((curClass == null) || (!curClass.isClass())
				|| (curClass.isAnonymous()) || (curClass.isLocal())
				|| curClass.isMember())
			return (null);

		StringBuffer sb = new StringBuffer();

		String packName = curClass.getPackageFragment().getElementName();
		sb.append("package " + packName + ";\n\n");

		// A class named ComponentTest gets no import; getLookupCallCommand qualifies its calls
		// instead.
		if (!curClass.getElementName().equals("ComponentTest")) {
			sb
					.append("  import com.ibm.rational.test.ct.execution.runtime.ComponentStub;\n\n");
		}
		getTypeSource(sb, curClass, isLocalMethod);
		return (sb.toString());
	}

	/**
	 * On translate toute la classe ICompilationUnit
	 * 
	 * @param compilationUnit
	 * @throws JavaModelException
	 * @throws CoreException 
	 */
	public List extract(ICompilationUnit compilationUnit,
			IJavaProject currentproject) throws JavaModelException, CoreException {

			// Parses the unit and stores its source, the project and its package name for use
			// during the visit, then runs the shared private extract and returns its list of
			// CodeDelta edits.
			StringBuffer sb = null;

		
		firstclass = true;

			CompilationUnit astCompilationUnit = LowLevelUtil
					.getASTCompilationUnit(compilationUnit);
			codeSource = compilationUnit.getSource() ;
			this.currentproject= currentproject ;
			// A unit in the default package has no package declaration and gets the empty name.
			this.currentOriginalPackage = (compilationUnit.getPackageDeclarations().length > 0)
					? compilationUnit.getPackageDeclarations()[0].getElementName() : "" ;
			return(extract(astCompilationUnit)) ; 
		}

/**
 * Source-only entry point: codeSource is set, but currentproject and currentOriginalPackage keep
 * whatever earlier calls set. On a fresh instance they are null and empty, so getSuperConstructor
 * falls back to super().
 */
public List extract(String codeSource) throws CoreException {
		
		CompilationUnit astCompilationUnit = LowLevelUtil.getASTCompilationUnit(codeSource.toCharArray());
		this.codeSource = codeSource ;
		return(extract(astCompilationUnit)) ; 
	
}

/**
 * Resets allBloc and firstclass for the new unit, clears the visitor status, and lets the
 * ActionVisitor walk the AST with this analyser. The recorded status, for example a failed
 * superclass lookup from beginTestCase, is then passed to checkStatus.
 */
private List extract(CompilationUnit curCompilationUnit) throws CoreException {
	

	firstclass = true ;
	
		allBloc  = new ArrayList() ;
		
		ActionVisitor genVisitor = new ActionVisitor(this,
				ActionVisitorOptions.INSTANCE);
		initStatus();
		curCompilationUnit.accept(genVisitor);
		checkStatus(NXTGenerationPlugin.getDefault());
		
		return(allBloc) ; 
}



	// *******************************************************************/
	// && FONCTIONS LIEES AUX COMMANDES
	// **********************************************************************/
	/**
	 * During Analyze
	 */
	public void analyze(ASTNode node, List commands) {
	}

	// ********************************************************************
	// && FONCTIONS LIEES AUX NOEUDS
	// ********************************************************************/
	public void endAnalyze(ASTNode node) {
	}

	/**
	 * After Remove
	 */
	public void remove(ASTNode node, List commands) {
	}

	// ********************************************************************
	// && FONCTIONS LIEES AUX DECLARATIONS
	// ********************************************************************/
	
	private boolean suppressAbstract = false ;
	
	/**
	 * suppress the abstract flags from code
	 */
	public void setIgnoreAbstract() {
		// Takes effect only for extract calls made after it, and is never reset, so every later
		// call on the same instance also removes abstract.
		suppressAbstract = true ;
	}


	private String suppressAbstractKeyword(String txt) {
		// Removes the word abstract together with the whitespace after it, when the word starts
		// the text or follows whitespace, and keeps that preceding character. Example: public
		// abstract void f() becomes public void f().
		return(txt.replaceAll("(^|\\s)abstract\\s", "$1"));
	}

	/**
	 * suppress last semi colon (;) from a code.
	 * @param txt code
	 * @return code without last semi colon (;)
	 */
	private String suppressLastSemiColon(String txt) {
		if (txt != null) {
			// Cuts at the last semicolon, dropping it and all text after it; null, or text without
			// a semicolon, is returned unchanged. Example: int f(); becomes int f().
			int i = txt.lastIndexOf(";") ;
			if (i != -1) {
				return(txt.substring(0,i)); 
			}
		}
		return(txt) ;
	}

	/**
	 * Before BeginTestCase
	 */
	public void beginTestCase(MethodDeclaration node) {
		// Replaces a method's body with a ComponentStub call that returns a value of the method's
		// type; abstract methods are turned into such methods only after setIgnoreAbstract.
		// Methods of anonymous classes, native methods and, without that setting, abstract methods
		// get no new body.
		Block b = node.getBody();
		CodeDelta cd = null;
		int pos = 0;
		String oldTxt = null ;
		
		if (suppressAbstract && (Modifier.isAbstract(node.getModifiers()))) {
			// we deal with abstract method, we have to replace ';' by a nice
			// and soft '{' + return + '}'
			int stPos=node.getStartPosition();
			int endPos=stPos+node.getLength();

			String origTxt = codeSource.substring(stPos,endPos);
			//remove ; then 'abstract'
			String newTxt = suppressAbstractKeyword(suppressAbstractKeyword(suppressLastSemiColon(origTxt)));
			
			cd = new CodeDelta(stPos, newTxt, origTxt);

			allBloc.add(cd);

			
			// the body is the end of node !
			pos = node.getStartPosition() + node.getLength() ; 
			oldTxt = "" ;

		} else {
		
			if (b == null) {
				return;
			}
			
			// For a method that has a body, the edit starts at the body and uses the body's text
			// as the old text.
			pos = b.getStartPosition();
			oldTxt = nodeImage(b);
		}	
		
		if (node.getParent() instanceof AnonymousClassDeclaration) {
			return;
		}
		
		Type t = node.getReturnType();		

		ITypeBinding t2 = null;

		boolean isConstructor = node.isConstructor();

		ActionAnalyser.Commands.initialize();

		if ((Modifier.isAbstract(node.getModifiers())) && !suppressAbstract) {
			return;
		}

		if (Modifier.isNative(node.getModifiers())) {
			return;
		}

		cd = new CodeDelta(pos, oldTxt);

		allBloc.add(cd);
		String cmd = "" ;
		cd.addTxt(" {\n");

		// could be a super call
		if (isConstructor) {
			// The superclass is read from the enclosing type declaration, or from currentClass
			// when the parent is not a TypeDeclaration; without a resolvable binding it stays
			// Object.
			String superCl = "Object";
			Name parentType = ((node.getParent() instanceof TypeDeclaration)
					? (TypeDeclaration) node.getParent() : currentClass).getSuperclass();
			if (parentType != null) {
				t2 = parentType.resolveTypeBinding();
			} else {
				t2 = null;
			}

			if (t2 != null) {
				superCl = t2.getQualifiedName();
			}

			// A failed lookup is recorded with setStatus instead of being thrown, so the visit
			// continues and the body is written without a super call.
			try {
				String superConstructorCall = getSuperConstructor(
						superCl, currentproject, currentOriginalPackage);
				cd.addTxt(LowLevelUtil.getIndentation(node, codeSource) + "  "
						+ superConstructorCall + ";\n");
			} catch (Throwable e) {
				setStatus(VisitorStatus.StatusPB(e,
				"pb while looking for inherited class"));
			}
		}

		cmd = ActionAnalyser.Commands.image[12];

		// For primitive return types, void included, an image entry is chosen by type code, and
		// return is written for all but void. Other types get return followed by a cast to the
		// declared type, including any extra [] dimensions written after the parameter list.
		if (t.isPrimitiveType()) {
			PrimitiveType.Code tCode = ((PrimitiveType) t).getPrimitiveTypeCode();
			cd.addTxt(LowLevelUtil.getIndentation(node, codeSource) + "  ");
			if (tCode != PrimitiveType.VOID) {
				cd.addTxt("return ");
			}

			if (tCode == PrimitiveType.VOID) {
				cmd = ActionAnalyser.Commands.image[13];
			}

			if (tCode == PrimitiveType.BOOLEAN) {
				cmd = ActionAnalyser.Commands.image[11];
			}

			if (tCode == PrimitiveType.BYTE) {
				cmd = ActionAnalyser.Commands.image[15];
			}

			if (tCode == PrimitiveType.CHAR) {
				cmd = ActionAnalyser.Commands.image[10];
			}

			if (tCode == PrimitiveType.DOUBLE) {
				cmd = ActionAnalyser.Commands.image[9];
			}

			if (tCode == PrimitiveType.FLOAT) {
				cmd = ActionAnalyser.Commands.image[8];
			}

			if (tCode == PrimitiveType.INT) {
				cmd = ActionAnalyser.Commands.image[7];
			}

			if (tCode == PrimitiveType.LONG) {
				cmd = ActionAnalyser.Commands.image[17];
			}

			if (tCode == PrimitiveType.SHORT) {
				cmd = ActionAnalyser.Commands.image[16];
			}

		} else {
			cd.addTxt("return ");			
			StringBuffer res = new StringBuffer("(" + nodeImage(node.getReturnType()));
			for (int i = 0; i < node.getExtraDimensions(); i++) {
				res.append("[]");
			}			
			res.append(")");			
			cd.addTxt(res.toString());
		}
		cd.addTxt("ComponentStub" + "." + cmd + "();\n"
				+ "  }\n");

	}

	/**
	 * After EndTestCase
	 */
	public void endTestCase() {		
	}

	/**
	 * Before testSuite
	 */
	public void beginTestSuite(TypeDeclaration node) {
		// Only the first type of the unit receives the import, inserted at that type's start
		// position with the type's indentation.
		if (firstclass) {
			firstclass = false;

			CodeDelta cd = new CodeDelta(node.getStartPosition(), "");
			cd.addTxt("// added : import utility class\n");
			cd.addTxt(LowLevelUtil.getIndentation(node, codeSource)
				+ "import "  + "com.ibm.rational.test.ct.execution.runtime" + "."
				+ "ComponentStub" + ";\n");
			cd.addTxt("// end added\n");
			allBloc.add(cd);
		}

		// Stored for beginTestCase, which uses it when a method's parent is not a TypeDeclaration.
		currentClass = node;

		// After setIgnoreAbstract, the header of an abstract class, from its start up to its first
		// body declaration, is rewritten without abstract.
		if (suppressAbstract && (Modifier.isAbstract(node.getModifiers()))) {
			// we deal with abstract class : we must suppress the abstract flag
			int stPos=node.getStartPosition();

			//searching the subsequent first body declaration
			int firstBody = currentClass.getStartPosition() + currentClass.getLength();

			List body = currentClass.bodyDeclarations();

			if (body != null) {
				int nbBody = body.size();
				// The first body declaration inside the type's range ends the header; with no body
				// declarations, the range runs to the end of the type.
				for (int i = 0 ; i< nbBody ; i++) {
					Object oneBody = body.get(i);
					if(oneBody instanceof ASTNode) {
						int foundBody = ((ASTNode)oneBody).getStartPosition();
						if ((foundBody > stPos) && (foundBody < firstBody)) {
							firstBody = foundBody;
							break;
						}
					}
				}
			}
			

			
			// remove the abstract flag from the class header
			String oldTxt = codeSource.substring(stPos,firstBody);
 
			String newTxt = suppressAbstractKeyword(oldTxt);
			CodeDelta cd = new CodeDelta(stPos, 
					newTxt, 
					oldTxt);

			allBloc.add(cd);

		}
		
	}

	/**
	 * After EndTestSuite
	 */
	public void endTestSuite() {
	}

	// ********************************************************************
	// && FONCTIONS LIEES AUX MECANISMES DE CONTROLE
	// ********************************************************************/
	/**
	 * Before Imports
	 */
	public void beginImports(ImportDeclaration node, boolean dynamic) {
	}

	

	
}
