package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.emf.AbstractEmfAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.DefaultLineTracker;
import org.eclipse.jface.text.IRegion;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;

/**
 * Shows code review markers for one file at a time, currentFile. htMarkers maps link to marker and
 * htHolders maps marker to its match and link. Both are emptied together in clearMarkers.
 */
public class MarkerManager {
    public static final String CODE_REVIEW_HIGH_MARKER = "com.ibm.r2a.engine.codeReviewHighMarker";
    public static final String CODE_REVIEW_MEDIUM_MARKER = "com.ibm.r2a.engine.codeReviewMediumMarker";
    public static final String CODE_REVIEW_LOW_MARKER = "com.ibm.r2a.engine.codeReviewLowMarker";
	public static final String PROBLEM_SEVERITY = "PROBLEM_SEVERITY";
    
	private RuleEngineResults results;
	private IFile currentFile;
	private IRuleEngine engine;
	private Map htMarkers, htHolders;
	private List lAdapted = new ArrayList();
	
	public MarkerManager(
		IRuleEngine engine,	
		RuleEngineResults results,
		QuickFixManager manager, 
		IWorkbenchPage page) {		
		this.engine=engine;
		this.results=results;
			
		htMarkers=new HashMap(100);
		htHolders=new HashMap(100);
		
		createQuickFixListener(manager);
		createProjectListener();
		createPageListener(page);
		// changeListener is registered on the engine so that changes to its disabled names and
		// filters rebuild the markers.
		engine.eAdapters().add(changeListener);		
	}
	private void createPageListener(IWorkbenchPage page){
		page.addPartListener(new IPartListener2(){
			public void partBroughtToTop(IWorkbenchPartReference ref){		
			}

			public void partActivated(IWorkbenchPartReference ref) {	
			   // Only a Java file that differs from the current one triggers a rebuild, so
			   // switching back to the same editor does not recreate its markers.
			   IFile file = JavaCoreUtils.getCurrentJavaFile();
			   if (file != null && !file.equals(currentFile)
			   		&& "java".equals(file.getFileExtension()))
			   	createMarkers(file);
			   return;									
			}
			
			public void partClosed(IWorkbenchPartReference ref) {	
			}

			public void partDeactivated(IWorkbenchPartReference ref) {
			}

			public void partOpened(IWorkbenchPartReference ref) {	
			}		

			public void partHidden(IWorkbenchPartReference ref) {	
			}

			public void partVisible(IWorkbenchPartReference ref) {	
			}

			public void partInputChanged(IWorkbenchPartReference ref) {			
			}			
		});		
	}
	/*
	 * Returns the corresponding IMatchLink of a marker
	 */
	public IMatchLink	getLink(IMarker marker){
		MatchLinkMatchHolder mlm = (MatchLinkMatchHolder)htHolders.get(marker);
		return mlm == null ? null : mlm.link;		
	}
	/*
	 * Returns the corresponding IMatch of a marker
	 */
	public IMatch getMatch(IMarker marker){
		MatchLinkMatchHolder mlm = (MatchLinkMatchHolder)htHolders.get(marker);
		return mlm == null ? null : mlm.match ;		
	}
	/*
	 * Returns the corresponding IMarker of an IMatchLink
	 */
	public IMarker getMarker(IMatchLink link){
		return (IMarker)htMarkers.get(link);
	}
	/*
	 * Creates markers for a file
	 * 
	 * This method can be called to create markers for a file if you know in advance of the results of the scan.
	 * 
	 * There are two ways to update the markers on a file:
	 * 
	 * 1. Create the markers when a Java editor is activated. this is performed through the createPageListener of this class.
	 * 2. Create the markers right after the scan if the file is opened.
	 */
    public void createMarkers(IFile file) {
		// Old markers and listener registrations are removed before currentFile is replaced.
		// Afterwards clearMarkers would target the new file.
		clearMarkers();
		currentFile=file;
		EclipseUtils.runBlockingWorkspaceOperation(currentFile,
			new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) { 
					String fileName=currentFile.getFullPath().toString();

					// This method creates MatchLink markers for matches that are not ignored, not filtered and not fixed.

					IMatch[] matches = results.matches(fileName);
					for (int i = 0; i < matches.length; i++) {
						IMatch match = matches[i];
						if (shouldCreateMarker(match, currentFile)) {	
							for(Iterator iter=matches[i].getMatchLinks().iterator(); iter.hasNext(); ){
								IMatchLink link = (IMatchLink) iter.next();
								// A match can link several files, and only links on this file get
								// markers. load rereads the file for every such link.
								if (fileName.equals(link.getResourceName()))
									createMarker(match, link, currentFile, load(currentFile));
							}												
						}
						// Listeners are attached to every match and rule of the file, even ones
						// without markers, so a status change can later make a marker appear.
						// clearMarkers detaches them all again through lAdapted.
						match.eAdapters().add(changeListener);
						lAdapted.add(match);
						IRule rule = engine.findRule(match.getRuleName());
						rule.eAdapters().add(changeListener);
					}
				}	
		});	
    }
    	
    private void createMarker(IMatch match, IMatchLink link, IFile file, String data) {
       // The rule found for the match is cast to IProblem, so rules of any other kind fail here.
       // Any severity other than medium or low falls back to the high marker type.
       IProblem problem=(IProblem)engine.findRule(match.getRuleName());
       String markerType=CODE_REVIEW_HIGH_MARKER;
       if(ProblemSeverity.MEDIUM_LITERAL.equals(problem.getSeverity()))
       		markerType=CODE_REVIEW_MEDIUM_MARKER;
       else if(ProblemSeverity.LOW_LITERAL.equals(problem.getSeverity()))
       		markerType=CODE_REVIEW_LOW_MARKER;
       try {   
		   Map map=new HashMap();
		   populateAttributeMap(map, link, data);
	       map.put(IMarker.MESSAGE, engine.findRule(match.getRuleName()).getTitle());		   	   		   		   				  				   
		   IMarker marker = file.createMarker(markerType);
		   marker.setAttributes(map);
		   // Both maps are filled only after the marker was created, so a failed creation leaves
		   // no entry.
		   htMarkers.put(link, marker);
		   MatchLinkMatchHolder mlm = new MatchLinkMatchHolder();
		   mlm.match = match;
		   mlm.link = link;		   
		   htHolders.put(marker, mlm);
       }
       catch (CoreException e) {
          R2ARuleEnginePlugin.getDefault().error(e);
       }
    }
    
	/**
	 * Clear markers for the current file and detach the change listener from their matches and rules.
	 * Don't call this from within the workspace operation of createMarkers(), since createMarkers()
	 * calls it itself before the new markers are created from the results.
	 */	
	public void clearMarkers() {
		if (currentFile != null) {			
			IWorkspaceRunnable job = new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) {
					for (Iterator iterator = htMarkers.values().iterator(); iterator.hasNext();) {
						IMarker marker = (IMarker) iterator.next();
						try {													
							marker.delete();						
						}
						catch (CoreException e) {
							R2ARuleEnginePlugin.getDefault().error(e);
						}
					}
					for (Iterator iterator = lAdapted.iterator(); iterator.hasNext();) {
						IMatch match = (IMatch) iterator.next();
						// Each registered match removes the adapter again, from itself and once
						// from its rule, as often as createMarkers added it.
						match.eAdapters().remove(changeListener);
						IRule rule = engine.findRule(match.getRuleName());
						rule.eAdapters().remove(changeListener);
					}					
					lAdapted.clear();
					htMarkers.clear();
					htHolders.clear();			
				}
			};
			EclipseUtils.runBlockingWorkspaceOperation(currentFile, job);
		}
	}
		
	/*
	 * There are two attributes used:
	 * 
	 * 1. IMarker.CHAR_START, IMarker.CHAR_END
	 * 
	 *    if this value is not defined, the value is calculated from the file line.
	 * 
	 * 2. IMarker.LINE_NUMBER
	 */
	private void populateAttributeMap(Map map, IMatchLink link, String data){
		// a start position of 0 means no position is known for the link, so the whole line is used
		if(link.getStartPosition() == 0){
			DefaultLineTracker tracker = new DefaultLineTracker();
			tracker.set(data);
			try{
				IRegion region = tracker.getLineInformation(link.getLineNumber()-1);
				link.setStartPosition(region.getOffset());
				link.setEndPosition(region.getOffset()+region.getLength());
			} catch(Exception ex){		
			}
		}
		map.put(IMarker.CHAR_START, new Integer(link.getStartPosition()));
		map.put(IMarker.CHAR_END, new Integer(link.getEndPosition()));
        map.put(IMarker.LINE_NUMBER, new Integer(link.getLineNumber()));
	}
    /**
	 * Listen for quick fix events, recreate the markers of the current file when one of its matches has changed
     */    
	private void createQuickFixListener(QuickFixManager qfmanager) {
		QuickFixManager.IListener listener = new QuickFixManager.IListener() {
			public void fixPerformed(IMatch match, ISolution solution) {
				update(match);
			}

			public void undoFixPerformed(IMatch match, ISolution solution) {
				update(match);
			}

			public void matchesUpdated(IMatch[] matches) {
				for (int i = 0; i < matches.length; i++) {
					// A single rebuild covers the whole current file, so one hit is enough to
					// stop.
					if(update(matches[i]))
						break;
				}
			}

			private boolean update(IMatch match) {
				boolean rval = false;
				if (currentFile != null) {
					// Any link on the current file causes a full rebuild, because out-of-sync
					// state can change for any of them.
					for (Iterator iter = match.getMatchLinks().iterator(); iter.hasNext();) {
						// any link on the file may be out of sync or become
						// un-out-of-syncd
						IMatchLink link = (IMatchLink) iter.next();
						if (currentFile.equals(EngineUtils.getFile(link))) {
							createMarkers(currentFile);
							rval = true;
							break;
						}
					}
				}
				return rval;
			}			
		};
		qfmanager.addListener(listener);		
	}
    
    /**
     * Listen for projects being closed, clear markers
     */
	private void createProjectListener() {
		EclipseUtils.ResourceChangeListener listener = new EclipseUtils.ResourceChangeListener() {
			protected void projectClosing(IProject project) {
				// Only a project that contains the current file clears its markers.
				if (currentFile != null && project.getFullPath().isPrefixOf(currentFile.getFullPath()))
					clearMarkers();
			}
		};
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener);		
	}
	/*
	 * Determines whether to create markers for a match
	 */
	private boolean shouldCreateMarker(IMatch match, IFile file){
		IRule rule=engine.findRule(match.getRuleName());	
		// Markers are made only for unresolved matches whose rule is enabled both globally and for
		// this file.
		return MatchStatus.UNRESOLVED_LITERAL.equals(match.getStatus()) 
			&&  engine.isEnabled(rule)
			&& EngineUtils.isEnabled(engine,rule,file);						
	}
	
	private String load(IFile file){
		StringBuffer buf=new StringBuffer(1024);
		BufferedReader reader = null;
		// Every line ends with the platform separator, a trailing one included. Offsets assume the
		// file's own line endings have the same length. Read errors yield the partial or empty
		// text.
		String ls=System.getProperty("line.separator");
		try {
			reader = new BufferedReader(new InputStreamReader(file.getContents()));
			String line = reader.readLine();
			while(line != null) {
				buf.append(line).append(ls);
				line = reader.readLine();
		  }		
		} catch(Exception ex){			
		}
		finally{
			if(reader != null)
				try{
					reader.close();
				}
				catch(IOException  ex){
				}
		}
		return buf.toString(); 	
	}
		
	/*
	 * This adapter listens for changes to any of the registered objects and recreates the markers of the current file
	 */
	private AbstractEmfAdapter changeListener = new AbstractEmfAdapter() {
		public void notifyChanged(Notification msg) {
			// Touch notifications and non-feature changes are ignored. Only the names in
			// lUpdateProperties trigger a rebuild.
			if (currentFile != null && !msg.isTouch() && msg.getFeature() instanceof EStructuralFeature) {
				EStructuralFeature fe = (EStructuralFeature) msg.getFeature();
				if(lUpdateProperties.contains(fe.getName()))			
					createMarkers(currentFile);
			}
		}
	};
	/**
	 * Feature names whose change affects which markers exist.
	 */
	private List lUpdateProperties = Arrays.asList(new String[]{
			"status", "disabledRuleNames", "disabledCategoryNames", "resourceFilters"
	});	

	private static final class MatchLinkMatchHolder{
		IMatch match;
		IMatchLink link;
	}	
}
