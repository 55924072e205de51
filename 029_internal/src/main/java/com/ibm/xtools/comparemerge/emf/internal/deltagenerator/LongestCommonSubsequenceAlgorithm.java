/*
 * Finds a longest common subsequence of two lists, comparing elements with equals. run fills two
 * tables row by row: lcsLength[i][j] is the length for the first i+1 base and j+1 contributor
 * elements, and lcsBuilder records which neighbour produced it. buildLcs then follows those
 * directions back from the last cell, so getLongestCommonSubsequence holds a result only after
 * run.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * This algorithm will return the elements that occur in the same order in both
 * lists, regardless of how many elements are skipped. The number of
 * comparisons is recorded in comparisonCount.
 */
public class LongestCommonSubsequenceAlgorithm
{
    
    /**
     * Static and never reset here, so it totals the cells filled by every run of every instance.
     */
    public static int comparisonCount = 0;
    private static int UP = 0;
    private static int LEFT = 1;
    private static int UPPER_LEFT = 2;
    List base;
    List contributor;
    int [][] lcsLength;
    int [][] lcsBuilder;
    List lcs = new ArrayList();
    
    
    public LongestCommonSubsequenceAlgorithm(List base, List contributor)
    {
        this.base = base;
        this.contributor = contributor;
    }
    
    
	public void run()
	{
	    int baseSize = base.size();
	    int contributorSize =contributor.size();
	    lcsLength = new int[baseSize][contributorSize];
	    lcsBuilder = new int[baseSize][contributorSize];
	    for (int i = 0; i < baseSize; i++)
        {
	        for (int j = 0; j < contributorSize; j++)
	        {
	            comparisonCount++;
	            // compute the max
	            int up = (i==0) ? 0:lcsLength[i-1][j];
	            int left = (j==0) ?0:lcsLength[i][j-1];
	            int upperLeft = (i==0 || j==0) ? 0:lcsLength[i-1][j-1];
	            // On a tie between up and left, UP wins, so the walk back skips base elements
	            // first.
	            if (base.get(i).equals(contributor.get(j)))
	            {
	                lcsLength[i][j] = upperLeft+1;
	                lcsBuilder[i][j] = UPPER_LEFT;
	            }
	            else if(up >=left)
	            {
	                lcsLength[i][j] = up;
	                lcsBuilder[i][j] = UP;
	            }
	            else
	            {
	                lcsLength[i][j] = left;
	                lcsBuilder[i][j] = LEFT;
	            }
	        }
        }
	    // If either list is empty an index is -1, buildLcs returns at once and lcs stays empty.
	    buildLcs(baseSize-1, contributorSize-1);
		
	}
	
	private void buildLcs(int i, int j)
	{
	    if (i==-1 || j==-1)
	        return;
	    if (lcsBuilder[i][j] == UPPER_LEFT)
	    {
	        // Recursing before adding puts elements in base order; recursion depth can reach
	        // baseSize plus contributorSize.
	        buildLcs(i-1, j-1);
	        lcs.add(base.get(i));
	    }
	    else if (lcsBuilder[i][j] == UP)
	    {
	        buildLcs(i -1, j);
	    }
	    else
	    {
	        buildLcs(i, j-1);
	    }
	}
	
	/**
	 * For base [a,b,c] and contributor [b,c,a] this returns [b,c].
	 */
	public List getLongestCommonSubsequence()
	{
	    return lcs;
	}
}
