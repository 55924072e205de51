/*
 * Renders an ordered list of report items as one XML string inside a doc element, writing elements
 * according to the type of each item. Each instanceof check runs on its own, so an object of
 * several of these types yields several elements, and an item of none yields nothing. The list
 * order is kept as is, so callers arrange result sets, categories, rules and matches first.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.ProblemSeverity;

import java.util.Iterator;
import java.util.List;

/**
 * Generates an XML document from a list of report items.
 *
 */
public class XmlReportFileUtils {

    private XmlReportFileUtils() {
        super();
    }

	public static String generateDocument(List list) {
		String result = "<doc>";
		Iterator it = list.iterator();
		while (it.hasNext()) {
			// Strings are joined by plain concatenation, so time grows with the square of the
			// output size for long lists.
			result += processDocument(it.next());
		}
		return result+"</doc>";
	}
	
    private static String processDocument(Object next) {
        String sResult = new String();
        if (next instanceof IResultSet) {
        	IResultSet rs = (IResultSet) next;
        	sResult += "<resultset name=\"" + escape(rs.getReviewName()) +"\" />\n";
        }
        if (next instanceof ICategory) {
        	ICategory category = (ICategory) next;
        	// The counts come from every rule the category defines at each severity, not from the
        	// rules matched in this result.
        	sResult += "<category name=\"" + escape(category.getName()) + "\" "
        		+ "problems=\"" + countProblems(category, ProblemSeverity.HIGH_LITERAL) + "\" "
        		+ "warnings=\"" + countProblems(category, ProblemSeverity.MEDIUM_LITERAL) + "\" "
        		+ "reco=\"" + countProblems(category, ProblemSeverity.LOW_LITERAL) + "\"/>\n";
        }
        if (next instanceof IProblem) {
            IProblem rule = (IProblem) next;
			// The severity name and line number go in unescaped, unlike the other values.
			sResult += "<rule  sev=\"" + rule.getSeverity().getName() + "\" "
                    + "name=\"" + escape(rule.getTitle()) + "\"/>\n";
        }
        if (next instanceof IMatch) {
        	IMatch match = (IMatch) next;
			// Writes one link element per match link, so a match with no links adds no text.
			for (int i=0; i<match.getMatchLinks().size(); ++i) {
				IMatchLink link = (IMatchLink) match.getMatchLinks().get(i);
			    sResult += "<link resource=\"" + escape(link.getResourceName()) + "\" "	+  "line=\"" + link.getLineNumber() + "\"/>\n";
			}
        }
        return sResult;
    }

    /**
     * Escapes a value for use inside a double-quoted XML attribute.
     */
    private static String escape(Object value) {
        // A null value becomes the text "null".
        String s = String.valueOf(value);
        // The ampersand is replaced first so that the entities added by the later replacements are
        // not escaped a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int countProblems(ICategory category, ProblemSeverity severity) {
		int count = 0;
		for (Iterator it=category.getRules().iterator(); it.hasNext(); ) {
			IProblem problem = (IProblem)it.next();
			if (problem.getSeverity().getValue() == severity.getValue())
				++count;
		}
		return count;
	}
}
