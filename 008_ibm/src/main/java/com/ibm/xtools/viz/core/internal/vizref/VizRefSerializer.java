package com.ibm.xtools.viz.core.internal.vizref;

import com.ibm.xtools.emf.msl.internal.util.MSLUtil;

/**
 * Methods to serialize and de-serialize VizRef.
 * 
 * 
 */
public class VizRefSerializer
{

    /**
     * Get URI fragment corresponding to the VizRef.
     * 
     * @param vr
     *            to convert
     * @return string corresponding to the VizRef
     */

    static public String getURIfragment(VizRef vr)
    {
        // Result has the form id^name=value..., followed by [child] for each supporting VizRef, in
        // depth-first order.
        return appendURIfragment(new StringBuffer(), vr).toString();
    }

    /**
     * Get VizRef object corresponding to the URI fragment.
     * 
     * @param urifragment
     *            fragment to de-serialize
     * @return VizRef or null
     */

    static public VizRef getVizRef(String urifragment)
    {
        return new URIfragmentParser(urifragment).getVizRef();
    }

    private static final char SUPPORT_VIZREF_BEGIN = '[';
    private static final char SUPPORT_VIZREF_END = ']';
    private static final char PROPERTY_DELIMITER = '^';
    private static final char NAME_VALUE_DELIMITER = '=';

    /**
     * Append URI fragment corresponding to the VizRef to the StringBuffer. This
     * is a recursive method and supporting VizRefs are handled in depth first
     * order.
     * 
     * @param buffer
     * @return StringBuffer
     */
    private static StringBuffer appendURIfragment(StringBuffer buffer, VizRef vr)
    {
        // The VizRef's own part is computed once and cached in serializedForm. Properties set
        // after the first serialization are not reflected.
        if (vr.serializedForm == null)
        {
            StringBuffer lBuffer = new StringBuffer();

            // Append the handlerId to the URI fragment
            MSLUtil.appendURL(lBuffer, vr.getHandlerId());

            // Append name=value to the URI fragment
            String[] properties = vr.getProperties();
            for (int i = 0; i < properties.length; i++)
            {
                String property = properties[i];
                String value = vr.getProperty(property);
                // Properties with a null value are left out. Names and values are URL-encoded,
                // which is what keeps the delimiter characters from appearing inside them.
                if (value != null)
                {
                    lBuffer.append(PROPERTY_DELIMITER);
                    MSLUtil.appendURL(lBuffer, property);
                    lBuffer.append(NAME_VALUE_DELIMITER);
                    MSLUtil.appendURL(lBuffer, value);
                }
            }

            vr.serializedForm = lBuffer.toString();

            buffer.append(lBuffer);
        }
        else
        {
            buffer.append(vr.serializedForm);
        }

        // Append supporting VizRefs recursively
        VizRef[] vrs = vr.getSupportingVizRefs();
        // Supporting VizRefs are not part of the cache and are appended again on each call.
        for (int i = 0; i < vrs.length; i++)
        {
            buffer.append(SUPPORT_VIZREF_BEGIN);
            appendURIfragment(buffer, vrs[i]);
            buffer.append(SUPPORT_VIZREF_END);
        }

        return buffer;
    }

    /**
     * A nested private class that helps processing of URI fragment text.
     * 
     * 
     */
    private static class URIfragmentParser
    {
        /**
         * Constructor
         * 
         * @param input
         *            uri fragment text
         */
        public URIfragmentParser(String input)
        {
            this.input = input;
            this.length = input.length();
            this.current = 0;
        }

        /**
         * Get the VizRef object corresponding to the URI fragment.
         * 
         * @return a VizRef object or null
         */
        public VizRef getVizRef()
        {
            // Reads one VizRef. A nested call handles each '[', and each ']' returns from one
            // level, sharing the position in current.
            VizRef vr = null;
            String name = null;

            /*
             * URI fragment sample: id[^key=value]*[\][0,1]
             */

            while (current <= length)
            {
                char c = SUPPORT_VIZREF_END;

                //  Look for next boundary character 
                int next = current;
                for (; next < length; next++)
                {
                    // Always true inside the loop, so the else branch never runs. The end of input
                    // is handled by c's preset value.
                    if (next < length)
                    {
                        c = input.charAt(next);
                    }
                    else
                    {
                        c = SUPPORT_VIZREF_END;
                        break; // from for()
                    }

                    switch (c)
                    {
                    case NAME_VALUE_DELIMITER:
                    case PROPERTY_DELIMITER:
                    case SUPPORT_VIZREF_BEGIN:
                    case SUPPORT_VIZREF_END:
                        break; // from switch()
                    default:
                        continue; // from for() loop
                    }
                    break; // from for()
                }

                String value = MSLUtil.decodeURL(input.substring(current, next));
                // Skips the boundary character. Past the end of the input, this makes current
                // greater than length and ends the loop.
                current = next + 1;

                if (c == NAME_VALUE_DELIMITER)
                {
                    // Save the name for recording the next value token
                    name = value;
                }
                else
                {
                    // The first token is the handler id. Each later token is the value for the
                    // name read before '='.
                    if (vr == null)
                    {
                        vr = new VizRef(value);
                    }
                    else if (name != null)
                    {
                        vr.setProperty(name, value);
                        name = null;
                    }

                    if (c == SUPPORT_VIZREF_END)
                    {
                        return vr;
                    }
                    else if (c == SUPPORT_VIZREF_BEGIN)
                    {
                        // The nested call consumes through its matching ']'. A nested ref is only
                        // attached once an outer VizRef exists.
                        VizRef svr = getVizRef();

                        if (vr != null && svr != null)
                        {
                            vr.addSupportingVizRef(svr);
                        }
                    }
                }
            }

            return vr;
        }

        private final String input;
        private final int length;
        private int current;

    }
}
