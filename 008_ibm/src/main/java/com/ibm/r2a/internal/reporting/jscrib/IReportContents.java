package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.rational.jscrib.tools.IDMapVector;

/**
 * The class to wrap all the clients(report jstml files) provided attributes/methods
 * 
 * Rules:
 *     1. The IReportContents returned methods are used by clients via the "contents". 
 *        The method name should be the same as attribute name(or match the contents
 *        attributes in _support elements).
 *     2. Always give the contents the methods the return types of which not are IResultSet's,
 *        because no rule information can be got through this kind of object. 
 *        getResultSet is only for providing the raw information.
 *          
 * @see com.ibm.r2a.internal.engine.IResultSet
 */
public interface IReportContents 
{

    /**
     * Mode values are bit flags meant to be ored together; NONE means no bit set.
     */
    static final int NONE = 0x0;
    static final int BY_CATEGORY = 0x1;
    static final int BY_FILE     = 0x2;
    static final int DETAILS     = 0x4;
    static final int SCORE_CARD  = 0x8;
    /**
     * COMPLETE equals 0xC, so (mode & COMPLETE) == COMPLETE tests for both details and score card.
     */
    static final int COMPLETE    = DETAILS | SCORE_CARD;

    ////////////////////////////////////////  Methods to be call by the report jstml /////////////////////////////////////////
    public String getTimeStamp();
    /**
     * Milliseconds since the epoch, as passed from System.currentTimeMillis() by
     * JscribReport.create.
     */
    public void setTimeStamp(long time);
    public String getReportTimeStamp();
    
    public String getScopeName();    
    public String getAnalysedFileCount();        
    public String getFilteredFileCount();    
    public String getReviewName();
    public String getEnabledRuleCount();
    public String getDisabledRuleCount();
    public String getProblemCount();              // Number of problems
    public String getWarningCount();              // Number of warnings
    public String getRecommendationCount();       // Number of recommendations
    public String getIgnoredCount();
    public int getMode();    
    public boolean hasMatches();
    public IDMapVector getRootCategories();    
    public IDMapVector getProblems();
    public IDMapVector getWarnings();
    public IDMapVector getRecommendations();        
    
    /**
     * Counts and percentages are returned as strings so the jstml template can print them
     * directly.
     */
    public float getAxisStepUnit();
    public String getPercentageOfProperFiles();
    public String getPercentageOfProblemFiles();
    public String getPercentageOfWarningFiles();
    public String getPercentageOfRecommendationFiles();
    public IDMapVector getFoldersMapVector();
    public IDMapVector getCategoriesMapVector();
    public IDMapVector getFilesMapVector();
    public IDMapVector getMatchesMapVector(Object category);
    public String getText(Object obj);
    public String getDescription(Object obj);            // Description of a match's rule
    public String getLocalizedText(Object obj);
    public String getTitleForFile();
    public String getTitleForCategory();
    public String getImage(Object obj);
}
