/*
 * Applies and undoes quick fixes on rule matches and keeps the matches' stored positions in step
 * with the edits those fixes make. fix and undoFix attach a document listener to every file the
 * match links to, connecting a text file buffer first when none exists. They run the solution,
 * then detach the listeners and disconnect those buffers in a finally block. While attached, each
 * document edit marks matches it overlaps as out of sync, shifts the start and end offsets of the
 * file's other matches, and notifies the registered IListeners. fixAll records every match it
 * tries so that undoFixAll can undo them in reverse order.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;

/**
 * Carries out IMatch-related actions like undo(s), fix(s), and keeps track of all the quickfixes performed.
 *
 */
public class QuickFixManager
{
    /**
     * Files whose text file buffers addChangeListeners had to connect itself, so
     * removeChangeListeners disconnects only those and leaves buffers opened elsewhere alone;
     * emptied at the end of each removeChangeListeners call.
     */
    private List/* IFile */lConnectedFiles;

    /**
     * List of all the listeners for all the QuickFixManager initiated events.
     */
    private List/* IListener */lListeners = new ArrayList();

    /**
     * Files on which QuickFixManager documentChanged capability was added. Maps IFile -> ICDocumentListener.
     */
    private Map/* ICDocumentListener */htFileListeners = new HashMap();

    /**
     * Stores the list of matches fixed by the last call to fixAll()
     */
    private List/* IMatch */lFixAllMatches;

    /**
     * Source of matches, queried by file path when adjusting offsets and by rule when fixing all;
     * the matches it returns are changed in place (status, positions, line numbers).
     */
    private RuleEngineResults results;

    /**
     * Interface for all the listeners of events initiated by the use of <b>QuickFixManager</b>
     *
     */
    public interface IListener
    {
        /**
         * A fix solution has been applied to a match.
         * @param match
         * @param solution
         */
        public void fixPerformed( IMatch match, ISolution solution );

        /**
         * A fix solution has been undone for a match.
         * @param match
         * @param solution
         */
        public void undoFixPerformed( IMatch match, ISolution solution );

        /**
         * The matches specified have been updated, so the changes need to be refreshed.
         * @param matches 
         */
        public void matchesUpdated( IMatch[] matches );
    }

    /**
     * Files equal to this one are skipped by addChangeListeners and removeChangeListeners; while
     * it is null every impacted file is watched.
     */
    private IFile currentFile;

    /*
     * (non-Javadoc)
     * Listens to the document of a watched file for changes made in the editor
     * and tracks changes made to the file for updating the viewer. 
     */
    private class ICDocumentListener implements IDocumentListener
    {
        /**
         * One listener instance exists per file, cached in htFileListeners so the same object can
         * later be removed from the document.
         */
        private IFile file;

        public ICDocumentListener( IFile file )
        {
            this.file = file;
        }

        public IFile getFile()
        {
            return file;
        }

        /*
         * (non-Javadoc)
         * @see org.eclipse.jface.text.IDocumentListener#documentAboutToBeChanged(org.eclipse.jface.text.DocumentEvent)
         */
        public void documentAboutToBeChanged( DocumentEvent event )
        {
            // NOP
        }

        /*
         * (non-Javadoc)
         * @see org.eclipse.jface.text.IDocumentListener#documentChanged(org.eclipse.jface.text.DocumentEvent)
         */
        public void documentChanged( DocumentEvent event )
        {
            int length = event.getLength(); // The length of the replaced text
            int offset = event.getOffset(); // The offset where the replacement starts
            String text = event.getText(); // The replacing text

            // Check if any matches are overlapped by this edit
            deleteMatchesOverlapped( file, length, offset );
            // Now update the offsets of all the other matches
            int delta = ( StringUtils.isEmpty( text ) ? -event.getLength() : text.length()
                - event.getLength() );
            // delta is the net length change, e.g. replacing 3 characters with 5 gives 2 and
            // deleting 4 characters (empty text) gives -4. The overlap check runs before this
            // update because the event's offset and length are in pre-edit coordinates, which
            // still match the unshifted match positions.
            updateMatches( file, event.getOffset(), delta, event.getDocument() );
        }

        /**
         * Check to see if the matches overlapped with the selection, so that they can be marked
         * as unsynchronized.
         * @param file
         * @param length
         * @param offset
         */
        private void deleteMatchesOverlapped( IFile file, int length, int offset )
        {
            // A pure insertion replaces nothing, so it never marks a match out of sync; it only
            // shifts positions via updateMatches.
            if ( length == 0 )
            {
                return;
            }
            IMatch[] matches = results.matches( file.getFullPath().toString() );
            for ( int i = 0; i < matches.length; i++ )
            {
                // Only the first link of each match is checked, so every match in the file is
                // expected to have at least one link.
                if ( isInvolved( (IMatchLink) matches[i].getMatchLinks().get( 0 ), offset, length ))
                {
                    setUnsynch( matches[i] );
                }
            }
        }

        /**
         * Check to see if the matches overlapped with the selection, so that they can be marked as
         * unsynchronized.
         * @param matchLink
         * @param modOffset
         * @param modLen
         * @return
         */
        private boolean isInvolved(IMatchLink matchLink, int modOffset, int modLen)
        {
            // Despite the names, the first variable holds the match start and the second the match
            // end.
            int highMatchOffset = matchLink.getStartPosition();
            int lowMatchOffset = matchLink.getEndPosition();
            // Overlap holds when either end of the edit lies inside the match, or either end of
            // the match lies inside the edit. Bounds are inclusive, so with a match spanning
            // 10..20, an edit at offset 20 of length 3 counts as overlapping.
            boolean overlapByMod = isContained(modOffset, highMatchOffset, lowMatchOffset) ||
                                   isContained(modOffset+modLen, highMatchOffset, lowMatchOffset);
            boolean overlapByMatch = isContained(highMatchOffset, modOffset, modOffset+modLen) ||
                                     isContained(lowMatchOffset, modOffset, modOffset+modLen);
            return overlapByMod || overlapByMatch;
        }

        private boolean isContained(int value, int lowBound, int highBound) 
        {
            return lowBound<=value && value<=highBound;
        }
        
        private void setUnsynch( IMatch match )
        {
            match.setStatus( MatchStatus.OUT_OF_SYNC_LITERAL );
        }

    }

    /**
     * Registers a part listener on the page whose callbacks are all empty, so page events trigger
     * no action here.
     */
    public QuickFixManager( RuleEngineResults res, IWorkbenchPage page )
    {
        results = res;
        lFixAllMatches = new LinkedList();
        lConnectedFiles = new ArrayList( 100 );
        page.addPartListener( new IPartListener2()
        {
            public void partActivated( IWorkbenchPartReference ref )
            {
                // do nothing
            }

            public void partBroughtToTop( IWorkbenchPartReference ref )
            {
                // do nothing
            }

            public void partClosed( IWorkbenchPartReference ref )
            {
                // do nothing
            }

            public void partDeactivated( IWorkbenchPartReference ref )
            {

            }

            public void partOpened( IWorkbenchPartReference ref )
            {

            }

            public void partHidden( IWorkbenchPartReference ref )
            {

            }

            public void partVisible( IWorkbenchPartReference ref )
            {

            }

            public void partInputChanged( IWorkbenchPartReference ref )
            {

            }
        } );

    }

    public boolean fix( ISolution solution, IMatch match, boolean fixAll ) throws Exception
    {
        boolean fixed = false;
        // Listeners go on before the solution runs so that every edit it makes to the impacted
        // documents shifts the other matches' offsets.
        addChangeListeners( match );
        setUnderFix( match );
        try
        {
            // Status and fixPerformed notification happen only when the solution reports success;
            // an exception from the solution propagates to the caller after cleanup.
            if ( solution.fix( match, fixAll ) )
            {
                match.setStatus( MatchStatus.FIX_APPLIED_LITERAL );
                notifyListeners( match, solution, true );
                fixed = true;
            }
        }
        finally
        {
            // In finally so buffers connected for this fix are disconnected and listeners detached
            // even when the solution throws.
            removeChangeListeners( match );
        }
        return fixed;
    }

    /**
     * Mirrors fix: on success the match returns to UNRESOLVED, which makes it eligible for fixAll
     * again.
     */
    public void undoFix( ISolution solution, IMatch match ) throws Exception
    {
        addChangeListeners( match );
        try
        {
            if ( solution.undoFix( match ) )
            {
                match.setStatus( MatchStatus.UNRESOLVED_LITERAL );
                notifyListeners( match, solution, false );
            }
        }
        finally
        {
            removeChangeListeners( match );
        }
    }

    public void fixAll( ISolution solution, IRule rule, IProgressMonitor monitor ) throws Exception
    {
        // Starting a new fixAll discards the record of the previous one, so only the latest run
        // can be undone by undoFixAll.
        lFixAllMatches.clear();
        try
        {
            ExceptionContainer ecError = new ExceptionContainer();
            IMatch[] matches = results.matches( rule );
            IMatch nextMatch = findNextUnresolvedMatch( matches );
            monitor.beginTask( R2ARuleEnginePlugin.getDefault().getString( getClass(), "FIX_ALL_TASK" ), //$NON-NLS-1$
                matches.length );
            // The monitor total is the initial match count, but the list is re-queried after each
            // fix, so the number of iterations can differ from it.
            while ( nextMatch != null && !monitor.isCanceled() )
            {
                // Added before fixing so that findNextUnresolvedMatch skips it next time even if
                // the fix throws and leaves it UNRESOLVED; without this a failing match would be
                // retried forever.
                lFixAllMatches.add( nextMatch );
                try
                {
                    // A solution returning false stops the whole run, while an exception is only
                    // collected and the loop moves on.
                    if ( !fix( solution, nextMatch, true ) )
                    {
                        break; // if fix fails then break out from the loop
                    }
                }
                catch ( Exception e )
                {
                    ecError.add( e );
                }
                // Re-read after each fix because a fix can edit the file and change other matches'
                // positions and statuses.
                matches = results.matches( rule );
                nextMatch = findNextUnresolvedMatch( matches );
                monitor.worked( 1 );
            }
            // Check for exceptions.
            if ( ecError.getExceptionCount() > 0 )
            {
                // All collected failures are thrown together once the loop ends, so one bad match
                // does not stop the others.
                throw ecError;
            }
        }
        finally
        {
            monitor.done();
        }
    }

    public void undoFixAll( ISolution solution, IRule rule, IProgressMonitor monitor ) throws Exception
    {
        try
        {
            ExceptionContainer ecError = new ExceptionContainer();
            monitor.beginTask( R2ARuleEnginePlugin.getDefault().getString( getClass(), "UNDO_FIX_ALL_TASK" ), //$NON-NLS-1$
                lFixAllMatches.size() );
            // Walks the recorded matches newest first, so later edits, possibly made on top of
            // earlier ones, are undone before the edits they depend on.
            for ( int i = lFixAllMatches.size() - 1; i >= 0; i-- )
            {
                IMatch match = (IMatch) lFixAllMatches.get( i );
                try
                {
                    undoFix( solution, match );
                }
                catch ( Exception e )
                {
                    ecError.add( e );
                }
                monitor.worked( 1 );
            }
            // Check for exceptions.
            if ( ecError.getExceptionCount() > 0 )
            {
                throw ecError;
            }
        }
        finally
        {
            monitor.done();
            // Cleared even on failure, so a second call without a new fixAll does nothing.
            lFixAllMatches.clear();
        }
    }

    /**
     * Add a listener for all the events initiated by the use of <b>QuickFixManager</b>.
     * @param listener
     */
    public void addListener( IListener listener )
    {
        lListeners.add( listener );
    }

    public void removeListener( IListener listener )
    {
        lListeners.remove( listener );
    }

    /**
     * fixed selects the callback: true calls fixPerformed, false calls undoFixPerformed, once per
     * registered listener in registration order.
     */
    private void notifyListeners( IMatch match, ISolution solution, boolean fixed )
    {
        for ( Iterator iter = lListeners.iterator(); iter.hasNext(); )
        {
            IListener listener = (IListener) iter.next();
            if ( fixed )
            {
                listener.fixPerformed( match, solution );
            }
            else
            {
                listener.undoFixPerformed( match, solution );
            }
        }
    }

    /**
     * Sends the whole array of a file's matches after their positions were adjusted.
     */
    private void notifyListeners( IMatch[] matches )
    {
        for ( Iterator iter = lListeners.iterator(); iter.hasNext(); )
        {
            IListener listener = (IListener) iter.next();
            listener.matchesUpdated( matches );
        }
    }

    /**
     * Collects the distinct files behind a match's links; links whose file EngineUtils cannot
     * resolve are dropped, and the set's iteration order decides the array order.
     */
    private IFile[] getImpactedFiles( IMatch match )
    {
        Set setFiles = new HashSet();
        IFile file = null;
        List lLinks = match.getMatchLinks();
        IMatchLink link = null;
        Iterator iter = lLinks.iterator();
        while ( iter.hasNext() )
        {
            link = (IMatchLink) iter.next();
            file = EngineUtils.getFile( link );
            if ( file != null )
            {
                setFiles.add( file );
            }
        }
        return (IFile[]) ArrayUtils.toTypedArray( setFiles, IFile.class );
    }

    /**
     * Find the next match from the given matches which has unresolved status.
     * 
     * @param matches
     * @return
     */
    private IMatch findNextUnresolvedMatch( IMatch[] matches )
    {
        // Returns the first match, in array order, that is UNRESOLVED and not yet tried in this
        // fixAll run, or null when there is none, including for an empty array.
        IMatch nextMatch = null;
        for ( int i = 0; i < matches.length; i++ )
        {
            if ( !lFixAllMatches.contains( matches[i] )
                && MatchStatus.UNRESOLVED_LITERAL.equals( matches[i].getStatus() ) )
            {
                nextMatch = matches[i];
                break;
            }
        }
        return nextMatch;
    }

    private void updateMatches( IFile file, int offset, int delta, IDocument document )
    {
        IMatch[] matches = results.matches( file.getFullPath().toString() );
        int startPos, endPos;
        IMatchLink link;
        for ( int i = 0; i < matches.length; i++ )
        {
            link = (IMatchLink) matches[i].getMatchLinks().get( 0 );
            startPos = link.getStartPosition();
            endPos = link.getEndPosition();
            // Both ends move independently. Inserting 3 characters at offset 15 into a match
            // spanning 10..20 leaves the start at 10 and moves the end to 23.
            link.setStartPosition( getNewPosition( startPos, offset, delta ) );
            link.setEndPosition( getNewPosition( endPos, offset, delta ) );
            try
            {
                // Line numbers are recomputed from the post-edit document; getLineOfOffset is
                // zero-based, hence the +1. A bad offset is logged and the remaining matches are
                // still updated.
                link.setLineNumber( document.getLineOfOffset( link.getStartPosition() ) + 1 );
            }
            catch ( BadLocationException e )
            {
                R2ARuleEnginePlugin.getDefault().error( e );
            }
        }
        // Listeners are told about every match of the file, whether or not its position changed.
        notifyListeners( matches );
    }

    /**
     * @param position       Position to be moved
     * @param offset         Offset of edit
     * @param delta          Delta to add to position
     */
    private int getNewPosition( int position, int offset, int delta )
    {
        int newPosition = position;
        // Insertions move positions at or after the edit offset. Deletions move only positions at
        // or past the end of the deleted range, so positions inside it stay put. Deleting 4
        // characters at offset 10 moves 20 to 16 and leaves 12 unchanged. A zero delta moves
        // nothing.
        if ( (delta > 0 && position >= offset) || (delta < 0 && position >= (offset + Math.abs( delta ))) )
        {
            newPosition += delta;
        }
        return newPosition;
    }

    private void addToWatchList( IFile file )
    {
        ICDocumentListener listener = (ICDocumentListener) htFileListeners.get( file );
        // Assumes the file's buffer is already connected; addChangeListeners connects it first
        // when the manager finds none.
        IDocument document = FileBuffers.getTextFileBufferManager().getTextFileBuffer( file.getFullPath() )
            .getDocument();

        if ( listener == null )
        {
            listener = new ICDocumentListener( file );
            htFileListeners.put( file, listener );
        }
        // The cached listener is reattached on every call, because removeFromWatchList both
        // detaches it and drops it from the map.
        document.addDocumentListener( listener );
    }

    private void removeFromWatchList( IFile file )
    {
        if ( file != null )
        {
            ITextFileBuffer fileBuffer = FileBuffers.getTextFileBufferManager().getTextFileBuffer( file.getFullPath() );
            if ( fileBuffer != null )
            {
                IDocument document = fileBuffer.getDocument();
                // Removed from the map even when the document is null, so the next addToWatchList
                // creates a fresh listener.
                ICDocumentListener listener = (ICDocumentListener) htFileListeners.remove( file );
                if ( document != null && listener != null )
                {
                    document.removeDocumentListener( listener );
                }
            }
        }
    }

    /**
     * @param match
     */
    private void addChangeListeners( IMatch match )
    {
        ITextFileBufferManager bm = FileBuffers.getTextFileBufferManager();
        IFile[] files = getImpactedFiles( match );
        for ( int i = 0; i < files.length; i++ )
        {
            // For each impacted file the buffer is connected when needed and then the document
            // listener is attached; a failed connect is logged and watching is still attempted.
            if ( currentFile == null || !currentFile.equals( files[i] ) )
            {
                IPath location = files[i].getFullPath();
                ITextFileBuffer tfb = bm.getTextFileBuffer( location );
                if ( tfb == null )
                {
                    try
                    {
                        bm.connect( location, EclipseUtils.EMPTY_MONITOR );
                        // Recorded only when this call created the connection, so the matching
                        // disconnect in removeChangeListeners keeps the buffer manager's
                        // connection count balanced.
                        lConnectedFiles.add( files[i] );
                    }
                    catch ( Exception e )
                    {
                        R2ARuleEnginePlugin.getDefault().error( e );
                    }
                }
                addToWatchList( files[i] );
            }
        }
    }

    /**
     * @param match
     */
    private void removeChangeListeners( IMatch match )
    {
        ITextFileBufferManager bm = FileBuffers.getTextFileBufferManager();
        IFile[] files = getImpactedFiles( match );
        for ( int i = 0; i < files.length; i++ )
        {
            if ( currentFile == null || !currentFile.equals( files[i] ) )
            {
                removeFromWatchList( files[i] );
                // Disconnects only buffers this manager connected itself; buffers already open
                // elsewhere keep their connection.
                if ( lConnectedFiles.contains( files[i] ) )
                {
                    try
                    {
                        bm.disconnect( files[i].getFullPath(), EclipseUtils.EMPTY_MONITOR );
                    }
                    catch ( Exception e )
                    {
                        R2ARuleEnginePlugin.getDefault().error( e );
                    }
                }
            }
        }
        // Cleared for all files at once after the loop, including any connected file that was
        // skipped for matching currentFile.
        lConnectedFiles.clear();
    }

    /**
     * @param underFix
     */
    private void setUnderFix( IMatch underFix )
    {
        // Records the match handed to fix before its solution runs; undoFix does not change it.
        this.underFix = underFix;
    }

    private IMatch underFix;
}
