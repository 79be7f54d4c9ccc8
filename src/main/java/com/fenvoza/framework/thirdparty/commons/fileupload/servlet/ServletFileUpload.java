package com.fenvoza.framework.thirdparty.commons.fileupload.servlet;

import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUpload;

/**
 * High level API for processing file uploads.
 * <p>
 * How the data for individual parts is stored is determined by the factory used
 * to create them.
 * </p>
 * 
 */
public class ServletFileUpload
  extends FileUpload
{

    /**
     * Passes no factory, so part storage follows the superclass default.
     */
    public ServletFileUpload() {
        super();
    }

    public ServletFileUpload(FileItemFactory fileItemFactory)
    {
        super(fileItemFactory);
    }

}
