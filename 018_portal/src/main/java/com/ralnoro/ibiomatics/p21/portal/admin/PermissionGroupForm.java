package com.ralnoro.ibiomatics.p21.portal.admin;

import org.apache.struts.action.ActionForm;

/**
 * Form of the permission group page.
 */
public class PermissionGroupForm extends ActionForm
{
}
