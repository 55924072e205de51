/*
 * Renders the execution results stored in an IFile as a report tree under parentItem. It walks
 * four levels: execution result, test case, equivalence class, and individual test, where each
 * test gets a table of actions. All levels share the previousItem cursor: each new item is placed
 * relative to it with insertChild, or appended with addChild while it is null, and the cursor then
 * moves to the item just placed. The walk also accumulates per-verdict counts into results, the
 * earliest and latest event timestamps into newtimestamps, and a title/summary pair per displayed
 * result into headers. The onlyFailed filter hides passed items but never removes them from the
 * counts.
 */
package com.ibm.rational.test.ct.execution.report;

import com.ibm.rational.jscrib.core.DImage;
import com.ibm.rational.jscrib.core.DItem;
import com.ibm.rational.jscrib.core.DLink;
import com.ibm.rational.jscrib.core.DRow;
import com.ibm.rational.jscrib.core.DTable;
import com.ibm.rational.jscrib.core.DTag;
import com.ibm.rational.jscrib.core.DText;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

public class ParseResults {
	private IFile sourceFile;
	/**
	 * Insertion cursor shared by every rendering method; it is not reset between calls to run.
	 */
	private DItem previousItem;
	private DItem parentItem;
	/**
	 * When true, only non-passed items are drawn; counting still covers every item.
	 */
	private boolean onlyFailed;
	/**
	 * Totals indexed by verdict value 0 to 3, summed over every execution result.
	 */
	private int[] results = {0, 0, 0, 0};
	/**
	 * Earliest and latest event timestamps over all tests, where 0 means not yet set.
	 */
	private long[] newtimestamps = {0, 0};
	/**
	 * Stays null until the first displayed result adds its title and summary.
	 */
	private List headers;

	/**
	 * Leaves sourceFile null, so setInput must be called before run.
	 */
	public ParseResults(DItem item) {
		parentItem = item;
	}
	
	public ParseResults(IFile file, DItem item,boolean filterOK) {
		sourceFile = file;
		parentItem = item;
		onlyFailed = filterOK;
	}
	
	public void run() {
		if (sourceFile == null || parentItem == null) {
			Log.error(NXTExecutionCore.getDefault(), 1259, "Unable to export results"); //$NON-NLS-1$
		}
		getExecutionResults();
	}

	private void getExecutionResults() {
		Object[] results = GenerationUtils.instance().getExecutionResults(sourceFile);
		String tagName = "ctaexecfile"; //$NON-NLS-1$
		DItem dItem = previousItem;
		// No results: nothing is added and the totals stay unchanged.
		if(results.length == 0) return;
		// A single result gets no anchor tag or link index.
		boolean oneMachine = results.length < 2;
		
		for (int i = 0; i < results.length; i++) {
			if (!(results[i] instanceof TPFExecutionResult))
				continue;
			TPFExecutionResult res = (TPFExecutionResult) results[i];
			String machineElt = res.getName();
			DItem summaryItem = null;
			if (!onlyFailed || isFailed(res.getVerdict())) {
				// With several results, each one gets a DTag anchor "ctaexecfile"+i at the cursor.
				// It also gets an image and a link placed from dItem, which starts at the original
				// cursor. Two results thus give anchors ctaexecfile0 and ctaexecfile1, plus two
				// link lines in order.
				if(!oneMachine) {
					 // add tag on name
					DTag tag = new DTag(tagName+i);
					if (previousItem == null) {
						parentItem.addChild(tag);
					} else {
						parentItem.insertChild(tag,previousItem);
					}
					previousItem = tag;
					
					// add link
					DImage node = GenerationUtils.instance().getImage("goto_obj.gif"); //$NON-NLS-1$
					DLink link = new DLink(tagName+i);
					link.setStyle(GenerationUtils.instance().getStyle("REPORTS.PREFERENCES.TEXT_STYLE_HLINK_ID")); //$NON-NLS-1$
					DText text = new DText(machineElt+"\n"); //$NON-NLS-1$
					link.addChild(text); 
					parentItem.insertChild(node,dItem);
					parentItem.insertChild(link,node);
					// Moving dItem to the link keeps the next image and link after this one, so
					// the index stays in result order.
					dItem = link; 
				}
				
				// add test suite title on name
				DItem testSuiteTitle = GenerationUtils.instance().createTitle(machineElt,1,res.getVerdict());
				DText endLineText = new DText("\n"); //$NON-NLS-1$
				if (previousItem == null) {
					parentItem.addChild(endLineText);
				} else {
					parentItem.insertChild(endLineText,previousItem);
				}			
				// The title goes relative to the newline just placed, so each title has its line
				// break beside it.
				parentItem.insertChild(testSuiteTitle,endLineText);
				
				//	 add summary element
				previousItem = GenerationUtils.instance().createSummary(testSuiteTitle, sourceFile, res);
				summaryItem = previousItem;
			}
			// add test cases
			int[] res2 = getTestCaseEventInfos(((TPFExecutionResult) results[i]));
			for (int j = 0; j < res2.length; j++)
				this.results[j] += res2[j];
			// A filtered result still adds to the totals but gets no stats summary and no header.
			if (onlyFailed && !isFailed(res.getVerdict()))
				continue;
			// newtimestamps at this point spans every test processed so far, not only this result.
			GenerationUtils.instance().createStatsSummary(summaryItem, null, res2, newtimestamps);
			
			// add to headers the testsuite title and summary
			if(headers == null) headers = new ArrayList();
			// Headers get a freshly created title and summary, with the summary made under a null
			// parent, not the items placed in the tree.
			DItem testSuiteTitle1 = GenerationUtils.instance().createTitle(machineElt,1,res.getVerdict());
			headers.add(testSuiteTitle1);
			DItem summary = GenerationUtils.instance().createSummary(null, sourceFile, res);
			GenerationUtils.instance().createStatsSummary(summary, null, res2, newtimestamps);
			headers.add(summary);
		}
	}
	
	/**
	 * Returns the test case event infos.
	 * @param res2
	 * @return
	 */
	private int[] getTestCaseEventInfos(TPFExecutionResult res2) {
		// Returns per-verdict counts summed over every equivalence class of every test case.
		int[] results = {0, 0, 0, 0};
		EList children = getChildren(res2);
		// Null when the facade yields no test suite info.
		if (children == null) return results;
		//test case
		Iterator iter = children.iterator();
		Object testCaseEventInfo;
		while (iter.hasNext()) {
			testCaseEventInfo = iter.next();
			if (testCaseEventInfo instanceof NXTTestCaseEventInfo) {
				NXTTestCaseEventInfo info = (NXTTestCaseEventInfo) testCaseEventInfo;
				
				if (!onlyFailed || isFailed(info.getVerdict())) {
					// title + status.gif
					String name = info.getTestCaseName();
					DItem testCaseTitle = GenerationUtils.instance().createTitle(name,2,info.getVerdict());
					
					DText endLineText1 = new DText("\n"); //$NON-NLS-1$
					if (previousItem == null) {
						parentItem.addChild(endLineText1);
					} else {
						parentItem.insertChild(endLineText1,previousItem);
					}
					parentItem.insertChild(testCaseTitle,endLineText1);
					previousItem = testCaseTitle;
				}
				// add equivalence classes
				int[] res = getEquivalenceClasses((NXTTestCaseEventInfo) testCaseEventInfo);
				if (res != null) {
					for (int i = 0; i < res.length; i ++)
						results[i] += res[i];
				}
			}
		}
		return results;
	}

	/**
	 * Returns an array containing the number of equivalence classes.
	 * @param info
	 * @return
	 */
	private int[] getEquivalenceClasses(NXTTestCaseEventInfo info) {
		int[] results = {0, 0, 0, 0};
		EList children = getChildren(info);
		if (children == null) return results; 
		// A lone equivalence class gets no anchor tag or link index.
		boolean oneEqClass = children.size() < 2;
		Iterator iter = children.iterator();
		String testCaseName = info.getTestCaseName();
		DItem equClassTitle;
		Object equClassEventInfo;
		DItem dItem = previousItem;
		// i advances for every child, including filtered and non-class ones, so anchors may skip
		// numbers, for example name0 then name2.
		int i = 0; 
//		add equivalence class elts
		while (iter.hasNext()) {
			equClassEventInfo = iter.next();
			if (equClassEventInfo instanceof NXTEquivalenceClassEventInfo) {
				NXTEquivalenceClassEventInfo info1 = (NXTEquivalenceClassEventInfo) equClassEventInfo;
				// when filtering, display only failed eq. classes
				if (!onlyFailed || isFailed(info1.getVerdict())) {
					String equClassName = info1.getName();
					if(!oneEqClass) { 
						 // add tag on name
						DTag tag = new DTag(testCaseName+i);
						if (previousItem == null) {
							parentItem.addChild(tag);
						} else {
							parentItem.insertChild(tag,previousItem);
						}
						previousItem = tag;
						
						// add link
						DImage node = GenerationUtils.instance().getImage("goto_obj.gif"); //$NON-NLS-1$
						DLink link = new DLink(testCaseName+i);
						link.setStyle(GenerationUtils.instance().getStyle("REPORTS.PREFERENCES.TEXT_STYLE_HLINK_ID")); //$NON-NLS-1$
						DText text = new DText(equClassName+"\n"); //$NON-NLS-1$
						link.addChild(text); 
						parentItem.insertChild(node,dItem);
						parentItem.insertChild(link,node);
						dItem = link;
					}
					//equClassTitle + status.gif
					equClassTitle = GenerationUtils.instance().createTitle(equClassName,3,info1.getVerdict());
					DText endLineText3 = new DText("\n"); //$NON-NLS-1$
					if (previousItem == null) {
						parentItem.addChild(endLineText3);
					} else {
						parentItem.insertChild(endLineText3,previousItem);
					}
					parentItem.insertChild(equClassTitle,endLineText3);
					previousItem = equClassTitle;
					// end - display equivalence class
				}
				// add individual tests
				int[] res = getIndividualTests(info1);
				if (res != null) {
					for (int j = 0; j < res.length; j++)
						results[j] += res[j];
				}
			}
			i ++;
		}
		
		return results;
	}
	
	/**
	 * 
	 * @param info
	 * @return the display name of the individual test, with its sequence number zero-padded
	 */
	private String getText(NXTIndividualTestEventInfo info ) {
		// Pads the sequence number with zeros to the digit count of the class's test total. For 12
		// tests, sequence 3 gives "03"; for 100 tests, sequence 7 gives "007". A longer sequence
		// number gets no padding.
		int equClassSize;
		int equClassSeqSize;
		equClassSize = ((info.getEquivalenceClass().getIndividualTestsCount()));
		String equClassSizeStr = String.valueOf(equClassSize);
		equClassSeqSize = (info.getSequenceNumber());
		String equClassIndivTSeqStr = String.valueOf(equClassSeqSize);
		String tmp = ""; //$NON-NLS-1$
		for (int i = 0; i < (equClassSizeStr.length() - equClassIndivTSeqStr.length());i++) {
			tmp = tmp+'0';
		}
		
		tmp = tmp + equClassIndivTSeqStr;
		return MessageFormat.format(NXTExecutionCore.getString("INDIVIDUAL_TEST_NAME"), tmp); //$NON-NLS-1$
	}
	
	private int[] getIndividualTests(NXTEquivalenceClassEventInfo info) {
		int[] results = {0, 0, 0, 0};
		EList children = getChildren(info);
		if (children == null) return results;		
		Iterator iter = children.iterator();
		Object obj;
		String toText = ""; //$NON-NLS-1$
		DItem indivTestTitle;

		while (iter.hasNext()) {
			obj = iter.next();
			if (obj instanceof NXTIndividualTestEventInfo) {
				NXTIndividualTestEventInfo info1 = (NXTIndividualTestEventInfo) obj;
				// Counts by verdict value before filtering; a test with a null verdict is not
				// counted.
				if (info1.getVerdict() != null)
					results[info1.getVerdict().getValue()] ++;
				if (onlyFailed && !isFailed(info1.getVerdict())) continue;
				//indivTestTitle + status.gif
				toText = getText(info1);

				indivTestTitle = GenerationUtils.instance().createTitle(toText,4,info1.getVerdict());
				if (previousItem == null) {
					parentItem.addChild(indivTestTitle);
				} else {
					parentItem.insertChild(indivTestTitle,previousItem);
				}
				
				DTable dtable = new DTable();
				// add actions
				long[] res = getActions(info1, dtable,GenerationUtils.instance().createHeader(dtable,info.getName()));
				// Folds this test's time span into the report-wide span. An unset 0 from a test
				// with no timestamps is left out.
				computeTimeStamp(res);
				// Five equal columns of 0.2 each.
				dtable.setColumnWidth(new float[] {0.2f, 0.2f, 0.2f, 0.2f, 0.2f} );
				
				//add text of action and start/stop date
				DItem item = GenerationUtils.instance().createIndivTestSummary(parentItem, info1, res[0], res[1]);
					
				//insert text + dtable 
				parentItem.insertChild(item,indivTestTitle);
				parentItem.insertChild(dtable,item);
				// Moving the cursor to the table places the next test after this one's table.
				previousItem = dtable;
			}
		}
		return results;
	}
	
	/**
	 * @param item
	 */
	private long[] getActions(NXTIndividualTestEventInfo item, DTable dtable, DRow row) {
		// Fills the table with rows: an expression adds a description row and then its argument
		// rows, and a valued element adds one row. prevRow chains these rows. It returns the
		// earliest and latest timestamps across all valued elements, including arguments.
		long[] timestamps = {0, 0};
		DRow prevRow = row;
		EList children = item.getActions();
		// Null actions give {0, 0}.
		if (children == null) return timestamps; 
		Iterator iter = children.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			DRow currentRow = null;
			if (obj instanceof NXTExpressionEventInfo) {
				NXTExpressionEventInfo info = (NXTExpressionEventInfo) obj;
				// add method name
				DRow row1 = GenerationUtils.instance().createActionFirstRow(dtable, prevRow, info.getDescription());
				// add arguments
				currentRow = getArguments(info, dtable, row1, timestamps);
			} else {
				if (obj instanceof NXTValuedElementEventInfo) {
					NXTValuedElementEventInfo info = (NXTValuedElementEventInfo) obj;
					computeTimeStamp(info, timestamps);
					currentRow = GenerationUtils.instance().createValuedElementRow(dtable, prevRow, info,1);
				}
			}
			// Any other child type adds no row and leaves the chain in place.
			if (currentRow != null) prevRow = currentRow;
		}
		return timestamps;
	}
	
	/**
	 * Returns the last row added, or the given row when no argument adds one.
	 */
	private DRow getArguments(NXTExpressionEventInfo info, DTable dtable, DRow row, long[] timestamps) {	
		DRow prevRow = row;
		EList children = info.getArguments();
		Iterator iter = children.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			DRow currentRow = null;
			if (obj instanceof NXTValuedElementEventInfo) {
				NXTValuedElementEventInfo info1 = (NXTValuedElementEventInfo) obj;
				computeTimeStamp(info1, timestamps);
				currentRow = GenerationUtils.instance().createValuedElementRow(dtable, prevRow, info1,1);
			}
			if (currentRow != null) prevRow = currentRow;
		}
		return prevRow;
	}
	
	/**
	 * Widens the span with one event. -1 marks a missing event and is skipped, while 0 in the
	 * array means unset. For stamps 50, 30 and 70 the span becomes [30, 70].
	 */
	private void computeTimeStamp(NXTValuedElementEventInfo valued, long[] timestamps) {
		long stamp = -1;
		if (valued.getExecutionEvent() != null) {
			stamp = valued.getExecutionEvent().getTimestamp();
		}
		if (stamp == -1) return;
		if (timestamps[0] == 0 || stamp < timestamps[0]) timestamps[0] = stamp; 
		if (timestamps[1] == 0 || stamp > timestamps[1]) timestamps[1] = stamp;
	}
	
	/**
	 * Merges one test's span into the report span and skips zero entries. For example, [30, 70]
	 * merged with [20, 60] becomes [20, 70].
	 */
	private void computeTimeStamp(long[] timestamps) {
		if (timestamps[0] != 0 && (newtimestamps[0] == 0 || timestamps[0] < newtimestamps[0])) newtimestamps[0] = timestamps[0]; 
		if (timestamps[1] != 0 && (newtimestamps[1] == 0 || timestamps[1] > newtimestamps[1])) newtimestamps[1] = timestamps[1];
	}
	
	/**
	 * Returns <code>true</code> unless the verdict is passed (value 1).
	 * @param verdict
	 * @return
	 */
	private boolean isFailed(TPFVerdict verdict) {
		// A null verdict counts as failed.
		boolean result = true;
		if (verdict != null) {
			switch (verdict.getValue()) {
			case 1:
				result = false;
				break;
			default:
				break;
			}
		}
		return result;
	}
	
	
	/**
	 * Returns the children of an executionResult.
	 * @param executionResult
	 * @return
	 */
	private EList getChildren(TPFExecutionResult executionResult) {
		// The facade builds the suite info anew on each call; a null result yields null children.
		NXTTestSuiteEventInfo info = ExecutionFacade.INSTANCE.createTestSuiteEventInfo(executionResult);
		if (info != null) return info.getTestCases();
		else
		return null;
	}
	
	/**
	 * Returns the children of a testCase.
	 * @param parentCommand
	 * @return
	 */
	private EList getChildren(NXTTestCaseEventInfo parentCommand) {
		return parentCommand.getEquivalenceClasses();
	}
	
	/**
	 * Returns the children of an EquivalenceClass.
	 * @param parentCommand
	 * @return
	 */
	private EList getChildren(NXTEquivalenceClassEventInfo parentCommand) {
		return parentCommand.getIndividualTests();
	}
	
	/**
	 * Returns the field itself, and totals keep growing if run is called again.
	 */
	public int[] getResults() {
		return results;
	}
	
	
	public long[] getStartStopDates() {
		return newtimestamps;
	}

	public void setOnlyFailed(boolean onlyFailed) {
		this.onlyFailed = onlyFailed;
	}

	public void setInput(IFile infile) {
		this.sourceFile = infile;
		
	}

	/**
	 * Null when no result was displayed.
	 */
	public List getHeaders() {
		return headers;
	}

}
