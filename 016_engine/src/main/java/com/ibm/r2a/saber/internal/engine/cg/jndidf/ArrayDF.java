package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * Every getArray overload returns a fresh ArrayDF, so unwrapping an array only ever yields another
 * instance of this class; nothing here holds elements.
 */
public class ArrayDF implements Array{


    public String getBaseTypeName() throws SQLException {

        // The base type name is always the empty string, whatever array this stands for.
        return "";
    }
    public int getBaseType() throws SQLException {
        // Always 1; nothing in this class ties that value to the elements, since there are none.
        return 1;
    }


    /**
        return an Object .
        @return Object
    */
    public Object getArray() throws SQLException {
        // A new ArrayDF on each call, so two calls never return the same object.
        return new ArrayDF();
    }
    
    /**
        Return  an Object .
        @param map map
        @return Object
    */
    public Object getArray(Map map) throws SQLException {
        return new ArrayDF();
    }
    
    /**
        Return an Object.
        @param index
        @param count
        @return Object.*/
    public Object getArray(long index, int count) throws SQLException {
        // Index and count are ignored; no range check is made, so a zero, negative or oversized
        // slice still succeeds.
        return new ArrayDF();

    }

    /**
        Return an object.
        @param index
        @param count
        @param map
        @return Object
    */
    public Object getArray(long index, int count, Map map) throws SQLException {
        return new ArrayDF();
    }
    
    /**
        Return  a result set.
        @return result set
    */
    public ResultSet getResultSet() throws SQLException {
        // Each call builds a new ResultSetDF, which reports next() as true on every call, so a
        // caller that loops until next() is false never stops.
        return new ResultSetDF();
    }
    
    /**
        Return a result set.
        @param map
        @return a result set.
    */
    public ResultSet getResultSet(Map map) throws SQLException {
        return new ResultSetDF();
    }

    /**
        Return  a result set.
        @param index
        @param count
        @return result set
    */
    public ResultSet getResultSet(long index, int count) throws SQLException {
        return new ResultSetDF();
    }

    /** @param index
        @param count
        @param map
        @return the resultSet.

    */

    public ResultSet getResultSet(long index, int count, Map map) throws SQLException {
        // The map, index and count are all ignored, as in the other overloads.
        return new ResultSetDF();
    }

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public void free() throws java.sql.SQLException { }
}
