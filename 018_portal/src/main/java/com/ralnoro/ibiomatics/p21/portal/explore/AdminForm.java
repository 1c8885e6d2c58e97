package com.ralnoro.ibiomatics.p21.portal.explore;

import org.apache.struts.action.ActionForm;

/**
 * Form of the administration page.
 */
public class AdminForm extends ActionForm
{
}
