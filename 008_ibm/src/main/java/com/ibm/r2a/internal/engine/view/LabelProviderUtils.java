package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.FileUtils;

import java.util.Iterator;

import org.eclipse.swt.graphics.Image;

/**
 * Static helpers shared by the code review views to build labels and pick icon file names for
 * categories, files and matches.
 */
public class LabelProviderUtils {
    /**
     * Icon file names, resolved relative to OBJ16_DIR by createObj16Icon. The fields are not
     * final, so any reassignment changes every later lookup.
     */
    public static class ICONS {
        public static String OBJ16_DIR = "obj16";

        public static String IGNORE_OBJ = "ignore_obj.gif";
        public static String JCU_OBJ = "jcu_obj.gif";
        public static String PROBLEM_QUICK_FIX_OBJ = "problem_quick_fix_obj.gif";
        public static String WARNING_QUICK_FIX_OBJ = "warning_quick_fix_obj.gif";
        public static String RECOMMENDATION_QUICK_FIX_OBJ = "recommendation_quick_fix_obj.gif";
        public static String DISABLE_OBJ = "disable_obj.gif";
        public static String FIXED_OBJ = "fixed_obj.gif";

        public static String PROBLEM_OBJ = "problem_obj.gif";
        public static String WARNING_OBJ = "warning_obj.gif";
        public static String RECOMMENDATION_OBJ = "recommendation_obj.gif";

        public static String TEMPLATE_OBJ = "template_obj.gif";
        public static String CATEGORY_OBJ = "category_obj.gif";
    }

    /*
     * Gets the text representation of an ICategory. This method looks up the given category's parent, if the category has a parent then <parent.name>:<category.name> is
     * returned, otherwise, the category's name field is returned.
     * 
     * If the suffix (detail) is not null or empty, the label is built from the CATEGORY_WITH_PARENT_LABEL or CATEGORY_LABEL pattern instead.
     * 
     * For example, suppose the category's name is "Singleton" and the category is under "Patterns" category (highest level category) in the engine
     * 
     * titleSuffix = null, the text "Patterns:Singleton" is returned
     */
    public static String getCategoryText(ICategory category, IRuleEngine engine, String titleSuffix) {
        ICategory parent = EngineUtils.findParentCategory(engine, category);
        String out = null;

        // Null and "" both count as no suffix; any other suffix routes the label through a message
        // pattern instead of plain concatenation.
        if ((titleSuffix == null) || (titleSuffix.equals("")))
            // parent != null, then parent.name:name is returned
            if (parent != null)
                out = (new StringBuffer().append(parent.getName()).append(":").append(category.getName()).toString());
            // otherwise, name is returned
            else
                out = category.getName();

        // parent != null, then parent.name, name and titleSuffix are formatted
        else if (parent != null)
            out = R2ARuleEnginePlugin.getDefault().getString(CodeReviewLabelProvider.class,
                    "CATEGORY_WITH_PARENT_LABEL", new Object[] { parent.getName(), category.getName(), titleSuffix});
        // otherwise, name and titleSuffix are formatted
        else
            out = R2ARuleEnginePlugin.getDefault().getString(CodeReviewLabelProvider.class,
                    "CATEGORY_LABEL", new Object[] { category.getName(), titleSuffix});

        return out;
    }
    /*
     * Returns the label of a file: its short name, formatted together with the suffix through the FILE_LABEL pattern
     * when a suffix is given.
     * 
     * For example, if fileName="MyProject/src/com/myproject/Foo.java" and no suffix is given, then the string "Foo.java" is returned
     */
    public static String getFileText(String fileName, String titleSuffix) {
        String out = null;
        if ((titleSuffix == null) || (titleSuffix.equals("")))
            out = FileUtils.shortName(fileName, '/');
        else
            out = R2ARuleEnginePlugin.getDefault().getString(CodeReviewLabelProvider.class, "FILE_LABEL",
                    new Object[] { FileUtils.shortName(fileName, '/'), titleSuffix});

        return out;
    }

    /*
     * Returns the label of a match.
     * 
     * In the category view the label is built from the file:line links of the match and the rule title,
     * otherwise from the line number of the first link and the rule title.
     */
    public static String getMatchText(IMatch match, IRuleEngine engine, boolean categoryView) {
        IRule rule = null;
        String out = null;

        rule = engine.findRule(match.getRuleName());
        Object[] params = null;
        String pattern = null;

        if (categoryView) {
            pattern = "MATCH_LINK_CATEGORY_LABEL";
            params = new Object[] { getFileLineLinks(match), rule.getTitle()};
        } else {
            pattern = "MATCH_LINK_FILE_LABEL";
            // This assumes the match has at least one link; an empty link list throws here. The
            // rule must also exist, or getTitle fails.
            params = new Object[] { new Integer(((IMatchLink) match.getMatchLinks().get(0)).getLineNumber()),
                    rule.getTitle()};
        }

        out = R2ARuleEnginePlugin.getDefault().getString(CodeReviewLabelProvider.class, pattern, params);

        return out;
    }

    /**
     * Lists at most three file:line entries, for example "Foo.java:12,Bar.java,Baz.java:7,..."
     * when a fourth link exists. A line number of 0 leaves the ":line" part out.
     */
    public static String getFileLineLinks(IMatch match) {
        StringBuffer out = new StringBuffer(10000);
        int count = 0;
        int maxcount = 3; // display only the first three links
        Iterator iter = match.getMatchLinks().iterator();
        for (; iter.hasNext() && count < maxcount; count++) {
            IMatchLink link = (IMatchLink) iter.next();
            if (out.length() > 0)
                out.append(',');
            out.append(FileUtils.shortName(link.getResourceName(), '/'));
            if (link.getLineNumber() != 0)
                out.append(':').append(link.getLineNumber());
        }

        // Because the loop stops at maxcount, the ",..." is added only when more than three links
        // exist. With exactly three links nothing is appended.
        if (count >= maxcount && iter.hasNext())
            out.append(",...");

        return out.toString();
    }

    /*
     * Return the image filename ( .gif) based on a match. If there is a quickfix, the image name with postfix _quick_fix_ is returned.
     * 
     */
    public static String getImageName(IMatch match, IRuleEngine engine, IProblem problem, IQuickFixChecker checker) {
        // The first link supplies the resource checked against the filters. A match with no links
        // throws.
        IMatchLink link = (IMatchLink) match.getMatchLinks().get(0);
        String imageName = null;

        // Status wins over everything else. Ignored and out-of-sync share one icon, and fixed
        // matches never show severity or disabled icons.
        if (MatchStatus.IGNORED_LITERAL.equals(match.getStatus()))
            imageName = ICONS.IGNORE_OBJ;
        else if (MatchStatus.OUT_OF_SYNC_LITERAL.equals(match.getStatus()))
            imageName = ICONS.IGNORE_OBJ;
        else if (MatchStatus.FIX_APPLIED_LITERAL.equals(match.getStatus()))
            imageName = ICONS.FIXED_OBJ;
        else if (!engine.isEnabled(problem) || EngineUtils.findFilter(engine, link.getResourceName()) != null
                || !EngineUtils.isEnabled(engine, problem, EngineUtils.getFile((IMatchLink) match.getMatchLinks().get(0))))
            imageName = ICONS.DISABLE_OBJ;
        else {
            // A null checker means no quick fix icons at all. A severity other than high, medium
            // or low leaves imageName null.
            if (checker != null && checker.hasQuickFix(match)) {
                if (ProblemSeverity.HIGH_LITERAL.equals(problem.getSeverity()))
                    imageName = ICONS.PROBLEM_QUICK_FIX_OBJ;
                else if (ProblemSeverity.MEDIUM_LITERAL.equals(problem.getSeverity()))
                    imageName = ICONS.WARNING_QUICK_FIX_OBJ;
                else if (ProblemSeverity.LOW_LITERAL.equals(problem.getSeverity()))
                    imageName = ICONS.RECOMMENDATION_QUICK_FIX_OBJ;
            } else {
                if (ProblemSeverity.HIGH_LITERAL.equals(problem.getSeverity()))
                    imageName = ICONS.PROBLEM_OBJ;
                else if (ProblemSeverity.MEDIUM_LITERAL.equals(problem.getSeverity()))
                    imageName = ICONS.WARNING_OBJ;
                else if (ProblemSeverity.LOW_LITERAL.equals(problem.getSeverity()))
                    imageName = ICONS.RECOMMENDATION_OBJ;
            }
        }

        return imageName;
    }

    /**
     * Joins with "/", e.g. ("obj16", "fixed_obj.gif") gives "obj16/fixed_obj.gif".
     */
    public static String getIconPath(String dir, String name) {
        return new StringBuffer().append(dir).append("/").append(name).toString();
    }

    /**
     * Each call creates a new Image, which the caller owns and must dispose.
     */
    public static Image createObj16Icon(String imageName) {
        String path = getIconPath(ICONS.OBJ16_DIR, imageName);
        return R2ARuleEnginePlugin.getDefault().getImageDescriptor(path).createImage();
    }

}
