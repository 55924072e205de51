/*
 * Splits a query string into bracketed fragments, giving one per call to nextFragment, and returns
 * null once the input is used up. Each step scans from past the previous end to the next bracket,
 * then on to the following bracket, and returns that span trimmed. Text between a closing bracket
 * and the next opening bracket is skipped.
 */
package com.ibm.etools.ejb.sbf.handler;

public class QueryFragmentTokenizer {
    private String source;
    private int currentStart;
    private int currentEnd;
    private int length;
    private boolean atEnd;

    public QueryFragmentTokenizer(String queryString) {
		this.source = queryString;
		currentStart = 0;
		currentEnd = 0;
        length = source.length();
        atEnd = false;
    }
    
    /**
     * For "[a] x [b]" the calls return "[a]", then "[b]", then null; an empty source gives null at
     * once.
     */
    public String nextFragment() {
    	if (atEnd) return null;
    	
    	skipNext();

    	int max = Math.min(length, currentEnd + 1);
    	String nextFragment = null;
    	
    	if(currentStart < max)
    		nextFragment = source.substring(currentStart, max).trim();
    	
    	return "".equals(nextFragment) ? null : nextFragment;
    }

    private void skipNext() {
    	if (currentEnd > 0)
    		currentStart = currentEnd + 1;
    	
        while (currentStart < length - 1 && !isBracket(currentStart)) {
            currentStart += 1;
        }

        currentEnd = currentStart + 1;
        while (currentEnd < length - 1 && !isBracket(currentEnd)) {
            currentEnd += 1;
        }
        
        atEnd = currentEnd >= length? true : false;
    }

    private boolean isBracket(int charPos) {
        return source.charAt(charPos) == '[' || source.charAt(charPos) == ']';
    }
}
