/*
 * Orders items in the explorer tree by category number. Packages and unrecognized items come
 * first, then documents, attribute-matrix views, trace-matrix views, other views, and requirements
 * last. For two requirements whose types share a prefix, compare strips the prefix from each tag
 * and orders the rest as dotted numbers, part by part. Any other pair uses the inherited
 * ViewerSorter ordering, which compares categories and then labels. A tag part that is not an
 * integer is logged, and the inherited ordering is used instead.
 */
package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpViewType;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.StringTokenizer;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ExplorerSorter extends ViewerSorter
{
	/**
	 * Lower numbers sort first. Packages share 0 with unrecognized elements, so both land at the
	 * top.
	 */
	private static final int CATEGORY_OTHER = 0;
	private static final int CATEGORY_PACKAGE = CATEGORY_OTHER;
	private static final int CATEGORY_DOCUMENT = 1;
	private static final int CATEGORY_VIEW_ATTRIBUTE_MATRIX = 2;
	private static final int CATEGORY_VIEW_TRACE_MATRIX = 3;
	private static final int CATEGORY_VIEW_TRACE_TREE = 4;
	private static final int CATEGORY_REQUIREMENT = 5;

	public ExplorerSorter() {
		super();
	}

	public int category(Object element) {
		if (element instanceof RpPackage) {
			return CATEGORY_PACKAGE;
		}
		else if (element instanceof RpDocument) {
			return CATEGORY_DOCUMENT;
		}
		else if (element instanceof RpView) {
			RpView view = (RpView) element;
			// Any view type other than the two matrix literals counts as a trace tree.
			if (view.getViewType() == RpViewType.ATTR_MATRIX_LITERAL) {
				return CATEGORY_VIEW_ATTRIBUTE_MATRIX;
			}
			else if (view.getViewType() == RpViewType.TRACE_MATRIX_LITERAL) {
				return CATEGORY_VIEW_TRACE_MATRIX;
			}
			else {
				return CATEGORY_VIEW_TRACE_TREE;
			}
		}
		else if (element instanceof RpRequirement) {
			return CATEGORY_REQUIREMENT;
		}
		// Should not get here
		return CATEGORY_OTHER;
	}
	
	/*
	 * Override behavior to sort requirements of the same type by their
	 * tag numbers.
	 * 
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof RpRequirement && e2 instanceof RpRequirement) {
			RpRequirement r1 = (RpRequirement) e1;
			RpRequirement r2 = (RpRequirement) e2;
			String type1 = r1.getReqType().getReqPrefix();
			String type2 = r2.getReqType().getReqPrefix();
			// Only requirements with equal prefixes are compared by tag, because compareTags cuts
			// the prefix length off each tag.
			if (type1.equals(type2)) {
				try {
					// Same requirement type:  compare by tag
					return compareTags(r1,r2);	
				}
				catch (NumberFormatException nfe) {
					// Log the error, then continue with default behavior
					ErrorUtil.logError(ResourceManager.getI18NString("_ERROR_RequirementExplorer.Error.Sort.text"), nfe); //$NON-NLS-1$
					return super.compare(viewer, e1, e2);
				}
			}
			else {
				// Different requirement types:  use default behavior
				return super.compare(viewer, e1, e2);
			}
		}
		else {
			// At least one object is not a requirement:  use default behavior
			return super.compare(viewer,e1,e2);
		}
	}

	private int compareTags(RpRequirement requirement1, RpRequirement requirement2) {
		String prefix1 = requirement1.getReqType().getReqPrefix();
		String prefix2 = requirement2.getReqType().getReqPrefix();
		// Drops as many leading characters as the prefix has. For example, prefix FEAT and tag
		// FEAT1.2 give 1.2.
		String num1 = requirement1.getTag().substring(prefix1.length());
		String num2 = requirement2.getTag().substring(prefix2.length());
		return compareTagNumbers(num1,num2);
	}
	
	private int compareTagNumbers(String s1, String s2) {
		// Both arrays are padded with zeros to the larger part count. So 1.2 against 1.10 compares
		// [1,2] with [1,10] and returns -1, while 1 against 1.0 compares [1,0] with [1,0] and
		// returns 0.
		int maxPartCount = getMaxPartCount(s1,s2);
		int[] n1 = getParts(s1,maxPartCount);
		int[] n2 = getParts(s2,maxPartCount);
		
		for (int i = 0; i < maxPartCount; i++) {
			if (n1[i] != n2[i]) {
				return compare(n1[i],n2[i]);
			}
		}
		// Numbers are equal
		return 0;		
	}

	private int[] getParts(String num, int size) {
		// Separate number into constituent parts
		StringTokenizer tokens = new StringTokenizer(num,".");
		int tokenCount = tokens.countTokens();
		// Size the array to contain the largest number of parts found 
		// between the two numbers being compared.  That way we can compare apples
		// to apples.
		if (size < tokenCount) {
			size = tokenCount;
		}
		int[] parts = new int[size];
		for (int i = 0; i < size; i++) {
			if (tokens.hasMoreTokens()) {
				// A token such as 2a makes parseInt throw NumberFormatException. compareTags does
				// not catch it; compare does.
				parts[i] = Integer.parseInt(tokens.nextToken());
			}
			else {
				parts[i] = 0;
			}
		}
		return parts;
	}
	
	private int getMaxPartCount(String s1,String s2) {
		StringTokenizer tokens = new StringTokenizer(s1,".");
		int tokens1 = tokens.countTokens();
		tokens = new StringTokenizer(s2,".");
		int tokens2 = tokens.countTokens();
		if (tokens1 > tokens2) {
			return tokens1;
		}
		else {
			return tokens2;
		}
	}
	
	/**
	 * This private int overload is separate from the public compare(Viewer, Object, Object) and
	 * returns only -1, 0 or 1.
	 */
	private int compare(int num1, int num2) {
		if (num1 < num2) {
			return -1;
		}
		else if (num1 > num2) {
			return 1;
		}
		else {
			return 0;
		}
	}
}
