package com.ibm.r2a.internal.refactoring.wizards.data;

/**
 * Contains all of the information necessary to make a 
 * join point on a cycle.  A join point is a visual representation
 * that shows two or more classes know about each other.
 */
public final class CycleProperties {
    
    /**
     * The arrays are stored and returned as given, not copied, so a caller's later changes show
     * through the getters.
     */
    private final String [] classesOfCycle;
    private final EdgeProperties [] edges;
    
    public CycleProperties(final String [] classesOfCycle, 
                           final EdgeProperties [] edges)
    {
        this.classesOfCycle = classesOfCycle;
        this.edges = edges;
    }
    
    public String [] getClassesOfCycle(){ return classesOfCycle; }
    public EdgeProperties [] getEdgesProperties(){ return edges; }
}
