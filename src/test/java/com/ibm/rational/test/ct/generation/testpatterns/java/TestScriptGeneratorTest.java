/*
 * Runs the Java test-script generator against an Account class given as source text, whose JDT
 * model elements are dynamic proxies answered from a parsed AST. parse builds the IType proxy,
 * method wraps each MethodDeclaration in an IMethod proxy, and element sends every interface call
 * to an Answer keyed by the method's name. The tests hand subsets of those methods to
 * TestScriptGenerator, alone or inside a TestSuite, and check the emitted text: whole scripts,
 * names kept unique, interface mode, and EJB instance names. The last test checks
 * TSGToolBox.makeUniqueName on its own.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.junit.Test;

import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;

/**
 * Generates the Java test script for a small class under test, through the test-pattern generator
 * and the test suite templates. The class under test is parsed from source text; its JDT model
 * elements (IType, IMethod) are answered from that AST, as the Java model would answer them in a
 * workspace.
 */
public class TestScriptGeneratorTest {

	/**
	 * The constructor comes first, then deposit, owner and max, so methods(...)[0] is the
	 * constructor and indexes 1 to 3 are the three methods, in source order.
	 */
	private static final String ACCOUNT = "package bank;\n"
			+ "public class Account {\n"
			+ "	private int balance;\n"
			+ "	public Account(int initial) { balance = initial; }\n"
			+ "	public int deposit(int amount) throws IllegalArgumentException {\n"
			+ "		if (amount < 0) throw new IllegalArgumentException();\n"
			+ "		balance += amount; return balance; }\n"
			+ "	public String owner(String prefix) { return prefix + balance; }\n"
			+ "	public static int max(int a, int b) { return a > b ? a : b; }\n"
			+ "}\n";

	@Test
	public void generatesTestScriptForSmallClass() {
		IType account = parse(ACCOUNT);
		IMethod[] methods = methods(account);
		// Starting at 1 leaves the constructor out of the methods under test, yet the script still
		// builds Account objects, as asserted below.
		List sut = new ArrayList();
		for (int i = 1; i < methods.length; i++)
			sut.add(methods[i]);

		TestScriptGenerator generator = new TestScriptGenerator(sut, false, false);
		TestSuite suite = new TestSuite("AccountTest", generator);
		suite.setPackageName("bank.test");
		String code = suite.generateTest();

		assertTrue(code, code.contains("package bank.test;"));
		assertTrue(code, code.contains("import bank.Account;"));
		assertTrue(code, code.contains("public class AccountTest extends"));
		assertTrue(code, code.contains("public void test_deposit()"));
		assertTrue(code, code.contains("public void test_owner()"));
		assertTrue(code, code.contains("public void test_max()"));
		// Instance methods build the object through its best constructor; the static one does not.
		assertTrue(code, code.contains("new Account("));
		assertTrue(code, code.contains("Account.max("));
		assertTrue(code, code.contains("IllegalArgumentException"));

		// The script is syntactically whole (its imports resolve only in a test project).
		ASTParser syntax = ASTParser.newParser(AST.getJLSLatest());
		syntax.setSource(code.toCharArray());
		CompilationUnit generated = (CompilationUnit) syntax.createAST(null);
		assertEquals(code, 0, generated.getProblems().length);
		TypeDeclaration testClass = (TypeDeclaration) generated.types().get(0);
		// Three methods means one test per method under test, with nothing else declared in the
		// test class.
		assertEquals(3, testClass.getMethods().length);
	}

	@Test
	public void generatedTestNamesAreUniqueAgainstExistingOnes() {
		IType account = parse(ACCOUNT);
		List sut = new ArrayList();
		// Index 1 is deposit.
		sut.add(methods(account)[1]);
		TestScriptGenerator generator = new TestScriptGenerator(sut, false, false);
		List existing = new ArrayList();
		// Since test_deposit is already taken, the generator must pick test_deposit_2.
		existing.add("test_deposit");
		generator.setMethodNames(existing);
		String code = generator.generateTest();
		assertTrue(code, code.contains("public void test_deposit_2()"));
	}

	@Test
	public void interfaceModeGeneratesAbstractTestOnGetInstance() {
		IType account = parse(ACCOUNT);
		List sut = new ArrayList();
		sut.add(methods(account)[1]);
		TestScriptGenerator generator = new TestScriptGenerator(sut, false, false);
		generator.setInterfaceMode(true);
		generator.setInterfaceName("Account");
		TestSuite suite = new TestSuite("AccountAbstractTest", generator);
		suite.setPackageName("bank.test");
		suite.setInterfaceMode(true);
		String code = suite.generateTest();
		// The abstract test reaches the class under test only through getInstance, which each
		// implementer test defines.
		assertTrue(code, code.contains("public abstract class AccountAbstractTest extends TestCase"));
		assertTrue(code, code.contains("public abstract Account getInstance();"));
		assertTrue(code, code.contains("instance = getInstance();"));
		assertTrue(code, code.contains("instance.deposit(amount)"));
		// Every use must go through getInstance, so no constructor call may appear anywhere in the
		// script.
		assertTrue(code, code.indexOf("new Account(") < 0);
	}

	@Test
	public void instanceNamesOfAnEjbListAreTheCreatedOnes() throws Exception {
		IMethod[] methods = methods(parse(ACCOUNT));
		TestMethodList list = new TestMethodList(true);
		// methods[0] is the constructor, entered as the constructor kind; methods[3] is the static
		// max.
		list.add(new TestMethod(list, "Account", TestMethodList.CTOR_KIND, methods[0], false));
		TestMethod max = new TestMethod(list, "max", TestMethodList.METHOD_KIND, methods[3], false);
		list.add(max);
		assertEquals(Arrays.asList(new String[] { "objAccount" }),
				max.getAllInstanceNamesEJB(2, list));
	}

	// ---- the Java model of the class under test, answered from its AST ----

	private static ASTParser parser(String source) {
		// Bindings are needed so that the visitor in parse can learn the packages of the types the
		// class uses.
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(source.toCharArray());
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setResolveBindings(true);
		// The final true adds the running VM's system classes, so String and
		// IllegalArgumentException resolve to java.lang.
		parser.setEnvironment(null, null, null, true);
		// With bindings requested on source text, the parser needs a unit name.
		parser.setUnitName("/Unit.java");
		return parser;
	}

	private static IMethod[] methods(IType type) {
		try {
			// getMethods declares a checked JavaModelException; wrapping it in an AssertionError
			// fails the test with that cause.
			return type.getMethods();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static IType parse(String source) {
		CompilationUnit unit = (CompilationUnit) parser(source).createAST(null);
		final TypeDeclaration td = (TypeDeclaration) unit.types().get(0);
		final String pkg = unit.getPackage().getName().getFullyQualifiedName();
		// Simple type name -> {package, name}, from the resolved types the class uses.
		final Map resolved = new HashMap();
		resolved.put(td.getName().getIdentifier(), new String[] { pkg, td.getName().getIdentifier() });
		unit.accept(new ASTVisitor() {
			public boolean visit(SimpleType node) {
				ITypeBinding b = node.resolveBinding();
				// Primitive types such as int are not SimpleType nodes, so they never enter the
				// map and resolveType returns null for them.
				if (b != null)
					resolved.put(b.getName(), new String[] { b.getPackage().getName(), b.getName() });
				return true;
			}
		});
		// The array and the list let the type and its methods refer to each other: the IType proxy
		// exists before its methods are built, and getMethods reads the list only when it is
		// called.
		final IType[] type = new IType[1];
		final List methods = new ArrayList();
		type[0] = (IType) element(IType.class, new Answer() {
			Object answer(String name, Object[] args) {
				if (name.equals("getElementName"))
					return td.getName().getIdentifier();
				if (name.equals("getFullyQualifiedName"))
					return pkg + "." + td.getName().getIdentifier();
				if (name.equals("getMethods"))
					return methods.toArray(new IMethod[methods.size()]);
				if (name.equals("getFlags"))
					return Integer.valueOf(td.getModifiers());
				if (name.equals("isInterface"))
					return Boolean.valueOf(td.isInterface());
				if (name.equals("isClass"))
					return Boolean.valueOf(!td.isInterface());
				// JDT's resolveType answers an array of {package, simple name} pairs; one pair is
				// returned for a known name, null otherwise.
				if (name.equals("resolveType")) {
					String[] r = (String[]) resolved.get(args[0]);
					return r == null ? null : new String[][] { r };
				}
				if (name.equals("getElementType"))
					return Integer.valueOf(IJavaElement.TYPE);
				// UNKNOWN makes element throw UnsupportedOperationException with the call's name,
				// so any model call the generator makes that is not answered here shows up by
				// name.
				return UNKNOWN;
			}
		});
		MethodDeclaration[] decls = td.getMethods();
		for (int i = 0; i < decls.length; i++)
			methods.add(method(decls[i], type[0]));
		return type[0];
	}

	private static IMethod method(final MethodDeclaration md, final IType declaring) {
		final List params = md.parameters();
		return (IMethod) element(IMethod.class, new Answer() {
			Object answer(String name, Object[] args) {
				if (name.equals("getElementName"))
					return md.getName().getIdentifier();
				if (name.equals("isConstructor"))
					return Boolean.valueOf(md.isConstructor());
				if (name.equals("getFlags"))
					return Integer.valueOf(md.getModifiers());
				if (name.equals("getDeclaringType") || name.equals("getParent"))
					return declaring;
				if (name.equals("getNumberOfParameters"))
					return Integer.valueOf(params.size());
				// Names and types come from the same loop; types become unresolved signatures, so
				// int gives "I" and String gives "QString;".
				if (name.equals("getParameterTypes") || name.equals("getParameterNames")) {
					String[] r = new String[params.size()];
					for (int i = 0; i < r.length; i++) {
						SingleVariableDeclaration p = (SingleVariableDeclaration) params.get(i);
						r[i] = name.equals("getParameterNames") ? p.getName().getIdentifier()
								: Signature.createTypeSignature(p.getType().toString(), false);
					}
					return r;
				}
				if (name.equals("getReturnType"))
					return md.isConstructor() ? Signature.SIG_VOID
							: Signature.createTypeSignature(md.getReturnType2().toString(), false);
				if (name.equals("getExceptionTypes")) {
					List thrown = md.thrownExceptionTypes();
					String[] r = new String[thrown.size()];
					for (int i = 0; i < r.length; i++)
						r[i] = Signature.createTypeSignature(thrown.get(i).toString(), false);
					return r;
				}
				if (name.equals("getElementType"))
					return Integer.valueOf(IJavaElement.METHOD);
				return UNKNOWN;
			}
		});
	}

	/**
	 * A separate marker is needed because null is itself a valid answer, as resolveType shows.
	 */
	private static final Object UNKNOWN = new Object();

	private abstract static class Answer {
		abstract Object answer(String name, Object[] args);
	}

	private static Object element(Class kind, final Answer answer) {
		return Proxy.newProxyInstance(TestScriptGeneratorTest.class.getClassLoader(), new Class[] { kind },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						// The Object methods are handled here so that each proxy equals only
						// itself and hashes by identity, whatever its Answer does.
						if (m.getName().equals("equals"))
							return Boolean.valueOf(proxy == args[0]);
						if (m.getName().equals("hashCode"))
							return Integer.valueOf(System.identityHashCode(proxy));
						// exists is always true, and toString gives the element name.
						if (m.getName().equals("toString") || m.getName().equals("exists"))
							return m.getName().equals("exists") ? (Object) Boolean.TRUE : answer.answer("getElementName", args);
						Object r = answer.answer(m.getName(), args);
						if (r == UNKNOWN)
							throw new UnsupportedOperationException(m.getName());
						return r;
					}
				});
	}

	@Test
	public void uniqueNameForTakenNameWithNonNumericEnding() {
		List taken = new ArrayList();
		taken.add("a");
		taken.add("a_b");
		// "a_b" is taken and its ending "b" is not a number, so "_2" is appended to the whole name
		// instead of replacing or counting from that ending.
		assertEquals("a_b_2", TSGToolBox.makeUniqueName("a_b", taken));
	}
}
