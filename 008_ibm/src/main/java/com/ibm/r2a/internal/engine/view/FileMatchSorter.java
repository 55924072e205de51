package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.view.common.SortingUtils;
import com.ibm.r2a.internal.util.FileUtils;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * This class is responsible for sorting file and match elements
 * displayed in the file match view. The sorting
 * of the match elements is delegated to <code>SortingUtils</code>.
 */
public class FileMatchSorter extends ViewerSorter {
	
	private IRuleEngine engine;

	public FileMatchSorter(IRuleEngine engine) {
		this.engine = engine;
	}
	
	/**
	 * File name strings sort after matches and compare only by the short name after the last '/'.
	 * Two matches are compared through SortingUtils.
	 */
	public int compare(Viewer viewer, Object o1, Object o2) {
		int iCompared;
		if (o1 instanceof String) {
			if (o2 instanceof String) {
				iCompared = FileUtils.shortName((String)o1, '/').compareTo(
					FileUtils.shortName((String)o2, '/'));
			} else {
				iCompared = 1;
			}
		} else if (o2 instanceof String) {
			iCompared = -1;
		} else {
			iCompared = SortingUtils.compare(engine, (IMatch)o1, (IMatch)o2);
		}
		return iCompared;
	};

}
