package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base of the actions whose pages open in the right frame: the breadcrumb and the title of the
 * page, and the shared last step of perform.
 */
public abstract class RightFrameAction extends Action
{
    /**
     * The shared last step: the form gets the breadcrumb of its folder unless the action set one,
     * and the page of the "success" forward is shown.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        if (form instanceof RightFrameForm) {
            RightFrameForm rff = (RightFrameForm) form;
            // A breadcrumb the action already set is kept. With no parent path the context stays
            // null.
            if (rff.getContext() == null && rff.getParentPath() != null)
                rff.setContext(createContextVector(rff.getParentPath()));
        }
        return mapping.findForward("success");
    }

    /**
     * The breadcrumb of a path: the paths from the root "/" down to the path, e.g. "/", "/a",
     * "/a/b" for "/a/b".
     */
    protected Vector createContextVector(String parentPath)
    {
        // The root always comes first, even for a null path, which gives just "/".
        Vector context = new Vector();
        context.addElement("/");
        int index = 0;
        // The search starts one past the last slash found, so the leading slash at 0 is skipped
        // because the root is already in. Each later slash ends one prefix: for "/a/b" the slash
        // at 2 adds "/a".
        while (parentPath != null && (index = parentPath.indexOf('/', index + 1)) != -1)
            context.addElement(parentPath.substring(0, index));
        // The whole path goes last unless it is the root or ends in a slash. For "/a/b/" the loop
        // has already added "/a/b", so this check keeps it from appearing twice.
        if (parentPath != null && parentPath.length() > 1 && !parentPath.endsWith("/"))
            context.addElement(parentPath);
        return context;
    }

    /**
     * The page title: the title text followed by the name of the object at the path (the
     * localized root name for "/").
     */
    protected void setTitle(String path, String title, ActionForm form, Locale locale, ActionMapping mapping)
    {
        // The form must be a RightFrameForm or the cast below throws. A null or empty title gives
        // the name alone; otherwise the title is the title text, one space and the name.
        String name = path;
        // null, "", "/" and TREE_HOME all count as the root. Any other path shows its last
        // segment, e.g. "b" for "/a/b", or the whole path if it has no slash.
        if (path == null || path.equals("/") || path.equals("") || path.equals(Constants.TREE_HOME))
            name = getResources().getMessage(locale, Constants.TREE_HOME_DISPLAY_NAME);
        else if (path.lastIndexOf('/') != -1)
            name = path.substring(path.lastIndexOf('/') + 1);
        ((RightFrameForm) form).setTitle(title == null || title.equals("") ? name : title + " " + name);
    }

    /** The page title: the name of the object at the path. */
    protected void setTitle(String path, ActionForm form, Locale locale, ActionMapping mapping)
    {
        // An empty title makes the page title the name alone.
        setTitle(path, "", form, locale, mapping);
    }

    /** The page title of a new object: the title text followed by the type's display name. */
    protected void setTitle(String typeDef, String title, ActionForm form, ActionMapping mapping)
    {
        // Unlike the path forms, this one joins the title to the name with no space, so the caller
        // supplies any separator.
        String name = null;
        try {
            name = Application.getApplication().getTypeDefDisplayname(typeDef);
        } catch (Exception e) {
            // the type's own name stands for its display name
        }
        ((RightFrameForm) form).setTitle(title + (name == null ? typeDef : name));
    }
}
