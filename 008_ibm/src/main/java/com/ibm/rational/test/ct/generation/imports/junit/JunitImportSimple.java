/*
 * Rewrites test source so that its junit.framework.Assert calls become calls on a ComponentTest
 * utility class, and records the asserted values for a behavior model. extract resets all state
 * and walks a compilation unit with an ActionVisitor built around this analyser. It returns the
 * collected CodeDelta edits: an added import before the first type, a removed Assert import, a
 * removed run method and one rewritten block per recognised assert. While rewriting, analyze
 * appends Memo entries to a shared list. postProcess later reads that list by position and copies
 * each entry onto the initialization and verification points of a test suite behavior, so it must
 * follow extract on the same source.
 */
package com.ibm.rational.test.ct.generation.imports.junit;

import com.ibm.rational.test.ct.core.java.merge.ActionVisitorOptions;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Holds per-extraction state. extract resets every field before a walk, so one instance can
 * process several units in turn, but postProcess only sees the memos of the latest extract.
 */
public class JunitImportSimple extends ActionAnalyser
{
	/**
	 * Cleared by the first beginTestSuite, so only the first type declaration of a unit receives
	 * the added import.
	 */
	private boolean firstclass = true;
	/**
	 * Edits collected during one extract, in the order the hooks produce them; extract returns
	 * this list itself.
	 */
	private List allBloc = null;
	/**
	 * Suffix of generated temporary names. It is reset at each test method and increased only
	 * after an assert yields a block, so the third converted assert in a method gets
	 * converted_expression_2.
	 */
	private int assertNumber = 0;
	/**
	 * Memo entries in the order analyze records them. It is null until extract runs, so calling
	 * postProcess before extract fails on the first lookup.
	 */
	private List modelmemo = null;

	/**
	 * One recorded value: the source text to store, whether the expectation is negated, and a
	 * complex flag, copied as they are onto an NXTSingleValue by postProcess.
	 */
	private class Memo
	{
		private String value = "";
		private boolean negate = false;
		private boolean complex = false;
		
		public Memo(String value, boolean negate, boolean complex)
		{
			this.value = value;
			this.negate = negate;
			this.complex = complex;
		}
		public boolean isComplex()
		{
			return complex;
		}
		public void setComplex(boolean complex)
		{
			this.complex = complex;
		}
		public boolean isNegate()
		{
			return negate;
		}
		public void setNegate(boolean negate)
		{
			this.negate = negate;
		}
		public String getValue()
		{
			return value;
		}
		public void setValue(String value)
		{
			this.value = value;
		}
	}
	
	/**
	 * Adds one equivalence class named default generated to each test case, then fills the data of
	 * each initialization point and verification point with the next memo entry. indexMemo runs
	 * across all test cases without reset, so entries are consumed in suite order. If the points
	 * outnumber the entries, getMemo throws IndexOutOfBoundsException from List.get.
	 */
	public void postProcess(NXTTestSuiteBehavior behavior)
	{
		// add verif point and inputs
		BehaviorFactory behaviorFactory = BehaviorFactory.eINSTANCE;
		DataFactory dataFactory = DataFactory.eINSTANCE;

		int indexMemo = 0;
		for (Iterator iter = behavior.getTestCaseBehaviors().iterator(); iter.hasNext();)
		{
			NXTTestCaseBehavior behaviourTr = (NXTTestCaseBehavior) iter.next();
			NXTEquivalenceClass nxtec = behaviorFactory.createNXTEquivalenceClass();
			nxtec.setName("default generated");
			nxtec.setUniqueId(0);
			behaviourTr.getEquivalenceClasses().add(nxtec);
			
			for (Iterator iterator = behaviourTr.getMainBlock().getActions().iterator(); iterator.hasNext();)
			{
				NXTAction nxtAction = (NXTAction) iterator.next();
				// isIp keeps an action that matched the initialization branch from also consuming
				// a second entry in the verification branch.
				boolean isIp = false;
				NXTEquivalenceClass ec = null;
				if (!isIp && nxtAction instanceof NXTInitializationPoint)
				{
					isIp = true;
					// Post-increment: the entry at the current index is used, and the next point
					// reads the following one.
					Memo m = getMemo(indexMemo++);
					NXTInitializationPoint up = (NXTInitializationPoint) nxtAction;
					NXTInputData inputData = (NXTInputData) up.getData(nxtec);
					NXTSingleValue dat = dataFactory.createNXTSingleValue();
					dat.setComplex(m.isComplex());
					dat.setNegated(m.isNegate());
					dat.setValue(m.getValue());
					inputData.setInputValue(dat);
				}
				if (!isIp && nxtAction instanceof NXTVerificationPoint)
				{
					Memo m = getMemo(indexMemo++);
					NXTVerificationPoint vp = (NXTVerificationPoint) nxtAction;
					NXTOutputData outputData = (NXTOutputData) vp.getData(nxtec);
					NXTSingleValue dat = dataFactory.createNXTSingleValue();
					dat.setComplex(m.isComplex());
					dat.setNegated(m.isNegate());
					dat.setValue(m.getValue());
					outputData.setOutputValue(dat);
				}
			}
		}
	}

	/**
	 * Local command codes, consecutive integers 0 to 8, that double as indexes into image, whose
	 * entries are the Assert method names. Inside this class, the unqualified name Commands means
	 * this nested class and not the superclass's.
	 */
	public static class Commands
	{
		public static final int IMPLICIT_CALL = 0;
		public static final int ASSERT_TRUE = IMPLICIT_CALL + 1;
		public static final int ASSERT_FALSE = ASSERT_TRUE + 1;
		public static final int FAIL = ASSERT_FALSE + 1;
		public static final int ASSERT_EQUALS = FAIL + 1;
		public static final int ASSERT_NULL = ASSERT_EQUALS + 1;
		public static final int ASSERT_NOT_NULL = ASSERT_NULL + 1;
		public static final int ASSERT_SAME = ASSERT_NOT_NULL + 1;
		public static final int ASSERT_NOT_SAME = ASSERT_SAME + 1;
		/**
		 * Count of codes, 9; it sizes image and bounds the search in getCode.
		 */
		private static final int nbCommand = ASSERT_NOT_SAME + 1;

		public static final String JunitAssertClassName = "Assert";
		public static final String JunitAssertPackageName = "junit.framework";
		public static final String RuntimeUtilityClassName = "RuntimeUtility";
		public static final String RuntimeActionPackageName = "com.ibm.rational.test.ct.execution.runtime";

		/**
		 * Null until initialize runs; getCode calls initialize before reading it.
		 */
		public static String[] image = null;
		private static boolean initialized = false;

		/**
		 * Fills image once; later calls return at once because of the initialized flag.
		 */
		public static void initialize()
		{
			if (!initialized)
			{
				Commands.image = new String[nbCommand];
				// An empty name for code 0 means getCode's search can never match it, since a Java
				// method name is never empty.
				Commands.image[IMPLICIT_CALL] = "";
				Commands.image[ASSERT_TRUE] = "assertTrue";
				Commands.image[ASSERT_FALSE] = "assertFalse";
				Commands.image[FAIL] = "fail";
				Commands.image[ASSERT_EQUALS] = "assertEquals";
				Commands.image[ASSERT_NULL] = "assertNull";
				Commands.image[ASSERT_NOT_NULL] = "assertNotNull";
				Commands.image[ASSERT_SAME] = "assertSame";
				Commands.image[ASSERT_NOT_SAME] = "assertNotSame";
				initialized = true;
			}
		}
	}

	/**
	 * Maps an invocation to a command code. It returns IMPLICIT_CALL when the binding cannot be
	 * resolved, when the declaring class is not Assert in junit.framework, or when the method name
	 * is none of the listed ones. For example, assertEquals on junit.framework.Assert yields 4.
	 */
	private int getCode(MethodInvocation mi)
	{
		Commands.initialize();

		int code = Commands.IMPLICIT_CALL;
		IMethodBinding mib = mi.resolveMethodBinding();
		if (mib == null)
			return code;
		ITypeBinding itb = mib.getDeclaringClass();
		if (itb == null)
			return code;
		if (itb.getName().equals(Commands.JunitAssertClassName) == false)
			return code;
		if (itb.getPackage().getName().equals(Commands.JunitAssertPackageName) == false)
			return code;
		String name = mib.getName();
		// Linear search; the index found is the code, because image is laid out by code.
		for (int i = 0; i < Commands.nbCommand; i++)
			if (Commands.image[i].equals(name))
				return i;
		return code;
	}

	public JunitImportSimple()
	{
		firstclass = true;
		allBloc = null;
		assertNumber = 0;
		modelmemo = null;
		// Prefix for generated variable names, taken from the shared visitor options.
		ROOT_INSTRUMENT = ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix();
	}

	/**
	 * Splits the argument list p of an assert into an optional message and its operands. fin must
	 * be a two-slot array that receives the operands, and the return value is the message text
	 * ready to append after an operand: assertEquals("m", a, b) returns ,"m" with fin = [a, b]. An
	 * unsupported argument count sets an error status and returns an empty string with both slots
	 * null.
	 */
	private String extractParam(ASTNode node, List p, int code, Expression[] fin)
	{
		String result = "";
		if (node == null || p == null || fin == null || fin.length != 2)
			return result;
		// Cleared first, so slots that a one-operand or fail call leaves unused read as null in
		// analyze.
		for (int i = 0; i < fin.length; i++)
			fin[i] = null;
		int sz = p.size();
		int idx = 0;
		switch (code)
		{
			case Commands.ASSERT_EQUALS:
			case Commands.ASSERT_SAME:
			case Commands.ASSERT_NOT_SAME:
				switch (sz)
				{
					case 2:
						break;
					// With three arguments the first is the message, so idx moves past it before
					// the operands are read.
					case 3:
						result = "," + nodeImage((Expression) p.get(idx++));
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters"));
						return result;
				}
				fin[0] = (Expression) p.get(idx++);
				fin[1] = (Expression) p.get(idx++);
				// Puts a variable-like operand first when only the second one is. assertEquals(3,
				// x) gives fin = [x, 3], so analyze passes x to the check and records 3 as the
				// value.
				if (isVariableNode(fin[0]) == false && isVariableNode(fin[1]) == true)
				{
					Expression tmp = fin[0];
					fin[0] = fin[1];
					fin[1] = tmp;
				}
				break;
			case Commands.ASSERT_TRUE:
			case Commands.ASSERT_FALSE:
			case Commands.ASSERT_NULL:
			case Commands.ASSERT_NOT_NULL:
				switch (sz)
				{
					case 1:
						break;
					case 2:
						result = "," + nodeImage((Expression) p.get(idx++));
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters"));
						return result;
				}
				fin[0] = (Expression) p.get(idx++);
				break;
			case Commands.FAIL:
				switch (sz)
				{
					case 0:
						break;
					case 1:
						// For fail the message is returned without a leading comma, because it is
						// the only argument of the emitted call.
						result = nodeImage((Expression) p.get(0));
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters"));
						return result;
				}
				break;
			// Implicit calls extract nothing; analyze then finds no matching case and stops.
			default:
				break;
		}
		return result;
	}

	/**
	 * True for names, field accesses and array element accesses, the forms analyze passes straight
	 * to a single check. Literals, calls, operators and null give false.
	 */
	private boolean isVariableNode(Expression e)
	{
		if (e instanceof FieldAccess)
			return true;
		if (e instanceof SuperFieldAccess)
			return true;
		if (e instanceof QualifiedName)
			return true;
		if (e instanceof ArrayAccess)
			return true;
		if (e instanceof SimpleName)
			return true;
		return false;
	}
	/**
	 * Appends to modelmemo in call order. postProcess reads the entries back by position, so the
	 * order of these calls matters. A recorded value is source text, never a persisted value
	 * class, so it is not complex whatever the operand's type.
	 */
	private void memo(String equiv, boolean equals, boolean isSimpleType)
	{
		modelmemo.add(new Memo(equiv, !equals, false));
	}
	/**
	 * Reads by position. It throws IndexOutOfBoundsException past the end, and
	 * NullPointerException before extract has allocated the list.
	 */
	private Memo getMemo(int index)
	{
		return ((Memo) modelmemo.get(index));
	}

	/**
	 * Replaces one assert call with calls on ComponentTest and records memo entries. l must hold
	 * exactly one MethodInvocation or ClassInstanceCreation. A constructor call keeps code
	 * IMPLICIT_CALL and, like any unrecognised call, produces no block. A variable-like operand
	 * gets one check on it and one entry; any other operand gets a temporary boolean or Object,
	 * two checks on it, and two entries: the operand text and the expected value.
	 */
	public void analyze(ASTNode node, List l)
	{

		if (node == null || l == null || l.size() != 1)
			return;

		List param = null;

		Object obj = l.get(0);

		List p;
		int indexCode = Commands.IMPLICIT_CALL;

		if (obj instanceof MethodInvocation)
		{
			MethodInvocation mi = (MethodInvocation) obj;
			p = mi.arguments();
			indexCode = getCode(mi);
		} else if (obj instanceof ClassInstanceCreation)
		{
			ClassInstanceCreation cci = (ClassInstanceCreation) obj;
			p = cci.arguments();
		} else
		{
			setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "error in method extracting"));
			return;
		}

		Expression[] fin = new Expression[2];
		String complement = extractParam(node, p, indexCode, fin);

		String[] images = new String[fin.length];
		// Ends up reflecting the last non-null operand, but memo does not use it.
		boolean isSimpleType = true;
		for (int i = 0; i < fin.length; i++)
		{
			if (fin[i] == null)
				images[i] = "";
			else
			{
				images[i] = nodeImage(fin[i]);
				// An operand whose type cannot be resolved ends the rewrite with an error status
				// and no block.
				ITypeBinding tb = fin[i].resolveTypeBinding();
				if (tb == null)
				{
					setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "binding pb"));
					return;
				}
				isSimpleType = LowLevelUtil.isSimpleType(tb.getName());
			}
		}

		// The delta starts at the assert's position and carries its source image; the text added
		// below forms the new code.
		CodeDelta block = new CodeDelta(node.getStartPosition(), nodeImage(node));
		String utilNameClass = "ComponentTest";
		// The first added line lands at the node's own position, so only the lines after it are
		// prefixed with this indentation.
		String indentation = LowLevelUtil.getIndentation(node, codeSource);
		// With assertNumber 2, the name is the generated prefix followed by
		// converted_expression_2.
		String tmpName = ROOT_INSTRUMENT + "converted_expression_" + assertNumber;

		ActionAnalyser.Commands.initialize();

		// Entries 1 and 2 of the superclass's command table, qualified with ComponentTest; these
		// are the two checks that every converted assert except fail emits.
		String assert_true = utilNameClass + "." + ActionAnalyser.Commands.image[1];
		String assert_false = utilNameClass + "." + ActionAnalyser.Commands.image[2];

		switch (indexCode)
		{
			case Commands.ASSERT_TRUE:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					// memo stores its equals argument inverted as negate. So true here records a
					// non-negated entry, and the not-null and not-same cases record negated ones.
					memo("true", true, isSimpleType);
				} else
				{
					block.addTxt("boolean " + tmpName + " = false;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					memo(images[0], true, isSimpleType);
					memo("true", true, isSimpleType);
				}
				break;
			case Commands.ASSERT_FALSE:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					memo("false", true, isSimpleType);
				} else
				{
					block.addTxt("boolean " + tmpName + " = false;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					memo(images[0], true, isSimpleType);
					memo("false", true, isSimpleType);
				}
				break;
			case Commands.FAIL:
				// Entry 14 of the superclass table, called with the message alone; fail records no
				// memo entry.
				block.addTxt(utilNameClass + "." + ActionAnalyser.Commands.image[14] + "(" + complement + ");\n");
				break;
			case Commands.ASSERT_EQUALS:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					// extractParam moved the variable first, so the other operand is the expected
					// value recorded.
					memo(images[1], true, isSimpleType);
				} else
				{
					block.addTxt("boolean " + tmpName + " = false;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					// Records the comparison as text, such as a == b, followed by true.
					memo(images[0] + " == " + images[1], true, isSimpleType);
					memo("true", true, isSimpleType);
				}
				break;
			case Commands.ASSERT_NULL:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					memo("null", true, isSimpleType);
				} else
				{
					block.addTxt("Object " + tmpName + " = null;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					memo(images[0], true, isSimpleType);
					memo("null", true, isSimpleType);
				}
				break;
			case Commands.ASSERT_NOT_NULL:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					memo("null", false, isSimpleType);
				} else
				{
					block.addTxt("Object " + tmpName + " = null;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					memo(images[0], false, isSimpleType);
					memo("null", false, isSimpleType);
				}
				break;
			case Commands.ASSERT_SAME:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					memo(images[1], true, isSimpleType);
				} else
				{
					block.addTxt("boolean " + tmpName + " = false;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					// Same is recorded in the text as an equals call, such as a.equals(b),
					// followed by true.
					memo(images[0] + ".equals(" + images[1] + ")", true, isSimpleType);
					memo("true", true, isSimpleType);
				}
				break;
			case Commands.ASSERT_NOT_SAME:
				if (isVariableNode(fin[0]))
				{
					block.addTxt(assert_false + "(" + images[0] + complement + ");\n");
					memo(images[1], false, isSimpleType);
				} else
				{
					block.addTxt("boolean " + tmpName + " = false;\n");
					block.addTxt(indentation + assert_true + "(" + tmpName + ");\n");
					block.addTxt(indentation + assert_false + "(" + tmpName + complement + ");\n");
					memo(images[0] + ".equals(" + images[1] + ")", false, isSimpleType);
					memo("true", false, isSimpleType);
				}
				break;
			default:
				return;
		}

		// Reached only when a block was built, because the default case returns before this point.
		assertNumber++;

		allBloc.add(block);
		
	}

	/**
	 * Alternative translation that puts the whole condition into the temporary: boolean tmp =
	 * condition, followed by the two checks on tmp. It parses arguments itself instead of through
	 * extractParam, does no operand swap and records no memo entries. For assertFalse("m", x) the
	 * condition is x == false, and the message ,"m" follows tmp in the second check.
	 */
	public void analyze2(ASTNode node, List l)
	{
		if (node == null || l == null || l.size() != 1)
			return;

		List param = null;

		Object obj = l.get(0);

		List p;
		int indexCode = Commands.IMPLICIT_CALL;

		if (obj instanceof MethodInvocation)
		{
			MethodInvocation mi = (MethodInvocation) obj;
			p = mi.arguments();
			indexCode = getCode(mi);
		} else if (obj instanceof ClassInstanceCreation)
		{
			ClassInstanceCreation cci = (ClassInstanceCreation) obj;
			p = cci.arguments();
		} else
		{
			setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "error in method extracting"));
			return;
		}

		CodeDelta block = new CodeDelta(node.getStartPosition(), nodeImage(node));

		String complement = "";

		Expression fin1 = null;
		Expression fin2 = null;
		String txt = null;
		int nbarg = p.size();
		ActionAnalyser.Commands.initialize();
		String utilNameClass = "ComponentTest";

		// Cleared for fail, which emits its single call directly and needs no temporary.
		boolean convert = true;

		switch (indexCode)
		{
			case Commands.ASSERT_TRUE:
				switch (nbarg)
				{
					case 1:
						fin1 = (Expression) p.get(0);
						break;
					case 2:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertTrue call"));
						return;
				}
				txt = nodeImage(fin1);
				break;
			case Commands.ASSERT_FALSE:
				switch (nbarg)
				{
					case 1:
						fin1 = (Expression) p.get(0);
						break;
					case 2:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertFalse call"));
						return;
				}
				txt = nodeImage(fin1) + " == false";
				break;
			case Commands.FAIL:
				complement = "";
				switch (nbarg)
				{
					case 0:
						break;
					case 1:
						complement = nodeImage((Expression) p.get(0));
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in Fail call"));
						return;
				}
				block.addTxt(utilNameClass + "." + ActionAnalyser.Commands.image[14] + "(" + complement + ");\n");
				convert = false;
				break;
			case Commands.ASSERT_EQUALS:
				switch (nbarg)
				{
					case 2:
						fin1 = (Expression) p.get(0);
						fin2 = (Expression) p.get(1);
						break;
					case 3:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						fin2 = (Expression) p.get(2);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertEqual call"));
						return;
				}
				// assertEquals becomes a plain == comparison of the two operand texts.
				txt = nodeImage(fin1) + " == " + nodeImage(fin2);
				break;
			case Commands.ASSERT_NULL:
				switch (nbarg)
				{
					case 1:
						fin1 = (Expression) p.get(0);
						break;
					case 2:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertNull call"));
						return;
				}
				txt = nodeImage(fin1) + " == null";
				break;
			case Commands.ASSERT_NOT_NULL:
				switch (nbarg)
				{
					case 1:
						fin1 = (Expression) p.get(0);
						break;
					case 2:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertNotNull call"));
						return;
				}
				txt = nodeImage(fin1) + " != null";
				break;
			case Commands.ASSERT_SAME:
				switch (nbarg)
				{
					case 2:
						fin1 = (Expression) p.get(0);
						fin2 = (Expression) p.get(1);
						break;
					case 3:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						fin2 = (Expression) p.get(2);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertSame call"));
						return;
				}
				txt = nodeImage(fin1) + ".equals(" + nodeImage(fin2) + ")";
				break;
			case Commands.ASSERT_NOT_SAME:
				switch (nbarg)
				{
					case 2:
						fin1 = (Expression) p.get(0);
						fin2 = (Expression) p.get(1);
						break;
					case 3:
						complement = "," + nodeImage((Expression) p.get(0));
						fin1 = (Expression) p.get(1);
						fin2 = (Expression) p.get(2);
						break;
					default:
						setStatus(VisitorStatus.StatusPB(NXTGenerationPlugin.getDefault(), "bad nb of parameters in assertNotSame call"));
						return;
				}
				// assertNotSame wraps the equals text in a negation, such as !(a.equals(b)).
				txt = "!(" + nodeImage(fin1) + ".equals(" + nodeImage(fin2) + "))";
				break;
			default:
				return;
		}
		if (convert)
		{
			String indentation = LowLevelUtil.getIndentation(node, codeSource);

			String tmpName = ROOT_INSTRUMENT + "converted_expression_" + assertNumber;

			block.addTxt("boolean " + tmpName + " = " + txt + ";\n");
			block.addTxt(indentation + utilNameClass + "." + ActionAnalyser.Commands.image[1] + "(" + tmpName + ");\n");
			block.addTxt(indentation + utilNameClass + "." + ActionAnalyser.Commands.image[2] + "(" + tmpName + complement + ");\n");
		}
		// Increments after fail too, so the next temporary name skips that number.
		assertNumber++;

		allBloc.add(block);
	}

	/**
	 * No work at this point; the edits come from the begin hooks and analyze.
	 */
	public void midAnalyze(ASTNode node)
	{
	}

	public void endAnalyze(ASTNode node)
	{
	}

	public void remove(ASTNode node, List l)
	{
	}

	/**
	 * A method named run is marked removed by a delta over its whole source. Every test method
	 * restarts the temporary-name counter at 0.
	 */
	public void beginTestCase(MethodDeclaration n)
	{
		if (n.getName().getIdentifier().equals("run"))
		{
			CodeDelta block = new CodeDelta(n.getStartPosition(), nodeImage(n));
			block.addTxt("//\tremoved : run method\n");
			allBloc.add(block);
		}

		assertNumber = 0;
	}

	public void endTestCase()
	{

	}

	/**
	 * Before the first type declaration only, inserts a delta with empty original text that adds
	 * an import of ComponentTest from the runtime package, framed by marker comments.
	 */
	public void beginTestSuite(TypeDeclaration n)
	{
		if (firstclass == true)
		{
			firstclass = false;
			String indentation = LowLevelUtil.getIndentation(n, codeSource);

			CodeDelta block = new CodeDelta(n.getStartPosition(), "");
			block.addTxt("// added : import utility class\n");
			block.addTxt(indentation + "import " + Commands.RuntimeActionPackageName + "." + "ComponentTest" + ";\n");
			block.addTxt(indentation + "// end added\n");
			allBloc.add(block);
		}
	}

	public void endTestSuite()
	{

	}

	/**
	 * Matches only a single-type import named exactly junit.framework.Assert. An on-demand
	 * junit.framework.* import has the name junit.framework and is left in place. A match is
	 * paired with a removal comment in a delta.
	 */
	public void beginImports(ImportDeclaration n, boolean isEDL)
	{
		String name = n.getName().toString();

		if (name.equals(Commands.JunitAssertPackageName + "." + Commands.JunitAssertClassName))
		{
			CodeDelta block = new CodeDelta(n.getStartPosition(), "// removed : import of Assert class", nodeImage(n));
			allBloc.add(block);
		}
	}

	/**
	 * Declared after the constructor but assigned by it; joined with converted_expression_ and
	 * assertNumber to name temporaries.
	 */
	private String ROOT_INSTRUMENT = null;

	/**
	 * Runs one full pass over unit. Fresh lists are allocated, so a list returned by an earlier
	 * call is left untouched, and the status is reset. codeSource is stored before the walk
	 * because the hooks read it for indentation, and checkStatus runs after the walk on any status
	 * the hooks set.
	 */
	public List extract(CompilationUnit unit, String codeSource) throws CoreException
	{
		firstclass = true;
		allBloc = null;
		assertNumber = 0;
		modelmemo = null;

		firstclass = true;
		allBloc = new ArrayList();
		assertNumber = 0;
		modelmemo = new ArrayList();
		ActionVisitor av = new ActionVisitor(this, ActionVisitorOptions.INSTANCE);
		initStatus();
		this.codeSource = codeSource;
		unit.accept(av);

		checkStatus(NXTGenerationPlugin.getDefault());

		return allBloc;
	}
}
