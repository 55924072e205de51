/*
 * Handles java.lang.Double values for the defining-attributes framework. It recognises the class
 * by its exact name and describes it as one attribute set holding a single double-typed attribute.
 * A live Double becomes that set with its value stored in string form, and Java source that
 * rebuilds the value is emitted through CodeFactoryHelper. convert reuses getDefiningAttributes,
 * so both share one layout. getCode first checks that the attributes came from a manager of this
 * class, then reads and advances a global declaration counter held by RegisteredConverters.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;

public class DoubleManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory, IDefiningAttributesConverter {

    /**
     * Compared by exact string equality in canSupportClass and canConvertObject, so only this one
     * class name matches, never the primitive type name.
     */
    private static final String CLASSNAME = "java.lang.Double";  //$NON-NLS-1$
    private static final String DISPLAY = ValueclassesPlugin.getString("BYTE_MGR_DISPLAY_TXT");  //$NON-NLS-1$
    private static final String VALUE = ValueclassesPlugin.getString("DOUBLE_MGR_VALUE_TXT");  //$NON-NLS-1$
    /**
     * Type name given to the single attribute; getCode and convert rely on that attribute sitting
     * at index 0.
     */
    private static final String DOUBLE = "double"; //$NON-NLS-1$

    @Override
	public boolean canSupportClass( IJavaProject javaProject, String className )
    {
        // className must be non-null, since equals is called on it; javaProject is not consulted.
        if ( className.equals(CLASSNAME))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
	public IDefiningAttributesSet getDefiningAttributes( IJavaProject javaProject, String javaClass )
    {
        DefiningAttributesSet set = new DefiningAttributesSet();
        // A fresh set is built on each call, and this manager is passed in so that isValid can
        // later match it through getManager.
        DefiningAttributes av = new DefiningAttributes( javaClass, 1, DISPLAY, this);
        av.addAttribute(new Attribute(DOUBLE, VALUE, 0));
        set.add( av );
        return set;
    }

    @Override
	public String[] getCode(IDefiningAttributes definingAttributes, String path, String variableName) {

        // Returns null instead of code when the attributes report a manager that is not an
        // instance of this class.
        if ( !isValid( definingAttributes ) )
        {
            return null;
        }

        String[] codeBuffer = null;
        ArrayList attributes = definingAttributes.getAttributes();
        String rootGeneration = RegisteredConverters.getRootGeneration();

        String[] values = new String[attributes.size()];
        for ( int i=0; i<attributes.size(); i++ )
        {
        	Attribute attribute = (Attribute)attributes.get( i );
        	String value = attribute.getName();
        	// When a root prefix is set, each attribute name gets the prefix, the counter and an
        	// underscore prepended, and the shared counter advances by one per attribute. For
        	// example, prefix gen, counter 3 and name x give gen3_x and store 4. The new name is
        	// written back into the attribute, so a second getCode on the same object prefixes it
        	// again, giving gen4_gen3_x.
        	if(rootGeneration != null)
        	{
        		int compteur = RegisteredConverters.getGloblalCptDeclaration();
        		value = new StringBuffer().append(rootGeneration).append(compteur).append("_").append(value).toString();
        		RegisteredConverters.setGloblalCptDeclaration(++compteur);
        		attribute.setName(value);
        	}
        	values[i] = value;
        }

        String[] toAdd = new String[1];
        // The possibly renamed attribute names, not their values, are passed as constructor
        // arguments; the constructor line is then wrapped by addWrapperCode.
        toAdd[0] = CodeFactoryHelper.getConstructorCall( definingAttributes.getClassName(), variableName, path, values );
        codeBuffer = CodeFactoryHelper.addWrapperCode(variableName, path, definingAttributes, toAdd);
        return codeBuffer;
    }

    @Override
	public boolean canConvertObject( Object toConvert )
    {
        // toConvert must be non-null; its exact runtime class name is compared.
        if(toConvert.getClass().getName().equals(CLASSNAME) )
        {
            return true;
        }
        return false;
    }

    @Override
	public IDefiningAttributes convert( Object toConvert, IConvertToDefiningAttributes converter) throws ConvertNotSupportedException
    {
        Double value = (Double)toConvert;
        // getDefiningAttributes ignores its project argument, so null is passed here; each call
        // yields a new, unshared attribute object.
        IDefiningAttributesSet set = getDefiningAttributes( null, CLASSNAME );
        IDefiningAttributes av = (IDefiningAttributes)set.first();
        ArrayList attributes = av.getAttributes();

        Attribute a = (Attribute)attributes.get( 0 );
        // Stores the Double's string form, so 2.5 becomes 2.5 and a NaN value becomes NaN.
        a.setValue( value.toString() );
        return av;
    }

    private boolean isValid( IDefiningAttributes definingAttributes )
   {
       // isInstance returns false for a null manager, so such attributes are rejected along with
       // those reported by other managers.
       if (getClass().isInstance(definingAttributes.getManager()) )
       {
           return true;
       }
       else
       {
           return false;
       }
   }
}
