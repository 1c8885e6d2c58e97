package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

/**
 * A parser of an object's property documents into the properties page.
 */
public interface PropertyParserInterface
{
    /** The page's properties, from the type's layout and the object's values. */
    public String parseDocs() throws ActionHandlerException;

    /** The validation information of the properties, for the page's checks. */
    public String parseValInfo();
}
