<?xml version="1.0" encoding="UTF-8"?>
<!-- Mono-skid labels as XML: one label a mono skid, with the fields of its artifact. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" indent="yes"/>
    <xsl:template match="/">
        <mono-skid-labels>
            <xsl:for-each select="*/*[@type = 'MSL_UA']">
                <label>
                    <xsl:copy-of select="*"/>
                </label>
            </xsl:for-each>
        </mono-skid-labels>
    </xsl:template>
</xsl:stylesheet>
