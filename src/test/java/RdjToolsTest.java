/*
 * Tests the two rule-base tools by running each in its own JVM through run, which returns the exit
 * code and the combined stdout and stderr. Each tool test first builds a directory tree in the
 * temporary folder. It then checks the exit code and the printed text, and for RenameRules also
 * the files left on disk. The last test instead runs ConditionInvertBuilder in this JVM on a JDT
 * AST.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.r2a.internal.refactoring.builders.expression.ConditionInvertBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

/**
 * Runs the two command-line tools of the rule base, CheckWin2KPath and RenameRules, as their own processes
 * (both end with System.exit).
 */
public class RdjToolsTest {

	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so each test's files
	 * stay separate.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds what one child run gives: its exit status and everything it printed.
	 */
	private static class Result {
		int exit;
		String out;
	}

	private static Result run(String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		// Uses the java launcher and classpath of the running JVM, so the child finds the tool
		// classes without extra setup.
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		// Stderr is merged into stdout, so usage and error texts are captured whichever stream the
		// tool writes them to.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream()) {
			// Drains the output until the child closes it, before waitFor; a child that fills the
			// pipe buffer would otherwise block and never exit.
			in.transferTo(bytes);
		}
		Result r = new Result();
		r.exit = p.waitFor();
		r.out = bytes.toString();
		return r;
	}

	@Test
	public void checkWin2KPathAcceptsShortPathsAndStopsAtTheFirstOverlongOne() throws Exception {
		File root = tmp.newFolder("rules");
		new File(root, "security").mkdir();
		new File(root, "security/r1.xml").createNewFile();

		Result ok = run("CheckWin2KPath", "C:\\base", root.getPath());
		// Passing the output as the assert message shows the tool's text when the exit code is
		// wrong.
		assertEquals(ok.out, 0, ok.exit);
		// "C:\base" + "/" + "security/r1.xml"
		assertTrue(ok.out, ok.out.contains("max length was 23"));

		// 256 - 1 - 8 = 247 'p' characters; prefix, separator and "security" then total 256, which
		// the test expects the tool to reject at the directory itself.
		char[] prefix = new char[256 - 1 - "security".length()];
		Arrays.fill(prefix, 'p');
		Result tooLong = run("CheckWin2KPath", new String(prefix), root.getPath());
		assertEquals(255, tooLong.exit);
		assertTrue(tooLong.out, tooLong.out.contains("security too long!"));
	}

	@Test
	public void checkWin2KPathNeedsBothArguments() throws Exception {
		Result r = run("CheckWin2KPath", "C:\\base");
		assertEquals(255, r.exit);
		assertTrue(r.out, r.out.startsWith("USAGE: CheckWin2KPath <prefix> <rulebase>"));
	}

	@Test
	public void renameRulesNumbersTheXmlFilesOfEachDirectoryAfterIt() throws Exception {
		File root = tmp.newFolder("root");
		File rules = new File(root, "rules");
		rules.mkdir();
		new File(rules, "a.xml").createNewFile();
		new File(rules, "b.xml").createNewFile();
		new File(rules, "notes.txt").createNewFile();

		Result r = run("RenameRules", root.getPath());
		assertEquals(r.out, 0, r.exit);
		// Only the count and the set of names are checked, not which of a.xml and b.xml became
		// rules0 or rules1; the size of 3 rules out extra or leftover files.
		List<String> names = new ArrayList<>(Arrays.asList(rules.list()));
		assertTrue(names.toString(), names.containsAll(Arrays.asList("rules0.xml", "rules1.xml", "notes.txt")));
		assertEquals(3, names.size());
		assertFalse(new File(rules, "a.xml").exists());
	}

	@Test
	public void conditionInvertBuilderNegatesAParenthesizedName() {
		AST ast = AST.newAST(AST.getJLSLatest(), false);
		ParenthesizedExpression condition = ast.newParenthesizedExpression();
		condition.setExpression(ast.newSimpleName("done"));
		// Every call on this proxy returns the AST, whatever the method, so any node the builder
		// asks for comes from the same AST as the condition.
		ITextChanger changer = (ITextChanger) Proxy.newProxyInstance(ITextChanger.class.getClassLoader(),
				new Class[] {ITextChanger.class}, (proxy, method, args) -> ast);
		ConditionInvertBuilder builder = new ConditionInvertBuilder(condition);
		builder.create(changer);
		// The expected text keeps the parentheses outside with the negation inside, rather than
		// giving !(done).
		assertEquals("(!done)", builder.getExpression(0).toString());
	}
}
