package com.ibm.r2a.internal.refactoring.wizards.data;

import com.ibm.r2a.internal.jdt.ResourceEdge;

/**
 * Represents the properties of an edge between two 
 * resources in a dependency graph. Each edge has a 
 * particular kind (method, field, inner class, etc) and a
 * set of locations.
 * 
 */
public final class EdgeProperties {

    private final String dependencyType;
    private final ResourceEdge.Location [] locations;
    
    public EdgeProperties(final String linkType, final ResourceEdge.Location [] locations){
        this.dependencyType = linkType;
        this.locations = locations;
    }
    
    public EdgeProperties(final String linkType){
        // A type with no locations gets an empty array instead of null, so callers can loop over
        // it without a null check.
        this(linkType, new ResourceEdge.Location[0]);
    }
    
    public String getDependencyType(){ return dependencyType; }
    public ResourceEdge.Location [] getLocations(){ return locations; }
}
