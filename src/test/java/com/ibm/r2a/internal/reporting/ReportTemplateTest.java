/*
 * Evaluates the engine's fullreport.jstml template against a fixed IReportContents in evaluate,
 * which reads the template's JSML output back as a DDocument. The first three tests write that
 * document as HTML or XML and search the text for what each report mode must or must not contain.
 * Modes are IReportContents flags combined with bitwise OR, and withMatches switches the contents
 * between one finding and none. The last test checks the localized texts of the
 * disable-rule-on-resource action through the engine plugin's string lookup.
 */
package com.ibm.r2a.internal.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.actions.DisableRuleOnResourceAction;
import com.ibm.r2a.internal.reporting.jscrib.IReportContents;
import com.ibm.r2a.internal.reporting.preferences.R2ASymbolTable;
import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.core.DFont;
import com.ibm.rational.jscrib.core.DStyle;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.drivers.html.DHtmlWriter;
import com.ibm.rational.jscrib.drivers.xml.DXmlReader;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.jscrib.drivers.xml.XSDXmlParserAdapter;
import com.ibm.rational.jscrib.jstml.JSTMLAnalyser;
import com.ibm.rational.jscrib.jstml.datas.JSVector;
import com.ibm.rational.jscrib.jstml.statement.IStatement;
import com.ibm.rational.jscrib.tools.IDMapVector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.eclipse.xsd.util.XSDParser;
import org.junit.Test;

/**
 * The report template of the engine, evaluated on report contents, read back as a
 * document and written as HTML and XML.
 */
public class ReportTemplateTest {

	/**
	 * Relative path, so the tests only find the template when run from the directory that holds
	 * 008_ibm.
	 */
	private static final File TEMPLATE = new File("008_ibm/plugins/com.ibm.r2a.engine/jstml/fullreport.jstml");

	/**
	 * Copies the values in order into a JSVector, which is also what the IDMapVector getters
	 * return.
	 */
	private static JSVector vector(Object[] values) {
		JSVector v = new JSVector();
		for (int i = 0; i < values.length; i++)
			v.add(values[i]);
		return v;
	}

	/** Contents with one category "Globalization" holding one match of a file. */
	private static IReportContents contents(final int mode, final boolean withMatches) {
		// Only mode and withMatches vary. withMatches sets hasMatches, the problem count and
		// vector to 1 or 0, and the proper-file share to 66% or 100%, which is 2 or 3 files of the
		// 3 analysed.
		return new IReportContents() {
			public String getTimeStamp() { return "1"; }
			public void setTimeStamp(long time) { }
			public String getReportTimeStamp() { return "today"; }
			public String getScopeName() { return "Workspace"; }
			public String getAnalysedFileCount() { return "3"; }
			public String getFilteredFileCount() { return "0"; }
			public String getReviewName() { return "Quick code review"; }
			public String getEnabledRuleCount() { return "80"; }
			public String getDisabledRuleCount() { return "0"; }
			public String getProblemCount() { return withMatches ? "1" : "0"; }
			public String getWarningCount() { return "0"; }
			public String getRecommendationCount() { return "0"; }
			public String getIgnoredCount() { return "0"; }
			public int getMode() { return mode; }
			public boolean hasMatches() { return withMatches; }
			public IDMapVector getRootCategories() { return vector(new Object[] {"Globalization"}); }
			public IDMapVector getProblems() { return vector(new Object[] {new Integer(withMatches ? 1 : 0)}); }
			public IDMapVector getWarnings() { return vector(new Object[] {new Integer(0)}); }
			public IDMapVector getRecommendations() { return vector(new Object[] {new Integer(0)}); }
			public float getAxisStepUnit() { return 1; }
			public String getPercentageOfProperFiles() { return withMatches ? "66%" : "100%"; }
			public String getPercentageOfProblemFiles() { return "33%"; }
			public String getPercentageOfWarningFiles() { return "0%"; }
			public String getPercentageOfRecommendationFiles() { return "0%"; }
			public IDMapVector getFoldersMapVector() { return vector(new Object[] {"Globalization"}); }
			public IDMapVector getCategoriesMapVector() { return getFoldersMapVector(); }
			public IDMapVector getFilesMapVector() { return vector(new Object[] {"A.java"}); }
			// The match text carries <unsafe> so the HTML test can check that angle brackets are
			// escaped.
			public IDMapVector getMatchesMapVector(Object category) { return vector(new Object[] {"A.java:3 Integer.parseInt(s) <unsafe>"}); }
			public String getText(Object obj) { return String.valueOf(obj); }
			public String getDescription(Object obj) { return "Parse numbers through a NumberFormat"; }
			public String getLocalizedText(Object obj) { return String.valueOf(obj); }
			public String getTitleForFile() { return "By file"; }
			public String getTitleForCategory() { return "By category"; }
			public String getImage(Object obj) { return null; }
		};
	}

	private static DDocument evaluate(IReportContents contents) throws Exception {
		IStatement statement = new JSTMLAnalyser().parse(new FileInputStream(TEMPLATE), TEMPLATE.toURI().toURL());
		DStyleRegistry styles = new DStyleRegistry();
		// Colors are RGB: the foreground 255, 49, 29 is hex ff, 31, 1d, which the test at 510
		// expects back as #ff311d.
		DStyle problem = new DStyle("Problem", new DFont("Tahoma", "Tahoma", 10, 1), new DColor(255, 49, 29), new DColor(255, 206, 206));
		// The ID, not the display name "Problem", is what the HTML writer turns into the CSS class
		// s_problemcell checked at 516.
		problem.setID("problemcell");
		styles.putStyle(problem);
		R2ASymbolTable symbols = new R2ASymbolTable();
		symbols.addSymbol("contents", contents);
		symbols.addSymbol("jstml_style_registry", styles);
		ByteArrayOutputStream jsml = new ByteArrayOutputStream();
		// The template writes its document as JSML XML into memory; the next line parses those
		// bytes into a DDocument with the XSD-based parser adapter.
		statement.eval(symbols, jsml);
		return new DXmlReader(new XSDXmlParserAdapter(new XSDParser())).read(new ByteArrayInputStream(jsml.toByteArray()));
	}

	@Test
	public void completeReportIsWrittenAsHtml() throws Exception {
		// Complete, category-ordered report with one match, so findings, score card and the rule
		// description must all appear.
		DDocument document = evaluate(contents(IReportContents.BY_CATEGORY | IReportContents.COMPLETE, true));
		assertEquals("#ff311d", DColor.toString(document.getStyleRegistry().getStyle("problemcell").getForeColor()));
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		DHtmlWriter writer = new DHtmlWriter();
		writer.write(html, document);
		String page = html.toString("UTF-8");
		assertTrue(page, page.indexOf("<h1 class=\"s_title\">Code Review: Quick code review</h1>") >= 0);
		assertTrue(page, page.indexOf(".s_problemcell { font-family: 'Tahoma'") >= 0);
		assertTrue(page, page.indexOf("Score card") >= 0);
		// the match text is escaped, not taken as markup
		assertTrue(page, page.indexOf("Integer.parseInt(s) &lt;unsafe&gt;") >= 0);
		// each finding with its rule's description
		assertTrue(page, page.indexOf("Parse numbers through a NumberFormat") >= 0);
	}

	@Test
	public void scoreCardLeavesOutTheFindings() throws Exception {
		DDocument document = evaluate(contents(IReportContents.SCORE_CARD, true));
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		DXmlWriter writer = new DXmlWriter();
		// With the complete document switched off, the XML leaves out the style section, which the
		// test checks by the absence of <STYLES>.
		writer.setWriteCompleteDocument(false);
		writer.write(xml, document);
		String text = xml.toString("UTF-8");
		assertTrue(text, text.indexOf("Score card") >= 0);
		// The score-card mode must leave out the Findings section even though the contents hold a
		// match.
		assertTrue(text, text.indexOf("Findings") < 0);
		assertTrue(text, text.indexOf("<STYLES>") < 0);
		// what the writer writes, the reader reads back
		DDocument again = new DXmlReader(new XSDXmlParserAdapter(new XSDParser())).read(new ByteArrayInputStream(xml.toByteArray()));
		// The round trip is checked only by the number of top-level children.
		assertEquals(document.getChildren().size(), again.getChildren().size());
	}

	@Test
	public void detailsWithoutMatchesSayNoFindings() throws Exception {
		// Detail mode without matches must print "No findings." and, unlike the complete mode, no
		// score card.
		DDocument document = evaluate(contents(IReportContents.BY_FILE | IReportContents.DETAILS, false));
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		new DHtmlWriter().write(html, document);
		String page = html.toString("UTF-8");
		assertTrue(page, page.indexOf("No findings.") >= 0);
		assertTrue(page, page.indexOf("Score card") < 0);
	}

	@Test
	public void ruleOnResourceToggleOffersToDisableWhileTheRuleApplies() {
		// The plugin is created only when none exists yet; the test relies on the constructor
		// making getDefault return it.
		if (R2ARuleEnginePlugin.getDefault() == null)
			new R2ARuleEnginePlugin();
		// on (the rule applies, the disable icon) offers to disable; off offers to enable again
		Object[] file = new Object[] {"Closer.java"};
		// The text is looked up for DisableRuleOnResourceAction under the given key, and the
		// single argument fills in the resource name.
		assertEquals("Disable the Rule on Closer.java", R2ARuleEnginePlugin.getDefault().getString(DisableRuleOnResourceAction.class, "ON_TEXT", file));
		assertEquals("Enable the Rule on Closer.java", R2ARuleEnginePlugin.getDefault().getString(DisableRuleOnResourceAction.class, "OFF_TEXT", file));
	}
}
