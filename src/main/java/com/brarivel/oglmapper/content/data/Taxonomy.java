package com.brarivel.oglmapper.content.data;

import java.util.List;

/**
 * A taxonomy with its terms. It has an English name and a language-specific term type name.
 */
public interface Taxonomy extends IdentifiedRecord {

    /**
     * 
     * TaxonomyPart::Name, the English name of the property that this taxonomy
     * belongs to.
     */
    public String getTaxonomyPartName();

    /**
     * 
     * TaxonomyPart::TermTypeName, the language specific name of the property
     * this taxonomy belongs to.
     */
    public String getTaxonomyPartTermTypeName();

    /**
     * 
     * @return The autoroute relative url preceded by forward slash.
     */
    public String getAutoroutePartDisplayAlias();

    /**
     * 
     * <b>Caution, this property can be null.</b>
     * @return The autoroute field from taxonomy part. Contains the term type
     *         name lowercase and hyphen separated.
     */
    public String getTaxonomyPartAutoroutePartDisplayAlias();

    public List<TermPart> getTerms();

    /**
     * 
     * Orchard display name. 'TitlePart' title of the node. E.g. Article title.
     */
    public String getTitlePartTitle();
}
