<?xml version="1.0" encoding="UTF-8"?>
<!-- Container labels as XML: one label a container, with the fields of its artifact. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" indent="yes"/>
    <xsl:template match="/">
        <container-labels>
            <xsl:for-each select="*/*[@type = 'CTN_UA']">
                <label>
                    <xsl:copy-of select="*"/>
                </label>
            </xsl:for-each>
        </container-labels>
    </xsl:template>
</xsl:stylesheet>
