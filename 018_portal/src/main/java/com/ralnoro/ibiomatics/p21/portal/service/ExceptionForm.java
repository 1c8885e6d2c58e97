/*
 * Holds what the error page shows as JavaBean properties. Each getter returns its field and each
 * setter stores the given value unchanged. A ContextObject carries the path that was in use, a raw
 * HashMap and a two-dimensional String array carry recursive-failure entries and validation
 * errors, and the remaining fields are text. Nothing here formats, checks or copies these values.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.HashMap;

/**
 * Form of the error page: the exception's message, type and stack trace, the entries of a\nrecursive failure, the validation errors, and the page to go back to.
 */
public class ExceptionForm extends RightFrameForm
{
    private String actionType;
    private String callingPage;
    /**
     * Its path is fixed when the ContextObject is built, since that class has no setter. Replacing
     * the context therefore means setting a new object here.
     */
    private ContextObject contextObject;
    private String backToPage;
    private String messageString;
    private String exceptionType;
    private String stackTrace;
    /**
     * The flag is text, not a boolean, so readers compare its value and must allow for null.
     */
    private String showDetailsFlag;
    /**
     * Starts false. getRecursive is a valid JavaBean getter for a primitive boolean.
     */
    private boolean recursive;
    /**
     * A raw HashMap, so keys and values are untyped and readers must cast them. Its iteration
     * order is not defined, so entries may be shown in any order.
     */
    private HashMap recursiveExceptionTable;
    /**
     * One row per error. Nothing here fixes a row width, so each row must be checked for length
     * before it is indexed.
     */
    private String[][] validationErrors;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getCallingPage()
    {
        return callingPage;
    }

    public void setCallingPage(String callingPage)
    {
        this.callingPage = callingPage;
    }

    public ContextObject getContextObject()
    {
        return contextObject;
    }

    public void setContextObject(ContextObject contextObject)
    {
        this.contextObject = contextObject;
    }

    public String getBackToPage()
    {
        return backToPage;
    }

    public void setBackToPage(String backToPage)
    {
        this.backToPage = backToPage;
    }

    public String getMessageString()
    {
        return messageString;
    }

    public void setMessageString(String messageString)
    {
        this.messageString = messageString;
    }

    public String getExceptionType()
    {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType)
    {
        this.exceptionType = exceptionType;
    }

    public String getStackTrace()
    {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace)
    {
        this.stackTrace = stackTrace;
    }

    public String getShowDetailsFlag()
    {
        return showDetailsFlag;
    }

    public void setShowDetailsFlag(String showDetailsFlag)
    {
        this.showDetailsFlag = showDetailsFlag;
    }

    public boolean getRecursive()
    {
        return recursive;
    }

    public void setRecursive(boolean recursive)
    {
        this.recursive = recursive;
    }

    /**
     * Returns the stored map itself, so entries added or removed through it change this form.
     */
    public HashMap getRecursiveExceptionTable()
    {
        return recursiveExceptionTable;
    }

    public void setRecursiveExceptionTable(HashMap recursiveExceptionTable)
    {
        this.recursiveExceptionTable = recursiveExceptionTable;
    }

    public String[][] getValidationErrors()
    {
        return validationErrors;
    }

    public void setValidationErrors(String[][] validationErrors)
    {
        this.validationErrors = validationErrors;
    }
}
