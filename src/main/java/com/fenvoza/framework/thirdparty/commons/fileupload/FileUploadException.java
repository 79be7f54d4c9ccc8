/*
 * Checked exception for upload failures, created either without a message or with one.
 */
package com.fenvoza.framework.thirdparty.commons.fileupload;

public class FileUploadException
        extends Exception
{
    private static final long serialVersionUID = 1L;

    public FileUploadException()
    {
    }

    public FileUploadException(final String msg)
    {
        super(msg);
    }

}
