package com.ralnoro.ibiomatics.p21.portal.admin;

import org.apache.struts.action.ActionForm;

/**
 * Form of the permissions page.
 */
public class PermissionsForm extends ActionForm
{
}
