<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows a rule file's name and description in the rule's details. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
   <xsl:output method="xml" encoding="UTF-8"/>
   <xsl:template match="/rule">
      <html><body><h3><xsl:value-of select="normalize-space(name)"/></h3><p><xsl:value-of select="normalize-space(description)"/></p></body></html>
   </xsl:template>
</xsl:stylesheet>
