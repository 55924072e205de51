<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the <name> element of a rule file into its text, spaces normalized. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
   <xsl:output method="xml" encoding="UTF-8" omit-xml-declaration="no"/>
   <xsl:template match="/">
      <xsl:value-of select="normalize-space(.)"/>
   </xsl:template>
</xsl:stylesheet>
