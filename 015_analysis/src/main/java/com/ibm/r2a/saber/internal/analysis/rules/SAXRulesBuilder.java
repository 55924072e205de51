/*
 * SAX handler that turns rule XML into RuleData objects and adds them to the set the caller
 * supplies. A rule start tag creates currentRule and copies its attributes; description and param
 * end tags store the collected text on it; the rule end tag adds it to the set. Text is gathered
 * by characters into currentValue and trimmed at each end tag. Every parser warning or error is
 * rethrown, which ends the parse.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class SAXRulesBuilder extends DefaultHandler
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    static final String RULE_ELEMENT = "rule";
    static final String ID_PROPERTY = "id";
    static final String SEVERITY_PROPERTY = "severity";
    static final String TYPE_PROPERTY = "type";
    static final String PROBLEM_TYPE_PROPERTY = "problem-type";
    static final String EXPLANATION_PROPERTY = "explanation";
    static final String NATURE_PROPERTY = "nature";
    static final String DESCRIPTION_ELEMENT = "description";
    static final String PARAM_ELEMENT = "param";
    static final String NAME_PROPERTY = "name";

    /**
     * True while characters is still adding to the same run of text; every end tag resets it.
     */
    boolean appendChars = false;

    Set rules;

    RuleData currentRule;
    String currentValue;

    String currentParamName;
    


    SAXRulesBuilder(Set rules)
    {
        super();
        this.rules = rules;
    }

 	public void startElement(
		String uri,
		String localName,
		String qName,
        Attributes attributes)
	{
        // Parsers that are not namespace-aware leave localName empty, so the qualified name is
        // used instead.
        if ( "".equals(localName) ) {
            localName = qName;
        }

        if ( RULE_ELEMENT.equals(localName) ) {
            currentRule = new RuleData();
            int numAttributes = attributes.getLength();
            for (int i = 0; i < numAttributes; i++)
            {
                String attName = attributes.getLocalName(i);
                if ( "".equals(attName) ) {
                    attName = attributes.getQName(i);
                }
                String attValue = attributes.getValue(i);

                if ( ID_PROPERTY.equals(attName) ) {
                    currentRule.setID(attValue);
                }
                else if ( SEVERITY_PROPERTY.equals(attName) ) {
                    // A non-numeric severity makes Integer.parseInt throw NumberFormatException;
                    // attributes with any other name are ignored.
                    currentRule.setSeverity(Integer.parseInt(attValue));
                }
                else if ( TYPE_PROPERTY.equals(attName) ) {
                    currentRule.setType(attValue);
                }
                else if ( PROBLEM_TYPE_PROPERTY.equals(attName) ) {
                    currentRule.setProblemType(attValue);
                }
                else if ( NATURE_PROPERTY.equals(attName) ) {
                    currentRule.setNature(attValue);
                }
                else if ( EXPLANATION_PROPERTY.equals(attName) ) {
                    currentRule.setExplanation(attValue);
                }
            }
        }
        else if ( PARAM_ELEMENT.equals(localName) ) {
            int numAttributes = attributes.getLength();
            for (int i = 0; i < numAttributes; i++)
            {
                String attName = attributes.getLocalName(i);
                if ( "".equals(attName) ) {
                    attName = attributes.getQName(i);
                }
                String attValue = attributes.getValue(i);

                // Only the first name attribute is taken, and the name is kept until the param end
                // tag uses it.
                if ( NAME_PROPERTY.equals(attName) ) {
                    currentParamName = attValue;
                    return;
                }
            }

        }
            
    }

    public void characters(char[] ch, int start, int length) {
       // A parser may split one text node into several calls; the pieces are joined untrimmed
       // and the whole value is trimmed at the end tag.
       String val = new String(ch, start, length);
 	   // appendChars stays true across start tags, so whitespace between tags is joined with the
 	   // next element's text: a newline and spaces followed by foo give a value that trims to foo.
 	   if (appendChars == false) {
          currentValue = val;
       }
       else {
          currentValue = currentValue + val;
       }
       appendChars = true;
    }


	public void endElement(
		String uri,
		String localName,
		String qName)
	{
      appendChars = false;
      if ( currentValue != null ) {
          currentValue = currentValue.trim();
      }
        
      if ( "".equals(localName) ) {
          localName = qName;
      }
        
      if ( RULE_ELEMENT.equals(localName) ) {
          rules.add(currentRule);
          currentRule = null;
      }
      else if ( DESCRIPTION_ELEMENT.equals(localName) ) {
          // description and param must appear inside a rule element, because currentRule is set
          // only by the rule start tag and is cleared at its end tag.
          currentRule.setDescription(currentValue);
      }
      else if ( PARAM_ELEMENT.equals(localName) ) {
          currentRule.addParam(currentParamName, currentValue);
      }
    }
        
    /**
     * Rethrowing even warnings makes the parser stop at the first reported problem of any kind.
     */
    public void warning(SAXParseException exception)
        throws SAXException
    {
        throw exception;
    }

    public void error(SAXParseException exception)
        throws SAXException
    {
        throw exception;
    }

    public void fatalError(SAXParseException exception)
        throws SAXException
    {
        throw exception;
    }

}
