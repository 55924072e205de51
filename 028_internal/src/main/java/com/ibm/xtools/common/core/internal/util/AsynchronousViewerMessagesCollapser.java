package com.ibm.xtools.common.core.internal.util;

import com.ibm.xtools.common.core.internal.viewers.explorer.IAsynchronousViewerMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;

/**
 * Often times many of the same async messages are requested to be run at the
 * same time and should only be run once.  This collapser will entact this
 * functionality.  If the message is posted twice or three times it will only
 * have the run method called once and only on the first posted message, however,
 * the data associated with the dupicate messages will be collected into on object
 * and only run once.
 * 
 */
public class AsynchronousViewerMessagesCollapser extends RequestCollapser {

	/** The comparator for sorting the messages on the event queue */
	private Comparator requestComparator;
	/** The map that used to collapse the same requests into one request */
	private Map messageMap;
	/** Holds the order of the last message that was posted */ 
	private int messageOrder;

	/**
	 * Empty node array
	 */
	private static final SortableMessageNode[] EMPTY_NODES_ARRAY = new SortableMessageNode[0];
	
	
	/**
	 * Constructor 
	 */
	public AsynchronousViewerMessagesCollapser() {
		setMessageMap(new HashMap());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.util.RequestCollapser#executeRequest(java.lang.Runnable)
	 */
	protected void executeRequest(Runnable request) {
		// Runs the merged request on the UI thread and blocks the collapser's worker until it
		// finishes, so the next batch is not built while this one is still updating viewers.
		Display.getDefault().syncExec(request);
	}	
	
	/**
	 * Sets the map that contains the asynchronous messages to run
	 * 
	 * @param theMessageMap The map that contains the asynchronoys message data
	 */
	private void setMessageMap(Map theMessageMap) {
		messageMap = theMessageMap;
	}
	
	/**
	 * returns the map that contains the asynchronous message data.
	 * 
	 * @return HashMap that contains the asynchronous data
	 */
	private Map getMessageMap() {
		return messageMap;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.util.RequestCollapser#postRequest(java.lang.Runnable)
	 */
	public synchronized void postRequest(Runnable request) {
	    // Only viewer messages can be merged by id. When assertions are off, any other runnable is
	    // silently dropped by the check below rather than posted.
	    Assert.isTrue(request instanceof IAsynchronousViewerMessage);
	    
        if (request instanceof IAsynchronousViewerMessage) {
            // The data must be merged before the base class is told, so a pending batch already
            // holds this message's data when it is taken.
            addSortableMessageData((IAsynchronousViewerMessage) request);
            super.postRequest(request);
        }
	}
	
	/** 
	 * This private method places the message in a node and stores it in the message map,
	 * or if a node for the same message id already exists, adds the new message's
	 * viewer message data to the existing node's message.
	 */
	private void addSortableMessageData(IAsynchronousViewerMessage message) {
        // Messages with equal ids collapse into the first posted node. Later duplicates give up
        // their run but hand their viewer data to that first message.
        SortableMessageNode sortableMessage = (SortableMessageNode)getMessageMap().get(message.getId());
        if (sortableMessage != null) {
            sortableMessage.getMessage().addViewerMessageData(message.getViewerMessageData());    
        } else {
            // The pre-increment makes the first order 1. Orders only grow until the map is
            // drained, so they record posting order.
            getMessageMap().put(message.getId(), new SortableMessageNode(message, ++messageOrder));  
        }
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.util.RequestCollapser#getRequest()
	 */
	protected synchronized Runnable getRequest() {
	    // The base request is ignored. A single composite runs every pending node at once, or null
	    // is returned when the map was already drained by an earlier call.
	    super.getRequest();
		return getMessageMap().isEmpty() ? null : new CompositeRunnable((Runnable[])getSortedRequestCollection().toArray(EMPTY_NODES_ARRAY));
	}
	
	/**
	 * Gets all the requests (sorted) and removes them from the collection of messages
	 * to execute.
	 * 
	 * @return Collection all the requests sorted by posting order, empty if the queue is empty
	 */
	private Collection getSortedRequestCollection() {
	    // The values are copied before clear(), because clearing the map would otherwise empty the
	    // view being sorted.
	    ArrayList list = new ArrayList(getMessageMap().values());
	    Collections.sort(list, getRequestComparator()); // sort in place
	    getMessageMap().clear();				// reset the message queue
	    // Numbering starts again once the queue is empty, so orders stay small and the subtraction
	    // in the comparator cannot overflow.
	    messageOrder = 0;						// and reset the order of the queue 
	    
	    return list;
	} 
	
	/**
	 * Returns the comparator for sorting the messages on the queue.
	 * 
	 * @return Comparator the comparator for sorting messages
	 */
	private Comparator getRequestComparator() {
	    if (requestComparator == null) {
	        requestComparator = new Comparator() {
	        	/* (non-Javadoc)
	        	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	        	 */
	            public int compare(Object obj1,Object obj2) {
	                return compare((SortableMessageNode)obj1, (SortableMessageNode)obj2);
	            }
	
	            private int compare(SortableMessageNode req1, SortableMessageNode req2) {
	                // Ascending order means earlier posts run first. Orders are positive and reset
	                // on every drain, so the difference stays in int range.
	                return req1.getOrder()-req2.getOrder();
	            }
	        };
	    }
	    
	    return requestComparator;
	}	

    /* (non-Javadoc)
     * @see com.ibm.xtools.common.core.internal.util.RequestCollapser#stop()
     */
    public synchronized void stop() {
    	// A fresh map drops every pending message, so nothing posted before stop() runs
    	// afterwards.
    	setMessageMap(new HashMap());
    	super.stop();
    }
	
	/**
     * This class holds on to a message and it's order of being posted to 
     * the queue.  This order within the message map is used to sort the messages
     * to run in the order in which they were posted.
     */
    private static class SortableMessageNode implements Runnable {

        /** The message to run */
        private IAsynchronousViewerMessage message;
        /** The order in which it was posted on the messages queue */
        private int order;
        
        /**
         * Constructs a sortable message
         * 
         * @param theMessage The message to run
         * @param sortableOrder The order for sortable message
         */
        SortableMessageNode(IAsynchronousViewerMessage theMessage, int sortableOrder) {
            message = theMessage;
            order = sortableOrder;
        }
        
        /**
		 * Runs the wrapped message.
         */
        public void run() {
            getMessage().run();
        }
        
        /**
		 * Returns the wrapped message.
		 * 
		 * @return IAsynchronousViewerMessage The message
         */
        IAsynchronousViewerMessage getMessage() {
            return message;
        }
        
        /**
		 * Returns an integer used by the sorter for sorting this node
		 * 
		 * @return int The order of this sortable message
         */
        int getOrder() {
            return order;
        }
        
    }

}
