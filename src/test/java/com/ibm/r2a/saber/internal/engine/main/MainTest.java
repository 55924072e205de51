/*
 * Compiles a small servlet application with the system Java compiler and configures the engine
 * through properties: three chained class loaders and a reporter that collects matches. It runs
 * the engine with observers that build the call graph, add servlet roots and keep the finished
 * graph in a field. Each test then inspects that field or the collected matches: roots, paths and
 * field values, a bound on graph size, and the equals/hashCode check on extra compiled classes.
 * Tests call run before reading graph. The match list is static, so tests that count matches clear
 * it first.
 */
package com.ibm.r2a.saber.internal.engine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.IEqualsContract;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.SaberFactory;
import com.ibm.r2a.saber.internal.analysis.general.EqualsCompareToCheck;
import com.ibm.r2a.saber.internal.analysis.general.ShowNPaths;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ASaberReporter;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.analysis.j2ee.util.ApplicationRootNodeUtility;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.CgcsClosure;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CGEdge;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cg.OldCallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNewSite;
import com.ibm.r2a.saber.internal.engine.cs.types.TypesOrder;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.roots.ServletRoots;
import com.ibm.r2a.saber.internal.engine.util.ClassUtil;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import org.junit.Test;

/**
 * Runs the engine on a small compiled web application: a servlet whose doGet stores a
 * helper in a field and, through the helper, calls Runtime.gc().
 */
public class MainTest {

	/**
	 * Set by the observer that run registers when the engine visits its call graph analysis; it
	 * stays null until a run reaches that point.
	 */
	private CallGraph graph;

	/**
	 * Writes both sources under a shop package in a fresh temporary directory and compiles them in
	 * place. The same directory then serves as the Application loader's source.
	 */
	private File compile() throws Exception {
		File dir = Files.createTempDirectory("saber").toFile();
		File src = new File(dir, "shop");
		src.mkdirs();
		// doGet allocates a Helper, passes the request to it and stores it in the cache field.
		// This gives the tests a call path to Runtime.gc and a field value to trace.
		write(new File(src, "CartServlet.java"), "package shop; import javax.servlet.http.*;\n"
			+ "public class CartServlet extends HttpServlet { private Object cache;\n"
			+ " protected void doGet(HttpServletRequest req, HttpServletResponse resp) { Helper h = new Helper(); h.store(req); cache = h; } }");
		write(new File(src, "Helper.java"), "package shop;\n"
			+ "class Helper { void store(Object o) { Runtime.getRuntime().gc(); } }");
		// The servlet API is put on the compile class path because CartServlet extends
		// HttpServlet; javac returns 0 only on success.
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		int rc = javac.run(null, null, null, new String[] { "-cp", servletApi(), "-d", dir.getPath(),
			new File(src, "CartServlet.java").getPath(), new File(src, "Helper.java").getPath() });
		assertEquals(0, rc);
		return dir;
	}

	private static String servletApi() throws Exception {
		// Finds the jar or directory that HttpServlet was loaded from, through its protection
		// domain's code source. It is used both for compiling and as the Extension loader's
		// source.
		return new File(javax.servlet.http.HttpServlet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	private void run(File classes, String maxNodes) throws Exception {
		run(classes, maxNodes, new AnalysisObserver[0]);
	}

	private void run(File classes, String maxNodes, AnalysisObserver[] more) throws Exception {
		Properties p = new Properties();
		// The reporter is given only by class name, so the tests read results from Found's static
		// list rather than from an instance.
		p.setProperty("reporter", Found.class.getName());
		p.setProperty("MaxNodes", maxNodes);
		// Each loader's parent names a loader defined before it, giving the chain Primordial, then
		// Extension over the servlet API, then Application over the compiled classes.
		p.setProperty("loader.name.1", "Primordial");
		p.setProperty("loader.name.2", "Extension");
		p.setProperty("loader.parent.2", "Primordial");
		p.setProperty("loader.source.2", servletApi());
		p.setProperty("loader.name.3", "Application");
		p.setProperty("loader.parent.3", "Extension");
		p.setProperty("loader.source.3", classes.getPath());
		p.setProperty("IgnorePrefix.1", "java.lang.Object.");
		// Overrides only the call graph visit, to keep the graph for the assertions.
		AnalysisObserver keep = new AnalysisObserver() {
			public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rootGen, Properties properties, String algorithm) {
				graph = cg;
			}
		};
		// Arrays.asList gives a fixed-size list, so it is copied before the extra observers are
		// appended after the three fixed ones.
		List observers = new ArrayList(java.util.Arrays.asList(new AnalysisObserver[] { new OldCallGraph(), new ServletRoots(), keep }));
		observers.addAll(java.util.Arrays.asList(more));
		// The tests read graph as soon as start returns.
		Main.getMain(p, null, (AnalysisObserver[]) observers.toArray(new AnalysisObserver[0]), null).start();
	}

	/** The matches that the analyses report. */
	public static class Found extends ASaberReporter {
		/**
		 * Shared by every run in the JVM, which is why the tests that count matches clear it
		 * before running.
		 */
		static List matches = new ArrayList();
		public void reportMatch(IMatch model) { matches.add(model); }
		public void visitUncaughtException(SaberException e, String s) { }
		public void reportProgress(String s) { }
	}

	/**
	 * Fails the test, naming the signature, when the graph has no node for the method.
	 */
	private CGCallSite node(String longSig) {
		CGCallSite n = graph.getNode(ClassUtil.findMethod(longSig));
		assertNotNull(longSig, n);
		return n;
	}

	@Test
	public void servletCallGraphAndPaths() throws Exception {
		run(compile(), "100000");
		assertNotNull(graph);
		// With a bound of 100000 nodes the small application fits, so the graph is marked
		// complete.
		assertTrue(graph.isCallGraphComplete());

		// the container's entry reaches doGet through HttpServlet.service (class hierarchy analysis)
		CGCallSite service = node("javax.servlet.http.HttpServlet.service(Ljavax.servlet.ServletRequest;Ljavax.servlet.ServletResponse;)V");
		// The root node's direct successors are the entry points, and HttpServlet.service must be
		// one of them.
		Set trueRoots = new HashSet();
		for (Iterator it = graph.getRootNode().getSuccNodeIter(); it.hasNext();)
			trueRoots.add(it.next());
		assertTrue(trueRoots.contains(service));
		CGCallSite doGet = node("shop.CartServlet.doGet(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V");
		CGCallSite gc = node("java.lang.Runtime.gc()V");

		// the application root is doGet (reached from service, not from doHead)
		Map appRoots = ApplicationRootNodeUtility.getApplicationRootNodes(trueRoots);
		assertEquals(service, appRoots.get(doGet));

		// the path the report shows: doGet -> Helper.store -> Runtime.gc
		Set reachable = CgcsClosure.simpleSuccClosureSet(doGet);
		// The path is searched only within the set reachable from doGet; each path found is a list
		// of call edges.
		List paths = new ShowNPaths(doGet, reachable, gc, 1).getPaths();
		assertEquals(1, paths.size());
		List path = (List) paths.get(0);
		// There are two edges, doGet to Helper.store and then Helper.store to Runtime.gc. The
		// second call site has a positive source line because javac emits line tables by default.
		assertEquals(2, path.size());
		assertEquals("shop.Helper.store(Ljava.lang.Object;)V", ((CGEdge) path.get(0)).getSucc().getMethod().getLongSig());
		assertEquals(gc, ((CGEdge) path.get(1)).getSucc());
		assertTrue(((CGEdge) path.get(1)).getCallSite().getSourceLineNumber() > 0);

		// the field holds the helper allocated in doGet
		JCSClass cart = JCSClassLoader.getLoader("Application").lookupClass("shop.CartServlet");
		// The field's values are computed in a type context built from the CartServlet class with
		// the DECLARED order, and the first value is an allocation site.
		TypeFunct servlet = new TypeFunctTypes(TypesOrder.DECLARED, cart);
		Iterator values = cart.getField("cache").getTxfValueSet(servlet).iterator();
		TypeNewSite helper = (TypeNewSite) values.next();
		assertEquals("shop.Helper", helper.getTypeClass().getLongName());
		// The allocation site records the method that ran new Helper(), which is doGet.
		assertEquals(doGet.getMethod(), helper.getMethod());
	}

	@Test
	public void boundedGraphIsIncomplete() throws Exception {
		// With MaxNodes at 3, construction stops early: the graph is flagged incomplete, and the
		// test allows at most five nodes.
		run(compile(), "3");
		assertTrue(!graph.isCallGraphComplete());
		assertTrue(graph.getNodeCount() <= 5);
	}

	/**
	 * Builds a check holding one high-severity rule and points the check's static output file at a
	 * new temporary file.
	 */
	private static EqualsCompareToCheck equalsCheck() throws Exception {
		if (R2ARuleEnginePlugin.getDefault() == null)
			new R2ARuleEnginePlugin(); // the severities' labels, as in the workbench
		IEqualsContract rule = SaberFactory.eINSTANCE.createIEqualsContract();
		rule.setName("Override hashCode() when overriding equals()");
		rule.setSeverity(ProblemSeverity.HIGH_LITERAL);
		EqualsCompareToCheck check = new EqualsCompareToCheck();
		check.addRule(rule);
		EqualsCompareToCheck.outFile = File.createTempFile("equals", ".out").getPath();
		return check;
	}

	@Test
	public void equalsCheckReportsNothingWithoutEquals() throws Exception {
		EqualsCompareToCheck check = equalsCheck();
		Found.matches.clear();
		// no class of the application overrides equals: no match, not one without a finding
		run(compile(), "100000", new AnalysisObserver[] { new ReporterHelper(), check });
		assertTrue(graph.isCallGraphComplete());
		assertEquals(0, Found.matches.size());
	}

	@Test
	public void equalsCheckTakesSuperEqualsOfLibraryClass() throws Exception {
		EqualsCompareToCheck check = equalsCheck();
		// equals and hashCode of the application call those of java.util.Date, from another loader
		File dir = compile();
		File stamp = new File(dir, "shop/Stamp.java");
		write(stamp, "package shop; public class Stamp extends java.util.Date {\n"
			+ " public boolean equals(Object o) { return super.equals(o); }\n public int hashCode() { return super.hashCode(); } }");
		// Stamp is compiled into the same directory afterwards; it needs no servlet jar because it
		// only extends java.util.Date.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, new String[] { "-d", dir.getPath(), stamp.getPath() }));
		final List thrown = new ArrayList();
		// Collects the exceptions the engine reports through visitUncaughtException. Comparing the
		// list's toString with "[]" puts any exceptions that occur into the failure message.
		AnalysisObserver failures = new AnalysisObserver() {
			public void visitUncaughtException(Exception e, AnalysisObserver observer) {
				thrown.add(e);
			}
		};
		run(dir, "100000", new AnalysisObserver[] { new ReporterHelper(), check, failures });
		assertEquals("[]", thrown.toString());
	}

	@Test
	public void equalsCheckKeepsSuperFieldsForSubclass() throws Exception {
		EqualsCompareToCheck check = equalsCheck();
		// compareTo and hashCode read a and b, equals only a; the subclasses call the superclass's method
		File dir = compile();
		// Pairs of class name and body. Key compares on a and b but its equals checks only a,
		// SubKey's compareTo delegates to Key's, and SubTag's equals checks b while its hashCode
		// delegates to Key's, which reads a and b.
		String[] sources = {
			"Key", "public class Key implements Comparable { int a; int b;\n"
				+ " public boolean equals(Object o) { return a == ((Key) o).a; }\n public int hashCode() { return a + b; }\n"
				+ " public int compareTo(Object o) { Key k = (Key) o; return a - k.a + b - k.b; } }",
			"SubKey", "public class SubKey extends Key {\n public int compareTo(Object o) { return super.compareTo(o); } }",
			"SubTag", "public class SubTag extends Key {\n public boolean equals(Object o) { return b == ((Key) o).b; }\n"
				+ " public int hashCode() { return super.hashCode(); } }" };
		List args = new ArrayList(java.util.Arrays.asList(new String[] { "-d", dir.getPath() }));
		for (int i = 0; i < sources.length; i += 2) {
			File f = new File(dir, "shop/" + sources[i] + ".java");
			write(f, "package shop; " + sources[i + 1]);
			args.add(f.getPath());
		}
		// All three classes go through one javac run, since SubKey and SubTag extend Key.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, (String[]) args.toArray(new String[0])));
		Found.matches.clear();
		run(dir, "100000", new AnalysisObserver[] { new ReporterHelper(), check });
		// Turns each collected reason into a string naming the class, the kind of finding and the
		// field names, so that the assertions can look up exact findings.
		Set found = new HashSet();
		for (Iterator m = Found.matches.iterator(); m.hasNext();)
			for (Iterator l = ((IMatch) m.next()).getMatchLinks().iterator(); l.hasNext();) {
				ISaberMatchLink link = (ISaberMatchLink) l.next();
				for (Iterator r = link.getReasons().iterator(); r.hasNext();) {
					Object reason = r.next();
					if (reason instanceof HasUncheckedFieldsReason)
						found.add(link.getClassName() + " unchecked " + ((HasUncheckedFieldsReason) reason).getFieldNames());
					if (reason instanceof ImplementsIncompatibleMethodReason)
						found.add(link.getClassName() + " " + ((ImplementsIncompatibleMethodReason) reason).getMethodName()
							+ " reads " + ((ImplementsIncompatibleMethodReason) reason).getFieldNames());
				}
			}
		// the subclass's compareTo reads both fields through the superclass's
		assertTrue(found.toString(), !found.contains("shop.SubKey unchecked [a]"));
		// the subclass's hashCode reads a, which its equals does not
		assertTrue(found.toString(), found.contains("shop.SubTag hashCode reads [a]"));
	}
}
