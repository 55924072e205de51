/*
 * Supplies text and icons for the results tree: categories, matches, metrics and file-name
 * strings. Category and file text carries a count summary built from the results' per-severity
 * match counts, formatted from plugin string resources keyed by this class. Match icons are named
 * by LabelProviderUtils.getImageName and fetched from the image store filled in createImages,
 * falling back to the superclass's rule icon. Other objects are passed to the superclass.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.common.RuleCategoryLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

public class CodeReviewLabelProvider extends RuleCategoryLabelProvider {
	/**Format string for a category label*/
	public static final String CATEGORY_LABEL = "CATEGORY_LABEL"; //$NON-NLS-1$

	/**Format string for a category label when the category's parent is not the root*/
	public static final String CATEGORY_WITH_PARENT_LABEL =
		"CATEGORY_WITH_PARENT_LABEL"; //$NON-NLS-1$

	/**Format string for a file label*/
	public static final String FILE_LABEL = "FILE_LABEL"; //$NON-NLS-1$

	/**Format string for a metric label*/
	private static final String METRIC_LABEL = "METRIC_LABEL"; //$NON-NLS-1$

	/**Maximum number of matching files to show*/
	public static final int MAX_FILES = 3;

	/**Character used to separate file names in a string of file names*/
	public static final char FILE_SEP = ',';

	/**Character used to separate a line number from a file name*/
	public static final char LINE_SEP = ':';

	/**Character used to separate matches in a set of matches in one file*/
	public static final char MATCH_SEP = ',';

	/**Suffix for a list of files when more than MAX_FILES files match*/
	public static final String MORE_FILES = ",..."; //$NON-NLS-1$
	
	/**
	 * When true, match labels also show the file; the flag is passed through to
	 * LabelProviderUtils.getMatchText.
	 */
	private boolean showFileForMatch;

	private IRuleEngine engine;

	private RuleEngineResults results;

	/**
	 * Icon for file-name strings; it is set in createImages and stays null until that has run.
	 */
	private Image fileImg;

	public CodeReviewLabelProvider(IRuleEngine theEngine, RuleEngineResults theResults) {
		super(theEngine);
		engine = theEngine;
		results = theResults;
	}

	public void setShowFileForMatch(boolean theShow) {
		showFileForMatch = theShow;
	}

	public Image getImage(Object obj) {
		Image ret = null;

		// Any String is treated as a file name for both text and image.
		if (obj instanceof String)
			ret = fileImg;
		else if (obj instanceof IMatch)
			ret = getMatchImage((IMatch)obj);
		else
			ret = super.getImage(obj);

		return ret;
	}

	public String getText(Object obj) {
		String ret = null;

		if (obj instanceof ICategory)
			ret = getCategoryText((ICategory)obj);
		else if (obj instanceof IMatch)
			ret = getMatchText((IMatch)obj);
		else if (obj instanceof IMetric)
			ret = getMetricText((IMetric)obj);
		else if (obj instanceof String)
			ret = getFileText((String)obj);
		else
			ret = super.getText(obj);

		return ret;
	}

	private String getCategoryText(ICategory cat) {
		// The count text covers only the matches the results report as available for this
		// category.
		return LabelProviderUtils.getCategoryText(cat, engine, getCountText(results.availableMatches(cat)));
	}

	private String getFileText(String file) {
		return LabelProviderUtils.getFileText(file, getCountText(results.availableMatches(file)));
	}

	private String getMatchText(IMatch match) {
		return LabelProviderUtils.getMatchText(match, engine, showFileForMatch);
	}

	private String getMetricText(IMetric cat) {
		// Formats the METRIC_LABEL resource with the metric's name and value as its two arguments.
		return R2ARuleEnginePlugin.getDefault().getString(getClass(), METRIC_LABEL, new Object[] { cat.getName(), cat.getValue()});
	}

	private Image getMatchImage(IMatch match) {
		// The cast assumes the named rule is an IProblem; problem may be null if no rule is found,
		// and it is passed on as is.
		IProblem problem = (IProblem)engine.findRule(match.getRuleName());
		String name = LabelProviderUtils.getImageName(match, engine, problem, results);
		if (name != null) {
			// The lookup key is obj16/ followed by the name, which must match a key the image
			// store was filled with.
			StringBuffer imgName = new StringBuffer("obj16/");
			imgName.append(name);
			return getStoredImage(imgName.toString());
		} else
			return super.getImage(problem);
	}
	
    protected void createImages() {
        // Superclass images are created first. The file icon is then kept in fileImg, while the
        // quick-fix and status icons are stored only, to be reached later by name through
        // getStoredImage.
        super.createImages();
        
        fileImg =
            createAndStoreObj16Icon(LabelProviderUtils.ICONS.JCU_OBJ);
        createAndStoreObj16Icon(LabelProviderUtils.ICONS.PROBLEM_QUICK_FIX_OBJ);
        createAndStoreObj16Icon(LabelProviderUtils.ICONS.WARNING_QUICK_FIX_OBJ);
        createAndStoreObj16Icon(LabelProviderUtils.ICONS.RECOMMENDATION_QUICK_FIX_OBJ);

        createAndStoreObj16Icon(LabelProviderUtils.ICONS.IGNORE_OBJ);
        createAndStoreObj16Icon(LabelProviderUtils.ICONS.DISABLE_OBJ);
        createAndStoreObj16Icon(LabelProviderUtils.ICONS.FIXED_OBJ);
    }
    
    private boolean wasModified(IMatch match) {
        boolean ret = false;
        
        if (match.getMatchLinks().size() > 0) {
            IMatchLink link = (IMatchLink)match.getMatchLinks().get(0);
        
            try {
                IFile file = EngineUtils.getFile(link);
                ret = file == null || file.getLocalTimeStamp() > link.getResourceLastModified();
            } catch (IllegalArgumentException e) {
            }
        }
        
        return ret;
    }

	/**
	 * Each nonzero severity count adds one phrase, in the order problems, warnings,
	 * recommendations, and all-zero counts give an empty string. For example, counts of 1, 0 and 3
	 * give the PROBLEM phrase for 1, a comma, then the RECOMMENDATIONS phrase for 3.
	 */
	private String getCountText(IMatch[] matches) {
		String ret = null;
		RuleEngineResults.MatchCount count = results.countMatches(matches);
		StringBuffer buffer = new StringBuffer();

		addMatchType(buffer, count.getProblemCount(), "PROBLEM", "PROBLEMS"); //$NON-NLS-1$ //$NON-NLS-2$
		addMatchType(buffer, count.getWarningCount(), "WARNING", "WARNINGS"); //$NON-NLS-1$ //$NON-NLS-2$
		addMatchType(buffer, count.getSuggestionCount(), "RECOMMENDATION", "RECOMMENDATIONS"); //$NON-NLS-1$ //$NON-NLS-2$

		ret = buffer.toString();

		return ret;
	}

	/**
	 * The separator is added only when the buffer already holds a phrase, so the text never starts
	 * with a comma. A count of exactly 1 uses the singular key, larger counts use the plural key,
	 * and zero or negative counts add nothing.
	 */
	private void addMatchType(StringBuffer buffer, int count, String singularKey, String pluralKey) {
		if (count > 0) {
			if (buffer.length() > 0)
				buffer.append(FILE_SEP);

			if (count == 1)
				buffer.append(R2ARuleEnginePlugin.getDefault().getString(getClass(), singularKey, new Integer(count)));
			else
				buffer.append(R2ARuleEnginePlugin.getDefault().getString(getClass(), pluralKey, new Integer(count)));
		}
	}
}
