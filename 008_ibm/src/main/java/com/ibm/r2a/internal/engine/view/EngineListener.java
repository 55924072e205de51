/*
 * Receives progress callbacks from a rule engine run and mirrors them into the view: results are
 * collected, severity tallies kept, the tree refreshed in batches and editor markers created.
 * beginTask resets all state, processingFile and foundMatch arrive as the run proceeds, and done
 * stamps the results and finishes markers and status text. Widget work goes through the display's
 * syncExec so it runs on the UI thread, and is skipped once the tree control is disposed.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Display;

public final class EngineListener implements IEngineListener {

	protected RuleEngineView view;
	/**
	 * Files started in this run; drives the refresh on every tenth file.
	 */
	protected int iFiles;
	/**
	 * Set while the engine is on the file open in the Java editor, cleared once markers for that
	 * file have been made.
	 */
	protected boolean bCreateMarkers = false;
	private int iMatchCount = 0;
	private int iProblem;
	private int iWarning;
	private int iRecommendation;
	private int iTotalFiles;
	private boolean bCancelled;

	public EngineListener(RuleEngineView view) {
		this.view = view;
	}
	
	/**
	 * Clears results, counts, cancellation and existing markers so each run starts from nothing.
	 */
	public void reset() {
		view.getResults().clear();
		iMatchCount = 0;
		iProblem = 0;
		iWarning = 0;
		iRecommendation = 0;
		iFiles = 0;
		iTotalFiles = 0;
		bCreateMarkers = false;
		setCanceled(false);
		view.getMarkerManager().clearMarkers();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#beginTask(java.lang.String, int)
	 */
	public void beginTask(String name, int totalWork) {
		reset();
		// totalWork is kept as the file total that getFileCount reports.
		iTotalFiles = totalWork;
		refreshView();
		getDisplay().syncExec(new Runnable() {
			public void run() {
				if (! view.getTreeViewer().getControl().isDisposed()) {
					view.getViewSite().getActionBars().getStatusLineManager().setMessage(R2ARuleEnginePlugin.getDefault().getString(RuleEngineView.class, "CODE_REVIEW_RUN")); //$NON-NLS-1$
				}
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#done()
	 */
	public void done() {
		view.getResults().setTimeStamp(System.currentTimeMillis());
		refreshView();
		getDisplay().syncExec(new Runnable() {
			public void run() {
				if (! view.getTreeViewer().getControl().isDisposed()) {
					// Covers the case where the editor's file was processed last, so no later
					// processingFile call made its markers.
					if (bCreateMarkers) {
						IFile file = JavaCoreUtils.getCurrentJavaFile();
						if (file != null) {
							view.getMarkerManager().createMarkers(file);
						}
					}
					view.getViewSite().getActionBars().getStatusLineManager().setMessage(R2ARuleEnginePlugin.getDefault().getString(RuleEngineView.class, "CODE_REVIEW_DONE")); //$NON-NLS-1$
				}
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#processingFile(org.eclipse.core.resources.IFile)
	 */
	public void processingFile(final IFile file) {
		iFiles++;
		// When the engine moves past the current editor file, markers are made for the editor file
		// and the flag is cleared.
		getDisplay().syncExec(new Runnable() {
			public void run() {
				IFile currentFile = JavaCoreUtils.getCurrentJavaFile();
				// Example with the editor showing B and files A, B, C processed: at A nothing
				// happens, at B the flag is set, at C markers are made for B and the flag is
				// cleared.
				if (file.equals(currentFile)) {
					bCreateMarkers = true;
				} else if (bCreateMarkers) {
					if (currentFile != null) {
						view.getMarkerManager().createMarkers(currentFile);
					}
					bCreateMarkers = false;
				}
				if (iFiles % 10 == 0) {
					refreshView();
				}
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#foundMatch(com.ibm.r2a.internal.engine.IMatch)
	 */
	public void foundMatch(IMatch match) {
		// Uses the engine's stored ignored match when one exists, so the status shown and counted
		// is that record's.
		IMatch ignoredMatch = EngineUtils.getIgnoredMatch(view.getRuleEngine(), match);
		if (ignoredMatch != null) {
			match = ignoredMatch;
		}
		IProblem problem = (IProblem)view.getRuleEngine().findRule(match.getRuleName());
		ICategory category = EngineUtils.findCategoryByPath(view.getRuleEngine(), problem.getCategoryPath());
		// A rule whose category path resolves to nothing is logged and left out of the results,
		// yet still counted below.
		if (category == null) {
			R2ARuleEnginePlugin.getDefault().error(R2ARuleEnginePlugin.getDefault().getString(RuleEngineView.class, "NO_CATEGORY_ERROR", new Object[] { problem.getName() }), new Exception()); //$NON-NLS-1$
		} else {
			view.getResults().add(category, match);
		}
		iMatchCount++;
		// Only unresolved matches are tallied by severity, and anything neither HIGH nor MEDIUM
		// counts as a recommendation; other statuses raise only iMatchCount.
		if (MatchStatus.UNRESOLVED_LITERAL.equals(match.getStatus())) {
			if (ProblemSeverity.HIGH_LITERAL.equals(problem.getSeverity())) {
				iProblem++;
			} else if (ProblemSeverity.MEDIUM_LITERAL.equals(problem.getSeverity())) {
				iWarning++;
			} else {
				iRecommendation++;
			}
		}
		// Refreshes after matches 10, 20, 30 and so on; done refreshes for any remainder.
		if (iMatchCount % 10 == 0) {
			refreshView();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#getFileCount()
	 */
	public int getFileCount() {
		return iTotalFiles;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#getProblemCount()
	 */
	public int getProblemCount() {
		return iProblem;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#getWarningCount()
	 */
	public int getWarningCount() {
		return iWarning;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#getRecommendationCount()
	 */
	public int getRecommendationCount() {
		return iRecommendation;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#computedMetric(com.ibm.r2a.internal.engine.IMetric)
	 */
	public void computedMetric(IMetric res) {
		// not implemented
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#setTaskName(java.lang.String)
	 */
	public void setTaskName(String name) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#subTask(java.lang.String)
	 */
	public void subTask(String name) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#worked(int)
	 */
	public void worked(int work) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#internalWorked(double)
	 */
	public void internalWorked(double work) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#isCanceled()
	 */
	public boolean isCanceled() {
		return bCancelled;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#setCanceled(boolean)
	 */
	public void setCanceled(boolean value) {
		bCancelled = value;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IEngineListener#error(java.lang.Throwable, java.lang.String)
	 */
	public void error(Throwable t, String msg) {
	}
	
	private Display getDisplay() {
		return view.getTreeViewer().getControl().getDisplay();
	}
	
	protected void refreshView() {
		getDisplay().syncExec(new Runnable() {
			public void run() {
				if (! view.getTreeViewer().getControl().isDisposed()) {
					// The sorter follows the installed content provider, category-grouped or
					// file-grouped, and is set again on every refresh.
					if (view.getTreeViewer().getContentProvider() instanceof CategoryMatchTreeContentProvider) {
						view.getTreeViewer().setSorter(new CategoryMatchSorter(view.getRuleEngine()));
					} else {
						view.getTreeViewer().setSorter(new FileMatchSorter(view.getRuleEngine()));
					};
					view.updateTitle();
					view.getTreeViewer().refresh();
				}
			}
		});
	}

}
